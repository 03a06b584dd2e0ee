/*
 * Wallet home screen: it reads two MyWalletItemBean lists from Intent extras, shows them in a
 * payment grid and a value-added service grid through CommonAdapter, and routes cell taps to a
 * page. On every resume it asks MyWalletMainActivityPresenter for the balance, and setUserMoney
 * writes the summed amount into balanceText. The presenter is created in onCreate before the grids
 * are built. Two header rows open the balance detail route and RechargeActivity.
 */
package com.belvaro.paylib.ui.mywallet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belvaro.adapterlib.CommonAdapter;
import com.belvaro.adapterlib.ViewHolder;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.ui.CommonAbstractBaseActivity;
import com.belvaro.common.utils.numberUtils.NumberUtils;
import com.belvaro.common.utils.timeUtils.DataFormatUtil;
import com.belvaro.common.utils.viewUtils.RepeatClickUtils;
import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.common.views.listviews.MyGridView;
import com.belvaro.common.views.titleview.TitleBar;
import com.belvaro.paylib.R;
import com.belvaro.paylib.entity.GetUserBalanceResp;
import com.belvaro.paylib.paylogic.PayUtils;
import com.belvaro.paylib.presenter.MyWalletMainActivityPresenter;
import com.belvaro.paylib.service.api.IWYBankService;
import com.belvaro.paylib.ui.recharge.RechargeActivity;
import com.elmeno.ViewInjector;
import com.elmeno.view.annotation.ViewResource;
import com.elmeno.view.annotation.event.OnClickEvent;

import java.util.List;

/**
 * 我的钱包
 */
public class MyWalletMainActivity extends CommonAbstractBaseActivity {

    @ViewResource("MyWalletTitle") public TitleBar titleBar;

    /**支付各项数据容器*/
    @ViewResource("payGridView") public MyGridView payGridView;
    /**增值服务容器*/
    @ViewResource("incServiceGridView") public MyGridView incServiceGridView;
    @ViewResource("thirdService") public MyGridView thirdServiceGridView;

    /**
     * openItem handles this id before the presenter; neither enum declares it, so only beans built
     * some other way, for example through MyWalletManger.createWalletItemBean, carry it.
     */
    public static final int CODE_YJF = 99;
    public List<MyWalletItemBean> payItems;
    public List<MyWalletItemBean> incServiceItems;

    @ViewResource("myMoney")//用户余额文本框
    public TextView balanceText;

    @ViewResource("tv_mywallet_oilcard_or_recharge")
    public TextView oilcardOrRechargeText;//油卡或充值


    @ViewResource("rl_oilcard_or_recharge")
    public View oilcardOrRechargeLayout;//充值

    public MyWalletMainActivityPresenter presenter;
    public GetUserBalanceResp userBalance;
    public static final int GOTO_WEB = 113;
    public CommonAdapter adapter;
    public IWYBankService bankService = HttpClient.createService(IWYBankService.class);

    /**
     * Static, so a listener set once stays in place for every later instance of this screen until
     * setMyWalletMainListener replaces it.
     */
    public static MyWalletMainListener mainListener;

    public interface MyWalletMainListener{
        void onMyBankOpen(Activity activity);
        long getTenantId(Activity activity);
    }

