/*
 * Drives the wallet's withdrawal-card screens under Robolectric: each test seeds bank, area and
 * branch records by posting them, opens the card list through openWallet, walks into the add or
 * detail screen and checks the dialog, toast and kept card that follow. Screens started for a
 * result are reached with next and closed with back, which replays the child's result into the
 * caller, so a pick must be handed back before the caller reads it. Adding and deleting both end
 * in the SMS code dialog. A card counts as saved only once its success toast shows and the kept
 * records hold it.
 */
package com.belvaro.shipper.ui.mywallet.card;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.belvaro.paylib.ui.bank.WYBankSelectListActivity;
import com.belvaro.paylib.view.PayPassDialog;
import com.belvaro.shipper.R;
import com.belvaro.shipper.ui.finance.FinanceAppTest;
import com.belvaro.shipper.ui.mainactivity.UserFragmentActivityTest;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 我的钱包 → 提现银行卡: add a card (bank from the bank list, SMS code), see its detail, delete it. */
public class MyCreditCardActivityTest extends FinanceAppTest {

    /** Hands the result of {@code screen} back to {@code caller}, as the system does when it closes. */
    private static void back(Activity caller, Activity screen) {
        // Replays the child's own starting intent with its result code and data, so the caller's
        // onActivityResult runs as if the child had finished; without it a pick made on the child
        // never reaches the caller.
        shadowOf(caller).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    /** Enters the SMS code in the code dialog the app shows for it. */
    private static void enterSmsCode(String code) {
        // The code dialog appears only after the submit request answers, so the wait checks both
        // its type and that it is showing before the cast; typing earlier would hit some other
        // dialog.
        waitFor("the code asked", () -> ShadowDialog.getLatestDialog() instanceof PayPassDialog && ShadowDialog.getLatestDialog().isShowing());
        key(((PayPassDialog) ShadowDialog.getLatestDialog()).identifyCodeInput, code);
    }

    /** 测试银行 with one branch, in 成都市 of 四川省. */
    private static void seedChengduBranch() {
        // The records link by code: the branch ties to the bank through parentBranchNO 303 and to
        // the city through cityCode 510100, and the city ties to its province through pcode
        // 510000.
        post("pay/bankcard/meatdata/add", "{\"bankCode\":\"CEB\",\"bankName\":\"测试银行\",\"parentBranchNO\":\"303\"}");
        post("pay/bankcard/area/ROOt", "{\"districtName\":\"四川省\",\"districtCode\":\"510000\"}");
        post("pay/bankcard/area/add", "{\"pcode\":\"510000\",\"districtName\":\"成都市\",\"districtCode\":\"510100\"}");
        post("pay/bankcard/bankarea/add", "{\"parentBranchNO\":\"303\",\"cityCode\":\"510100\",\"bankName\":\"测试银行成都分行\",\"branchNO\":\"303651000011\"}");
    }

    /** 支行城市 四川省-成都市, then 测试银行成都分行 from the branch list. */
    private static void pickChengduBranch(AddBlankCardActivity add) {
        // The city picker is driven through dialogs, so rows are tapped with a null root: first
        // the province, then the city in the dialog that follows.
        click(add, R.id.choosen_city);
        tapRow(null, "四川省");
        tapRow(null, "成都市");
        click(add, R.id.ll_sub_bank_address);
        // The branch list is a separate screen started for a result; its choice reaches the add
        // screen only after back.
        WYSelectSubBankActivity branches = next(add, WYSelectSubBankActivity.class);
        tapRow(branches.getWindow().getDecorView(), "测试银行成都分行");
        back(add, branches);
    }

    /** 添加 on the card list, then 测试银行 picked from the bank list. */
    private static AddBlankCardActivity addCardOfTestBank(MyCreditCardActivity cards) {
        // Returns the add screen with the bank already picked and handed back, so callers fill
        // only the remaining fields.
        clickText(cards, "添加");
        AddBlankCardActivity add = next(cards, AddBlankCardActivity.class);
        click(add, R.id.sp_bank_name);
        WYBankSelectListActivity banks = next(add, WYBankSelectListActivity.class);
        // Waits for the bank list to show its rows before clicking, since they load from the
        // seeded records after the screen opens.
        waitShows(banks, "测试银行");
        clickText(banks, "测试银行");
        back(add, banks);
        return add;
    }

    @Test
    public void addPersonalCard() {
        // Only a bank is seeded here: a personal card is submitted without any city or branch
        // pick.
        post("pay/bankcard/meatdata/add", "{\"bankCode\":\"CEB\",\"bankName\":\"测试银行\"}");
        MyCreditCardActivity cards = openWallet("提现银行卡", MyCreditCardActivity.class);
        AddBlankCardActivity add = addCardOfTestBank(cards);
        type(add, R.id.et_user_name, "王出纳");
        // A 15-digit number is refused first with the card-number dialog; the 16-digit one typed
        // next passes that check.
        type(add, R.id.et_credit_card_num, "622200001111222");
        type(add, R.id.et_identity_card, "110101199003071234");
        type(add, R.id.et_bank_tel, "13900001111");
        click(add, R.id.submit);
        assertEquals("请输入正确的银行卡号", UserFragmentActivityTest.dialogText());
        type(add, R.id.et_credit_card_num, "6222000011112222");
        click(add, R.id.submit);
        enterSmsCode("246810");
        waitFor("the card kept", () -> ShadowToast.showedToast("绑卡成功"));
        // The first kept card carries bankCode CEB, showing that the bank picked from the list
        // reached the request.
        assertEquals("CEB", backend.kept("pay/bankcard").get(0).getAsJsonObject().get("bankCode").getAsString());
        // Handing the add screen's result back to the list is what lets the list then show the new
        // holder's name.
        back(cards, add);
        waitShows(cards, "王出纳");
    }

    /** A company card: the name must be 4 Chinese characters or more; then a city, and the bank's branch there. */
    @Test
    public void addCompanyCardAtABranch() {
        seedChengduBranch();
        MyCreditCardActivity cards = openWallet("提现银行卡", MyCreditCardActivity.class);
        click(cards, R.id.ll_right_container); // the 企业卡 tab
        AddBlankCardActivity add = addCardOfTestBank(cards);
        // A two-character name fails the 4-30 character rule; the eight-character name typed next
        // passes, and the next check asks for a city.
        type(add, R.id.et_user_name, "测试");
        type(add, R.id.et_credit_card_num, "6222000011113333");
        click(add, R.id.submit);
        assertEquals("请输入4-30位中文户主姓名", UserFragmentActivityTest.dialogText());
        type(add, R.id.et_user_name, "测试货运有限公司");
        click(add, R.id.submit);
        assertEquals("请选择支行城市", UserFragmentActivityTest.dialogText());
        pickChengduBranch(add);
        click(add, R.id.submit);
        enterSmsCode("246810");
        waitFor("the card kept", () -> ShadowToast.showedToast("绑卡成功"));
        JsonObject card = backend.kept("pay/bankcard").get(0).getAsJsonObject();
        // publicTag and bankLineNO are joined so one assertion checks both: Y followed by
        // 303651000011, the branchNO of the seeded branch.
        assertEquals("Y303651000011", card.get("publicTag").getAsString() + card.get("bankLineNO").getAsString());
    }

    /** A branch is picked in its city: choosing another city asks for a branch again. */
    @Test
    public void anotherCityAsksForItsBranch() {
        seedChengduBranch();
        // A second city under the same province, with no branch seeded, to switch to after a
        // branch is picked.
        post("pay/bankcard/area/add", "{\"pcode\":\"510000\",\"districtName\":\"绵阳市\",\"districtCode\":\"510700\"}");
        MyCreditCardActivity cards = openWallet("提现银行卡", MyCreditCardActivity.class);
        click(cards, R.id.ll_right_container); // the 企业卡 tab
        AddBlankCardActivity add = addCardOfTestBank(cards);
        type(add, R.id.et_user_name, "测试货运有限公司");
        type(add, R.id.et_credit_card_num, "6222000011113333");
        pickChengduBranch(add);
        // Picking another city after the branch drops that branch, so submit now asks for a branch
        // rather than a city.
        click(add, R.id.choosen_city);
        tapRow(null, "四川省");
        tapRow(null, "绵阳市");
        click(add, R.id.submit);
        assertEquals("请选择支行", UserFragmentActivityTest.dialogText());
    }

    /** Taps the row showing {@code text} in a list or grid under {@code root} (null: the latest dialog). */
    private static void tapRow(View root, String text) {
        // With a null root the latest dialog is looked up again on every poll, so a dialog that
        // opens after the tap is still found.
        waitFor(text, () -> find(root != null ? root : ShadowDialog.getLatestDialog().getWindow().getDecorView(), text) != null);
        View v = find(root != null ? root : ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        // Climbs from the text view until its parent is the AdapterView, since tapItem needs the
        // row itself and not a label inside it.
        while (!(v.getParent() instanceof AdapterView)) {
            v = (View) v.getParent();
        }
        tapItem(v);
    }

    @Test
    public void seeAndDeleteCard() {
        // Seeds a card straight under the current user ME, so the test starts from an existing
        // card without the add flow.
        post("pay/bankcard/add/" + ME, "{\"bankAccountName\":\"王出纳\",\"bankName\":\"测试银行\",\"bankAccountNo\":\"6222000011112222\"}");
        MyCreditCardActivity cards = openWallet("提现银行卡", MyCreditCardActivity.class);
        waitShows(cards, "王出纳");
        // the title and the tab bar stand above the list, not under it
        View tabBar = cards.findViewById(R.id.ll_tab_menu);
        // Index 1 of each location is the y offset in the window. The list must start at or below
        // the tab bar's bottom: a bar at y 120 with height 48 needs the pager at y 168 or lower. A
        // zero top or height would mean the bar was never laid out.
        int[] tabs = new int[2], list = new int[2];
        tabBar.getLocationInWindow(tabs);
        cards.findViewById(R.id.viewpager).getLocationInWindow(list);
        assertTrue(tabs[1] > 0 && tabBar.getHeight() > 0 && list[1] >= tabs[1] + tabBar.getHeight());
        // The parent of the holder's name view holds the row's clickable ll_bankcard_parent, which
        // opens the card detail.
        click(((View) find(cards.getWindow().getDecorView(), "王出纳").getParent()).findViewById(R.id.ll_bankcard_parent));
        CardDetailActivity detail = next(cards, CardDetailActivity.class);
        assertEquals("测试银行", text(detail, R.id.tv_bank_name));
        // Deleting asks first for a confirm dialog and then for the SMS code, in that order.
        click(detail, R.id.btn_with_bluecolor);
        clickDialogButton("确定");
        enterSmsCode("246810");
        waitFor("the card deleted", () -> ShadowToast.showedToast("删除成功"));
        // After the delete no card is kept and the detail screen has finished itself.
        assertEquals(0, backend.kept("pay/bankcard").size());
        assertTrue(detail.isFinishing());
    }

    private static void clickDialogButton(String text) {
        // Clicks the nearest ancestor of the text that has a click listener, since the text view
        // itself may carry none.
        View v = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        click(v);
    }
}
