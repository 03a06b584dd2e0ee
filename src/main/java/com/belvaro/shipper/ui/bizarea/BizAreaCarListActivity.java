/*
 * Lists the vehicles of a business area by extending the special-vehicle management screen and
 * replacing its request, its search panel and its per-row menu. A search panel starts hidden and
 * is shown or hidden from the title bar. It collects a plate number and two dropdown filters,
 * review status and certificate expiry. The filters are kept in fields and read each time a page
 * request is built, so a new search takes effect only when onSearchClick calls refreshData. Row
 * menus open view, edit or review pages through a transport pool, or start a remark editor for a
 * result.
 */
package com.belvaro.shipper.ui.bizarea;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obnotia.support.ui.web.h5.FkhAppH5TransportPool;
import com.belvaro.authenticator.utils.AuthUtils;
import com.belvaro.common.entity.EnumEntity;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.utils.UIHelper;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.common.views.dialog.ItemSelectDialog;
import com.belvaro.common.views.expandListItemView.ItemExpandMenu;
import com.belvaro.common.views.imageviews.CheckImageViewWrapper;
import com.belvaro.common.views.keyvalueview.KeyValueView;
import com.belvaro.common.widget.InputCarNumberView;
import com.belvaro.shipper.R;
import com.belvaro.shipper.constant.Permission;
import com.belvaro.shipper.entity.FrequentlyUsedVehiclesResp;
import com.belvaro.shipper.entity.VehicleEx;
import com.belvaro.shipper.service.api.BizAreaService;
import com.belvaro.shipper.ui.car.SpecialCarMgmtActivity;
import com.belvaro.shipper.ui.job.SaveWaybillCommentActivity;
import com.belvaro.shipper.utils.FunctionUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @ClassName: BizAreaCarListActivity
 * @PackageName: com.belvaro.shipper.ui.bizarea
 * @Description: 业务区车辆
 */
public class BizAreaCarListActivity extends SpecialCarMgmtActivity {

    /**
     * Static accessor for the inherited mLicensePlateNo. The request builder calls it when a
     * request is built, so every page uses the plate that onSearchClick stored last.
     */
    public static String getPlateNo(BizAreaCarListActivity activity) {
        return activity.mLicensePlateNo;
    }

    public View searchLayout;
    public KeyValueView zhengExpireView, checkStatusView;

    public CheckImageViewWrapper searchToggle;

    /**
     * Created once per activity instance and shared by the view, edit and review handlers in every
     * row menu.
     */
    public FkhAppH5TransportPool transportPool2 = FkhAppH5TransportPool.create();

    /**
     * Wired to the title bar's right button in onCreateContentTitle. The view argument is ignored;
     * flipping the wrapper also shows or hides the search layout attached to it.
     */
    public void toggleSearch(View view) {
        searchToggle.toggle();
    }

    @Override
    public boolean paramterFoundError() {return false;}

    @Override
    public boolean getRequestDateFlag() {return true;}

    /**
     * Filter values sent with each request. Null is the "全部" entry, because the first entry in
     * each dialog carries null; otherwise the field holds the chosen integer. For example, picking
     * "审核通过" stores 10.
     */
    public Integer checkStatus = null;
    public Integer zhengExpire = null;


    /**
     * The page number is captured when the holder is created. The filter fields are read only when
     * getHttpObservable runs, so they reflect whatever the dialogs and the search set last.
     */
    @Override
    public HttpServicesHolder<?, FrequentlyUsedVehiclesResp> getHttpServicesHolder(final int page) {
        return new HttpServicesHolder<BizAreaService, FrequentlyUsedVehiclesResp>() {
            @Override
            public Observable<FrequentlyUsedVehiclesResp> getHttpObservable(BizAreaService httpService) {
                return httpService.bizAreaCarList(page, getPlateNo(BizAreaCarListActivity.this), checkStatus, zhengExpire);
            }
        };
    }

