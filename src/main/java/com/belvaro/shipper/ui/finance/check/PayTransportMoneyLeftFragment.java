/*
 * Shows a paged list of transport-payment records awaiting review and lets the user tick rows,
 * then approve or reject them as a batch. Each page is requested through getHttpServicesHolder,
 * using query parameters built from the filter fields the setters fill. renderListDatas appends
 * only the rows that carry a waybill number. Ticks live on each bean's checked flag and are
 * mirrored in selectedBeans, while recountSelection rebuilds the count and selectedAmount shown in
 * the header. The footer buttons hand the selection to the review presenter created in onCreate,
 * and the row click guard and the select-all path cap the selection at maxBatchSize.
 */
package com.belvaro.shipper.ui.finance.check;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvaro.adapterlib.CommonAdapter;
import com.belvaro.adapterlib.ViewHolder;
import com.belvaro.common.entity.baseentity.EntityListResp;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.ui.template.RefreshListRetrofitFragment;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.numberUtils.DigitUtil;
import com.belvaro.common.utils.numberUtils.NumberUtils;
import com.belvaro.common.utils.timeUtils.DataFormatUtil;
import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.common.views.dialog.DialogUtils;
import com.belvaro.common.views.dialog.InputDialog;
import com.belvaro.common.widget.XListView;
import com.belvaro.shipper.R;
import com.belvaro.shipper.presenter.PayTransportMoneyReviewPre;
import com.belvaro.shipper.service.api.IReviewService;
import com.belvaro.shipper.ui.finance.FinanceUtils;
import com.belvaro.shipper.ui.finance.check.bean.PayTransportMoneyBean;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PayTransportMoneyLeftFragment extends RefreshListRetrofitFragment<XListView, PayTransportMoneyBean,
        EntityListResp<PayTransportMoneyBean>> {

    /**
     * These filters start null and buildQueryParams drops them from the query until a setter fills
     * them; setSearchKey also overwrites projectId.
     */
    private Long projectId;
    private String reviewStartTime;
    private String reviewEndTime;
    private String acceptMethodDesc;

    //0代表待复核
    int status;

    //按照不同的搜索条件进行搜索
    /**
     * 模糊搜索
     */
    private String textSearch;
    /**
     * 按照时间进行排序
     */
    private String startTime;

    /**
     * 排序方式
     */
    private String sortType;

    /**
     * 1完结
     */
    private Integer type;

    /**
     * Header select-all widgets, bound in onCreateContentHeader; choiceContentView shows the
     * selected count and total.
     */
    ImageView choiceImage;
    TextView  choiceContentView;
    LinearLayout choiceView;

    /**
     * Sum of the amounts of checked rows in mDatas, rebuilt by recountSelection and sent with the
     * approval in submitPass.
     */
    double selectedAmount;

    /**
     * Flipped by the header click, set by toggleBean once every loaded row is selected, and
     * cleared whenever a page with rows arrives.
     */
    boolean allChecked;//全选按钮的变量

    PayTransportMoneyReviewPre reviewPre;

    /**
     * Rows the pass and reject actions act on; toggleBean keeps it in step with each bean's
     * checked flag, and updateSelectedBeans rebuilds it on select-all.
     */
    private List<PayTransportMoneyBean> selectedBeans =new ArrayList<>();

    private static final String emptySelectionMessage ="请选择运单";

    @Override
    public BaseAdapter createTempBaseAdapter() {
        return new CommonAdapter<PayTransportMoneyBean>(getActivity(), mDatas,R.layout.list_pay_transport_money) {
            @Override
            public void convert(ViewHolder viewHolder, final PayTransportMoneyBean bean) {


                viewHolder.setText(R.id.billNum,bean.getWaybillNo());
                TextView moneySizeTv= (TextView)viewHolder.getView(R.id.moneySizeTv);

                TextView stateTV = (TextView) viewHolder.getView(R.id.state);

                //1完结
                if(bean.getType() == 1){
                    // Both branches show the amount; type 1 differs only in showing a dash instead
                    // of the bank account.
                    moneySizeTv.setText(NumberUtils.getMoneyString(bean.getAmount()));
                    viewHolder.setText(R.id.userAccunt,"-");
                }else {
                    moneySizeTv.setText(NumberUtils.getMoneyString(bean.getAmount()));
                    viewHolder.setText(R.id.userAccunt,bean.getAcceptBankName()+" "+bean.getAcceptBankCard());
                }
                updateStatusView(bean.getStatus(), stateTV);
                viewHolder.setText(R.id.carInfo,bean.getLicensePlateNo()+" "+bean.getDriverName());

                ViewUtil.setTextviewLine((TextView)viewHolder.getView(R.id.showDetailTv));

                // Row-local checkbox, separate from the header field of the same name; both
                // branches set the icon so a reused row view never keeps a stale tick.
                ImageView choiceImage = (ImageView) viewHolder.getView(R.id.choiceImage);

                if(bean.isChecked()){
                    choiceImage.setImageResource(R.drawable.send_car_checked);
                }else {
                    choiceImage.setImageResource(R.drawable.send_car_norm);
                }

                viewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //已达上限时只允许取消选中
                        if(selectedBeans.size()==maxBatchSize && !bean.isChecked())
                        {
                            // With 100 rows selected, tapping an unticked row only shows the limit
                            // toast, while tapping a ticked one still unticks it.
                            showBatchLimitToast();
                        }else{
                            toggleBean(bean);
                        }

                     }
                });

                viewHolder.getView(R.id.showDetailTv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Util.showViewDetail(getActivity(),bean);
                    }
                });
                TextView viewById = (TextView) viewHolder.getView(R.id.tv_pay_record);
                // The payment-record link appears only for rows the bean reports as special
                // waybills, and opens the payment application info for the current user and this
                // waybill.
                ViewUtil.setVisibility(viewById,bean.isSpecialTSFWaybill(getActivity())?View.VISIBLE:View.GONE);
                ViewUtil.setTextviewLine(viewById);
                viewById.setOnClickListener(v -> FinanceUtils.showApplyPayInfo(getActivity(),app.getUserId_2(),bean.getWaybillNo()));
            }
        };
    }

    @Override
    public HttpServicesHolder<?, EntityListResp<PayTransportMoneyBean>> getHttpServicesHolder(final long page) {
        return new HttpServicesHolder<IReviewService, EntityListResp<PayTransportMoneyBean>>() {

            @Override
            public Observable<EntityListResp<PayTransportMoneyBean>> getHttpObservable(IReviewService service) {

                // Parameters are built at request time, so filter setters take effect on the next
                // page request.
                return service.getPayTransportMoneyReview(app.getUserId_2(),buildQueryParams(page));
            }
        };
    }



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Presenter that sends the pass and reject requests on behalf of this fragment.
        reviewPre = new PayTransportMoneyReviewPre(this);
    }

    @Override
    public void onCreateContentFooter(ViewGroup fatherView) {
        super.onCreateContentFooter(fatherView);
        // With a non-null root, LayoutInflater.inflate attaches the layout and returns the root
        // itself, so the findViewById calls below search the whole parent.
        View footerContentView = LayoutInflater.from(getActivity()).inflate(R.layout.footer_pay_transport_view,fatherView);
        footerContentView.findViewById(R.id.btn_pass).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitPass();
            }
        });
        footerContentView.findViewById(R.id.btn_no_pass).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rejecting needs at least one selected row before the reason dialog opens.
                if(selectedBeans.isEmpty()){
                    ToastUtil.showMessage(emptySelectionMessage);
                }else{
                    showRejectDialog();
                }

            }
        });
    }

    @Override
    public void onCreateContentHeader(ViewGroup fatherView) {
        super.onCreateContentHeader(fatherView);
        View headerContentView = LayoutInflater.from(getActivity()).inflate(R.layout.header_pay_transport_money_re,fatherView);
        choiceImage = (ImageView) headerContentView.findViewById(R.id.choiceImage);
        choiceContentView = (TextView) headerContentView.findViewById(R.id.choiceContent);
        choiceView = (LinearLayout) headerContentView.findViewById(R.id.choiceView);
        choiceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //没有列表数据这里不能点击
                if(mDatas.isEmpty()){
                    return;
                }
                // The flag flips first so that the icon and setAllBeansChecked both see the new
                // state.
                allChecked = !allChecked;
                refreshCheckIcon();
                setAllBeansChecked(allChecked);

            }
        });
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Pull-to-refresh empties the selection list and zeroes the header count; bean flags and
        // selectedAmount are not touched here.
        resetSelection();
    }

    /**
     * Empties the selection list and requests page 1 again; allChecked and the header count text
     * are not changed here.
     */
    public void revSuccess(){
        selectedBeans.clear();
        requestPageData(1L);
    }

    public void setAcceptMethodDesc(String acceptMethodDesc) {
        this.acceptMethodDesc = acceptMethodDesc;
    }

    public void setProjectId(long projectId) {
        this.projectId = projectId;
    }

    public void setReviewEndTime(String reviewEndTime) {
        this.reviewEndTime = reviewEndTime;
    }

    public void setReviewStartTime(String reviewStartTime) {
        this.reviewStartTime = reviewStartTime;
    }

    /**
     * Replaces all five filters at once, projectId included, so a null argument removes that
     * filter from later queries.
     */
    public void setSearchKey(String textSearch, String startTime, String sortType, Integer type, Long projectId) {
        this.textSearch = textSearch;
        this.startTime = startTime;
        this.sortType = sortType;
        this.type = type;
        this.projectId = projectId;
    }

    /**
     * Header summary, e.g. num 2 and count 120.5 give 已选2条,共计 followed by 120.5 as formatted by
     * DataFormatUtil.RMB_Flex.
     */
    public void showAleadChoiceNt(int num,double count){
        choiceContentView.setText("已选"+num+"条,共计"+ DataFormatUtil.RMB_Flex.format(DigitUtil.parseDouble(count)));
    }
    private void showRejectDialog(){
        DialogUtils.showInputDialog(getActivity(), true, "复核不通过", "请输入不通过理由(5个字以内)", new InputDialog.OnSubMitBtnClickListener() {
            @Override
            public void onSubMitBtnClick(String inputData, InputDialog dialog) {
                // Accepts any non-empty input whose trimmed length is at most 5, so "  ab  "
                // passes and is sent untrimmed, while a six-character reason shows the toast and
                // keeps the dialog open.
                if(!TextUtils.isEmpty(inputData) && inputData.trim().length() <=5){
                    dialog.dismiss();
                    Map<String,String> paramsMap= new HashMap<>();
                    paramsMap.put("reason",inputData);
                    // Ids come from the presenter's getIds over selectedBeans, not from the
                    // checked flags.
                    String ids= reviewPre.getIds(selectedBeans);
                    paramsMap.put("ids",ids);
                    reviewPre.revNotPass(app.getUserId_2(),paramsMap);
                }else{
                    ToastUtil.showMessage("请输入5个字以内不通过原因");
                }
            }

        });
    }

    /**
     * Syncs the header icon with allChecked; callers change the flag first.
     */
    private void refreshCheckIcon(){
        if(allChecked){
            choiceImage.setImageResource(R.drawable.send_car_checked);
        }else {
            choiceImage.setImageResource(R.drawable.send_car_norm);
        }
    }

    private void resetSelection(){
        allChecked =false;
        selectedBeans.clear();
        showAleadChoiceNt(0,0);
    }

    /**
     * Upper bound for one batch approve or reject, enforced on row clicks and on select-all.
     */
    private static final int maxBatchSize=100;

    private void showBatchLimitToast(){
        ToastUtil.showMessage("批量处理不能超过"+maxBatchSize+"条");
    }

    private void submitPass(){
        if(selectedBeans.isEmpty()){
            ToastUtil.showMessage(emptySelectionMessage);
        }else{
            // Sends the amount from the last recountSelection along with the selected beans.
            reviewPre.revPass(app.getUserId_2(),selectedAmount,selectedBeans);
        }
    }

    private void recountSelection()
    {
        //计算列表中所有被选中的运单
        int selectedCount = 0;
        // Rebuilt from scratch from the checked flags of every loaded row; e.g. two checked rows
        // of 100.5 and 20 give count 2 and amount 120.5, summed through NumberUtils.addDouble.
        selectedAmount = 0;
        for (PayTransportMoneyBean bean:mDatas){
            if(bean.isChecked()){
                selectedCount++;
                //把选中状态下的加起来
                selectedAmount = NumberUtils.addDouble(selectedAmount,bean.getAmount());
            }
        }

        showAleadChoiceNt(selectedCount,selectedAmount);
    }

    @Override
    public void renderListDatas(List<PayTransportMoneyBean> allItems, EntityListResp<PayTransportMoneyBean> entityListResp) {
        // Only non-empty responses add rows, and filterValidBeans drops rows without a waybill
        // number.
        if(entityListResp != null && entityListResp.getData() != null && !entityListResp.getData().isEmpty()){

            List<PayTransportMoneyBean> currentPageData = filterValidBeans(entityListResp.getData());
            if(currentPageData !=null && !currentPageData.isEmpty()){
                // New rows have arrived, so the header tick is cleared even if every earlier row
                // was selected.
                allItems.addAll(filterValidBeans(entityListResp.getData()));
                allChecked= false;
                refreshCheckIcon();
            }
        }else {
            // An empty page leaves the loaded rows as they are but clears the header tick and
            // shows zero selected.
            allChecked= false;
            refreshCheckIcon();
            showAleadChoiceNt(0,0);
        }
    }

    private void updateSelectedBeans(boolean add){
        // Rebuilt from mDatas rather than edited, so it matches the select-all or clear-all action
        // just taken.
        selectedBeans.clear();

        if(add){
            // E.g. 150 loaded rows copy rows 0 to 99 and show the limit toast, while exactly 100
            // rows are all copied without a toast.
            if(mDatas.size()>maxBatchSize){
                List<PayTransportMoneyBean> subList = mDatas.subList(0,maxBatchSize);
                selectedBeans.addAll(subList);
                showBatchLimitToast();
            }else{
                selectedBeans.addAll(mDatas);
            }
        }else{
            selectedBeans.clear();
        }
    }

    /**
     * Checks at most the first maxBatchSize loaded rows, so with 150 rows loaded only rows 0 to 99
     * get checked and rows from index 100 on are unchecked. Unchecking goes over every row.
     */
    private void setAllBeansChecked(boolean check){
        int index=0;
        for (PayTransportMoneyBean bean:mDatas)
        {
            if(check){
                if(mDatas.size()>maxBatchSize){
                    if(index<maxBatchSize){
                        bean.setChecked(true);
                    }else{
                        //超出上限的运单取消选中
                        bean.setChecked(false);
                    }
                }else {
                    bean.setChecked(true);
                }
            }else {
                bean.setChecked(false);
            }
            index++;
        }
        // Order matters: the count reads the flags set above, the adapter then redraws them, and
        // selectedBeans is rebuilt last.
        recountSelection();
        notifyListDataSetChanged();
        updateSelectedBeans(check);
    }

    /**
     * Maps status 0 to pending in red and 5 to failed in gray; any other value shows 其它 in gray.
     */
    private void updateStatusView(int status, TextView textView) {
        String statusTx= "";
        switch (status){
            case 0:
                statusTx = "待复核";
                textView.setTextColor(getResources().getColor(R.color.color_status_red));
                break;
            case 5:
                statusTx = "复核失败";
                textView.setTextColor(getResources().getColor(R.color.color_status_gray));
                break;
            default:
                textView.setTextColor(getResources().getColor(R.color.color_status_gray));
                statusTx = "其它";
                break;
        }
        textView.setText(statusTx);
    }

    /**
     * Flips one row and keeps selectedBeans, the header tick and the totals in step with it.
     */
    private void toggleBean(PayTransportMoneyBean bean){
        bean.setChecked(!bean.isChecked());
        if(bean.isChecked()){
            selectedBeans.add(bean);
        }else {
            selectedBeans.remove(bean);
        }

        if(bean.isChecked()){
            // The header tick turns on only when the selection covers every loaded row, e.g. when
            // ticking the third of three rows; unticking any row clears it.
            if(selectedBeans.size()==mDatas.size()){
                allChecked = true;
            }
        }else {
            allChecked = false;
        }
        refreshCheckIcon();
        recountSelection();
        notifyListDataSetChanged();
    }

    /**
     * 创建http请求参数
     */
    private Map<String, Object> buildQueryParams(long page) {
        Map<String,Object> map = new HashMap<>();
        // pageNo and status are primitives boxed into the map, so they are always sent; only the
        // object filters can be removed below.
        map.put("pageNo",page);
        //按照不同的搜索条件进行搜索   模糊搜索 字符串
        map.put("textSearch",textSearch);
        //按照时间进行排序
        map.put("startTime",startTime);
        //代表待复核的状态
        map.put("status",status);
        //1完结
        map.put("type",type);
        //排序方式
        map.put("sortType",sortType);
        map.put("projectId",projectId);
        map.put("reviewStartTime",reviewStartTime);
        map.put("reviewEndTime",reviewEndTime);
        map.put("acceptMethodDesc",acceptMethodDesc);
        // Retrofit refuses null values in a @QueryMap: filters never set are left out.
        map.values().removeAll(Collections.singleton(null));
        return map;
    }

    /**
     * Returns null for a null source; otherwise it returns a new list, in the original order,
     * holding only the beans with a non-empty waybill number.
     */
    private List<PayTransportMoneyBean> filterValidBeans(List<PayTransportMoneyBean> source){
        List<PayTransportMoneyBean> result = new ArrayList<>();

        if(source ==null){
            return null;
        }
        for (PayTransportMoneyBean bean :source){
            if(!TextUtils.isEmpty(bean.getWaybillNo())){
                result.add(bean);
            }
        }
        return result;
    }
}
