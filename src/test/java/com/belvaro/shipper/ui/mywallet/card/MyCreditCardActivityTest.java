package com.belvaro.shipper.ui.mywallet.card;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;

import com.belvaro.shipper.R;
import com.belvaro.shipper.ui.finance.FinanceAppTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** L5: 我的 → 我的钱包 → 提现银行卡: add a card (添加), then open one and delete it. */
public class MyCreditCardActivityTest extends FinanceAppTest {

    private static void clickInDialog(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        View v = find(d.getWindow().getDecorView(), text);
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        click(v);
    }

    @Test
    public void addOpensTheFormAndDeleteRemovesACard() {
        post("pay/bankcard/add/" + ME, "{\"bankAccountName\":\"李会计\",\"bankName\":\"测试银行\",\"publicTag\":\"N\"}");
        MyCreditCardActivity cards = openWallet("提现银行卡", MyCreditCardActivity.class);
        clickText(cards, "添加");
        AddBlankCardActivity add = next(cards, AddBlankCardActivity.class);
        click(add, R.id.submit);
        waitFor("the bank asked for", () -> find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "请选择银行") != null);
        add.finish();

        waitShows(cards, "李会计");
        clickText(cards, "李会计");
        CardDetailActivity detail = next(cards, CardDetailActivity.class);
        click(detail.deleteButton);
        clickInDialog("确定");
        waitFor("the code asked", () -> ShadowDialog.getLatestDialog() instanceof com.belvaro.paylib.view.PayPassDialog);
        enterPayPassword("123456");
        waitFor("the card deleted", () -> "删除成功".equals(latestToast()));
    }
}