    @Override
    public void initSearchView(ViewGroup searchContainer) {
        // Inflated with attachToRoot false and then added explicitly, so the variable holds the
        // panel itself rather than the container.
        searchLayout = LayoutInflater.from(context).inflate(R.layout.view_search_biz_area_car, searchContainer, false);
        // The wrapper swaps the title icon between the search and close drawables.
        // attachOtherToggleView ties the panel's visibility to that state, and every path that
        // opens or closes the panel goes through this wrapper.
        searchToggle = new CheckImageViewWrapper(title_search, R.drawable.title_search, R.drawable.cha);
        searchToggle.attachOtherToggleView(searchLayout);
        searchContainer.addView(searchLayout);
        // Tapping the panel's empty area closes the panel the same way the title button does.
        searchLayout.findViewById(R.id.emptyView).setOnClickListener(v -> searchToggle.toggle());
        searchLayout.setVisibility(View.GONE);
        searchPlateNo = (InputCarNumberView) searchLayout.findViewById(R.id.searchPlateNo);
        zhengExpireView = (KeyValueView) searchLayout.findViewById(R.id.selectZhengExpire);
        checkStatusView = (KeyValueView) searchLayout.findViewById(R.id.selectCheckStatus);
        // init must run before the plate field is used. When the field loses focus, its own input
        // keyboard is hidden.
        searchPlateNo.init(this);
        searchPlateNo.setOnFocusChangeListener((view, b) ->
        {
            if (!b && searchPlateNo != null) {
                searchPlateNo.hideKeyboardView(getActivity());
            }
        });
        checkStatusView.setOnClickListener(this::showCheckStatusDialog);
        zhengExpireView.setOnClickListener(v ->
        {
            // The options are rebuilt on every click: "全部" maps to null, "是" to 1 and "否" to 0. A
            // choice only stores the value and shows its label; nothing is fetched until search is
            // pressed.
            List<EnumEntity> entities = new ArrayList<>();
            entities.add(new EnumEntity("全部", null));
            entities.add(new EnumEntity("是", 1));
            entities.add(new EnumEntity("否", 0));
            new ItemSelectDialog<>(getActivity(), entities ,true, od ->
            {
                zhengExpire = od.getValue();
                zhengExpireView.setValue(od.getKey());
            }).show();
        });
        searchLayout.findViewById(R.id.btn_search).setOnClickListener(this::onSearchClick);
    }

    @Override
    public void onCreateContentBody(ViewGroup viewGroup) {
        super.onCreateContentBody(viewGroup);
        // The add icon is always hidden. The register icon appears only when the user has the
        // VEHICLE_REGISTER function.
        addCarImg.setVisibility(View.GONE);
        registCarImg.setVisibility(FunctionUtils.hasFunction(app, Permission.VEHICLE_REGISTER) ? View.VISIBLE : View.GONE);
        registCarImg.setOnClickListener(v -> registerCar());
    }

    @Override
    public void onCreateContentTitle(ViewGroup viewGroup) {
        super.onCreateContentTitle(viewGroup);
        titleText.setText("业务区车辆");
        toolBarRightButton.setOnClickListener(this::toggleSearch);
    }
    @Override
    public int getExpandLayout() { return R.layout.item_biz_area_car_list_expand; }

