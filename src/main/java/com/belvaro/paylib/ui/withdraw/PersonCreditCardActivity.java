/*
 * Wraps the selectable card list fragment in a screen, configures it from intent extras, and can
 * show a title-bar button that opens the add-card screen. onCreate reads the add-button flag and
 * sets up the title, then calls initViews. initViews finds the fragment and passes it the
 * same-name flag, the public type and a pre-selected card, then refreshes the list. Every activity
 * result is also forwarded to the fragment, including the add-card result under request code 10.
 */
package com.belvaro.paylib.ui.withdraw;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.belvaro.common.constant.AppType;
import com.belvaro.common.ui.CommonAbstractBaseActivity;
import com.belvaro.common.utils.UIHelper;
import com.belvaro.common.utils.ui.TemplateTitleUtil;
import com.belvaro.paylib.R;
import com.belvaro.paylib.entity.PayBankListEntity;
import com.belvaro.paylib.ui.card.AddCreditCardActivity;
import com.belvaro.paylib.ui.card.Utils;

public class PersonCreditCardActivity extends CommonAbstractBaseActivity {
    /**
     * 是否在上方添加顶部按钮
     **/
    public static final String FUNCTION_ADD_CREDIT_CARD = "isAddBlank";
    public CreditCardSelectFragment mCreditCardFragment;
    public boolean showAddButton;
    /**
     * Read once in initViews. When it is false, the list is not refreshed there.
     */
    public boolean autoLoadData = true;

    /**
     * Opens the picker with public type 0 and the add button hidden. A non-null selected card is
     * sent as "KV_1" and appears pre-marked.
     */
    public static void startForResult(Activity activity, int requestCode, PayBankListEntity selected) {
        Bundle bundle = new Bundle();
        bundle.putInt("publicType", 0);
        if (selected != null) {
            bundle.putSerializable("KV_1", selected);
        }
        bundle.putBoolean(FUNCTION_ADD_CREDIT_CARD, false);
        UIHelper.startActivityForResult(activity, requestCode, PersonCreditCardActivity.class, bundle);
    }

    @Override
    public void initViews() {
        // The layout's fragment must be a CreditCardSelectFragment; otherwise this cast throws
        // ClassCastException.
        mCreditCardFragment = (CreditCardSelectFragment) findFragmentById(R.id.creditCardFragment);
        mCreditCardFragment.setSameNameFlag(getIntent().getBooleanExtra("SameNameFlag", false));
        // Without this extra the type defaults to 2, while startForResult always sends 0.
        mCreditCardFragment.setPublicType(getIntent().getIntExtra("publicType", 2));
        // Returns null when "KV_1" was not sent, and addSelectedEntity then does nothing.
        mCreditCardFragment.addSelectedEntity((PayBankListEntity) getIntent().getSerializableExtra("KV_1"));
        if (autoLoadData) {
            mCreditCardFragment.refreshData();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so the fragment can act on results of screens this activity started, such as
        // add-card.
        mCreditCardFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_credit_card);
        showAddButton = getIntent().getBooleanExtra(FUNCTION_ADD_CREDIT_CARD, true);
        TemplateTitleUtil.setTitle(this, "选择银行卡");
        TemplateTitleUtil.registerBackEnvent(this);
        if (showAddButton) {
            TemplateTitleUtil.setButtonVisibility(PersonCreditCardActivity.this, View.VISIBLE);
            TemplateTitleUtil.setButtonText(this, "添加");
            TemplateTitleUtil.registerButtonEnvent(this, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startAddCardActivity();
                }
            });
        }
        // Runs after setContentView, because findFragmentById needs the inflated layout.
        initViews();
    }

    public void startAddCardActivity() {
        // For the Driver app type, Utils.isCanBindBlankCar decides whether binding is allowed. A
        // false result returns here without opening the add screen.
        if (app.getAppType() == AppType.Driver.getType()
                && !Utils.isCanBindBlankCar(app, PersonCreditCardActivity.this)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("TITLE_TEXT", "添加提现银行卡");
        bundle.putBoolean("hide_checkbox_mask", true);
        // Request code 10. Its result comes back through onActivityResult, which forwards it to
        // the fragment.
        UIHelper.startActivityForResult(getActivity(), 10, AddCreditCardActivity.class, bundle);
    }

    @Override
    public void onUpdateUI(Object object, boolean fromError) {

    }
}
