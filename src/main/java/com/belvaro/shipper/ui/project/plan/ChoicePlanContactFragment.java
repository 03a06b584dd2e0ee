/*
 * Loads the plan contacts of one project from the plan service and renders each as name-mobile and
 * role, with a tick beside the contact whose user id equals oldChoiceUserId. Each successful load
 * is copied into planContacts as an unfiltered source, so search can filter it into the adapter's
 * mDatas and an empty keyword restores the list by reloading. Row taps store the tapped id and
 * then forward the contact to the host's listener. Pull-to-load-more is switched off, so one
 * request yields the whole list.
 */
package com.belvaro.shipper.ui.project.plan;

import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.belvaro.adapterlib.CommonAdapter;
import com.belvaro.adapterlib.ViewHolder;
import com.belvaro.common.entity.baseentity.EntityListResp;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.ui.template.RefreshListRetrofitFragment;
import com.belvaro.common.utils.logUtils.LogUtil;
import com.belvaro.common.widget.XListView;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.plan.PlanContactBean;
import com.belvaro.shipper.service.api.IPlanService;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class ChoicePlanContactFragment extends RefreshListRetrofitFragment<XListView, PlanContactBean, EntityListResp<PlanContactBean>> {
    public OnItemClickListener itemClickListener;
    /**
     * Id of the ticked contact; 0 or a negative value ticks no row.
     */
    public long oldChoiceUserId;
    /**
     * Full copy of the last load; search always filters from here, so successive searches do not
     * narrow each other.
     */
    public List<PlanContactBean> planContacts = new ArrayList<PlanContactBean>();
    public long projectId;

    @Override
    public HttpServicesHolder<?, EntityListResp<PlanContactBean>> getHttpServicesHolder(final long last_record_key) {
        return new HttpServicesHolder<IPlanService, EntityListResp<PlanContactBean>>() {
            @Override
            public Observable<EntityListResp<PlanContactBean>> getHttpObservable(IPlanService apiService) {
                return apiService.getPlanContacts(app.getUserId_2(),projectId );
            }
        };
    }

    @Override
    public BaseAdapter createTempBaseAdapter() {
        return new CommonAdapter<PlanContactBean>(getActivity(), mDatas, R.layout.list_item_choice_plan_contact) {
            @Override
            public void convert(ViewHolder viewHolder, final PlanContactBean planContact) {
                viewHolder.setText(R.id.userName, planContact.getShipperName() + "-" + planContact.getMobileNo());
                viewHolder.setText(R.id.userRole, planContact.getUserRoleName());
                ImageView image = viewHolder.getView(R.id.choiceImage);
                // The > 0 check means an initial value of 0 ticks nothing, even for a contact
                // whose user id is 0.
                if (oldChoiceUserId > 0 && oldChoiceUserId == planContact.getUserId()) {
                    image.setVisibility(View.VISIBLE);
                } else {
                    image.setVisibility(View.GONE);
                }
                // The listener is set on each bind because row views are reused; the closure
                // captures this row's contact.
                viewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Without a host listener a tap changes nothing, not even the stored id.
                        if (itemClickListener != null) {
                          oldChoiceUserId = planContact.getUserId();
                            itemClickListener.onItemClickListener(planContact);
                        }
                    }
                });


            }
        };
    }

    /**
     * 当数据加载成功后，渲染数据
     *
     * @param datas
     * @param result
     */
    @Override
    public void renderListDatas(List<PlanContactBean> datas, EntityListResp<PlanContactBean> result) {

        // A missing response or missing data leaves both the shown list and the search source
        // unchanged.
        if (result == null||result.getData()==null)
            return;
        datas.addAll(result.getData());
        planContacts.clear();
        // The search source is replaced with the adapter list as it stands after this load.
        planContacts.addAll(datas);
    }

    @Override
    public void updateXListViewAttribute(XListView xListView) {
        super.updateXListViewAttribute(xListView);
        xListView.setPullLoadEnable(false);
    }

    public void search(String keywordOfUserNameAndMobileNo) {
        // An empty keyword reloads from the server, which refills both lists through
        // renderListDatas.
        if(TextUtils.isEmpty(keywordOfUserNameAndMobileNo)){
            refreshData();
            return;
        }
        List<PlanContactBean> tempPlanContacts = new ArrayList<>();
        if(planContacts==null){
            return;
        }
        // Each contact is added at most once because the checks are an else-if chain; matching is
        // a plain substring test, so keyword "138" matches mobile "13800001111".
        for (PlanContactBean planContact : planContacts) {
            if (!TextUtils.isEmpty(planContact.getMobileNo()) && planContact.getMobileNo().contains(keywordOfUserNameAndMobileNo)) {
                tempPlanContacts.add(planContact);
            } else if (!TextUtils.isEmpty(planContact.getShipperName()) && planContact.getShipperName().contains(keywordOfUserNameAndMobileNo)) {
                tempPlanContacts.add(planContact);
            } else if (!TextUtils.isEmpty(planContact.getUserRoleName()) && planContact.getUserRoleName().contains(keywordOfUserNameAndMobileNo)) {
                tempPlanContacts.add(planContact);
            }
        }
        // Only the adapter list is replaced; planContacts stays whole for the next search.
        mDatas.clear();
        mDatas.addAll(tempPlanContacts);
        notifyListDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClickListener(PlanContactBean planContactBean);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    public void setOldChoiceUserId(long oldChoiceUserId) {
        this.oldChoiceUserId = oldChoiceUserId;
    }

    /**
     * Redraws rows so the tick follows the current oldChoiceUserId.
     */
    public void updateView() {
        notifyListDataSetChanged();
    }

    @Override
    public void setPullLoadEnable(boolean enable) {
        xListView.setPullLoadEnable(false);
    }

    /**
     * Must be called before refreshData, since the request reads projectId when it is built.
     */
    public void setProjectId(long projectId) {
        this.projectId =projectId;
        LogUtil.d("ChoicePlanContactFragment setProjectId: "+projectId);
    }
}