    @Override
    public void onPrepareItemMenu(ItemExpandMenu mItemMenu, int position, VehicleEx item)
    {
        super.onPrepareItemMenu(mItemMenu, position, item);
        // Review shows only with the VEHICLE_REVIEW function and an authentication value of 0, 1
        // or 4. Example: with the function and authentication 2, review is hidden.
        mItemMenu.getMenuView(R.id.tv_check).setVisibility(
                FunctionUtils.hasFunction(app, Permission.VEHICLE_REVIEW)
                && (item.getAuthentication() == 0 || item.getAuthentication() == 1 || item.getAuthentication() == 4) ? View.VISIBLE : View.GONE);
        // Must run after the line above, because it reads review's visibility and shows view only
        // as its inverse, so exactly one of the two appears. Delete is always hidden.
        mItemMenu.getMenuView(R.id.tv_view).setVisibility(mItemMenu.getMenuView(R.id.tv_check).getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        mItemMenu.getMenuView(R.id.tv_delete).setVisibility(View.GONE);
        Map<String, String> param = new HashMap<>();
        param.put("vehicleId", String.valueOf(item.getId()));
        mItemMenu.registerMenuItemClickListener(R.id.tv_view, v -> transportPool2.goLookCar(getActivity(), item.getId()));
        mItemMenu.registerMenuItemClickListener(R.id.updateCarTv, v -> transportPool2.goEditCar(getActivity(), 1112, app.getUserMobile(), item.getId(), app.getAppChannelType()));
        // Edit and review pass 1112 as the request code; view passes none.
        mItemMenu.registerMenuItemClickListener(R.id.tv_check, v -> transportPool2.goReviewCar(getActivity(), 1112, item.getId()));
        mItemMenu.registerMenuItemClickListener(R.id.tv_remark, v ->
        {
            // The remark editor receives the vehicle id, the current remark from getRemark and the
            // row position. It is started with request code 11122.
            Bundle b = new Bundle();
            b.putInt("remarkType", 3);
            b.putLong("carInfoId", item.getId());
            b.putString("remark", item.getRemark());
            b.putString("TITLE_TEXT", "备注信息");
            b.putInt("position", position);
            b.putString("comment_hint", "请输入20字以内的备注");
            UIHelper.startActivityForResult(getActivity(), 11122, SaveWaybillCommentActivity.class, b);
        });


    }

    @Override
    public void setItemRemarkView(TextView textView, VehicleEx item) {
        // Shows the vehicle remark in parentheses, so "A" becomes "( A )". Otherwise the text is
        // set to empty, which also clears text left on a reused row.
        if(StringUtils.isNotEmpty(item.getVehicleRemark()))
            textView.setText("( "+item.getVehicleRemark()+" )");
        else
            textView.setText("");
    }

    @Override
    public void setItemStatusView(TextView showStatusTV, VehicleEx item) {
        // Super runs first; its visibility and text are then overwritten with the label and tag
        // for the authentication value.
        super.setItemStatusView(showStatusTV, item);
        showStatusTV.setVisibility(View.VISIBLE);
        showStatusTV.setText(AuthUtils.getAuthString(item.getAuthentication()));
        AuthUtils.setAuthTextViewTag(showStatusTV, item.getAuthentication());
    }

    public void showCheckStatusDialog(View view) {
        // Maps each label to the status sent as checkStatus: null for all, then 0, 10, 11, 2 and
        // 3. The choice takes effect on the next search.
        List<EnumEntity> entities = new ArrayList<>();
        entities.add(new EnumEntity("全部", null));
        entities.add(new EnumEntity("待审核", 0));
        entities.add(new EnumEntity("审核通过", 10));
        entities.add(new EnumEntity("审核不通过", 11));
        entities.add(new EnumEntity("认证通过", 2));
        entities.add(new EnumEntity("认证不通过", 3));
        new ItemSelectDialog<>(getActivity(), entities, true, od ->
        {
            checkStatus = od.getValue();
            checkStatusView.setValue(od.getKey());
        }).show();
    }

    public void onSearchClick(View v) {
        // Hides the panel and flips the toggle so the title icon matches. It then normalizes the
        // typed plate into the inherited field and reloads, so getHttpServicesHolder picks up all
        // the filters.
        searchLayout.setVisibility(View.GONE);
        searchToggle.toggle();
        mLicensePlateNo = searchPlateNo.getText().toString();
        mLicensePlateNo = StringUtils.getLicensePlateNo(mLicensePlateNo);
        refreshData();
    }

}