    public static void setMyWalletMainListener(MyWalletMainListener listener){
        mainListener = listener;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_wallet);
        // Runs after setContentView because the @ViewResource fields are filled from the layout
        // just set.
        ViewInjector.inject(this);
        presenter = new MyWalletMainActivityPresenter(this);
        init();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so the balance is requested again whenever the
        // screen comes back to the front.
        presenter.getUserMoney(app.getUserId_2());
    }

    private void init(){
        ViewUtil.setVisibility(oilcardOrRechargeText, true);//展示充值
        // Both lists come only from the extras written by MyWalletManger.showCustomMyWallet and
        // must be read before the setup calls, because each adapter is built over these lists.
        payItems = (List<MyWalletItemBean>) getIntent().getSerializableExtra(MyWalletManger.KEY_PAY_ITEM_CONTENT);
        incServiceItems = (List<MyWalletItemBean>) getIntent().getSerializableExtra(MyWalletManger.KEY_INC_SERVICE);

        setupPayGrid();
        setupIncServiceGrid();
    }

    /**
     * 配置支付管理
     */
    private void setupPayGrid(){
        adapter = new CommonAdapter<MyWalletItemBean>(MyWalletMainActivity.this,payItems,R.layout.list_pay_manger_item){
            @Override
            public void convert(ViewHolder holder, MyWalletItemBean item) {
                bindItemView(holder, item);
            }
        };

        payGridView.setAdapter(adapter);

    }

    /**
     * 配置增值服务
     */
    private void setupIncServiceGrid(){
        incServiceGridView.setAdapter(new CommonAdapter<MyWalletItemBean>(MyWalletMainActivity.this,incServiceItems,R.layout.list_pay_manger_item){
            @Override
            public void convert(ViewHolder holder, MyWalletItemBean item) {
                bindItemView(holder, item);
            }
        });
    }

    /**
     * Shared by both grids, so both use the same cell layout and view ids; item is final so the
     * click listener can capture it.
     */
    private void bindItemView(ViewHolder holder, final MyWalletItemBean item){
        holder.getConvertView().setVisibility(View.VISIBLE);
        ImageView itemImage = holder.getView(R.id.payItemImage);

        holder.setText(R.id.payItemTitle, item.getTitle());
        itemImage.setImageResource(item.getImage());

        // getPosition() is zero-based: positions 2, 5 and 8 give (p+1)%3 == 0 and lose the
        // divider, while 0, 1, 3 and 4 keep it. Both branches set visibility so a reused cell view
        // cannot keep the state from its earlier position.
        View lineView = holder.getView(R.id.lineView);
        //每行最后一项不显示分隔线
        if( (holder.getPosition()+1)%3 == 0)
            lineView.setVisibility(View.GONE);
        else
            lineView.setVisibility(View.VISIBLE);

        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClicked(item);
            }
        });
    }

    private void onItemClicked(MyWalletItemBean item){
        openItem(item);
    }

    private void openItem(MyWalletItemBean item) {
        // Checked first, so id 99 goes to PayUtils.jumpYJFWallet with the token and never reaches
        // the presenter.
        if(item.getId() == CODE_YJF){
            PayUtils.jumpYJFWallet(this, 10, app.getToken());
            return;
        }
        Class<?> activity = presenter.getActivity(item);
        Intent intent = new Intent();
        // When the presenter returns a page class it is started directly; otherwise the presenter
        // gets the item id and the token and handles the tap itself.
        if(activity != null) {
            intent.setClass(this, activity);
            startActivity(intent);
        }else{
            presenter.startActivity(item.getId(),app.getToken());
        }
    }
    @OnClickEvent(value = "rl_balance_info")
    public void rl_balance_info(View view){
        // A true result from RepeatClickUtils.check() drops the tap.
        if (RepeatClickUtils.check()) return;
        ARouter.getInstance().build("/app/balance/info").navigation();
    }
    @OnClickEvent(value = "rl_oilcard_or_recharge")
    public void rl_oilcard_or_recharge(View view){
        if (RepeatClickUtils.check()) return;
        RechargeActivity.start(this);

    }

    public void setUserMoney(GetUserBalanceResp userBalance){
        this.userBalance=userBalance;
        // A null response still overwrites userBalance but leaves the previous text in
        // balanceText.
        if(userBalance != null){

            // The shown amount sums four fields, the frozen amount, the two mybank V2 balances and
            // one more available balance; for example 10 + 100.5 + 0 + 20 gives 130.5 before
            // formatting.
            double sum = NumberUtils.addDouble(userBalance.getFreezeAmount(), userBalance.getMybankV2AvaliableBalance(),userBalance.getMybankV2FreezeBalance(),userBalance.getEVERCNBJHZ1_AvaliableBalance());
            balanceText.setText(DataFormatUtil.DF_31_22_Prefix.format(sum));
        }
    }
}
