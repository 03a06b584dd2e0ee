/*
 * Base for the finance and wallet tests: it logs in through LoginActivityTest, seeds a project on
 * the server, and saves it as the picked project so the 项目 tab shows its grid. Tests then go from
 * the home tabs to a grid function or a wallet item. The helpers find views by their text, climb
 * to a clickable parent and type one key at a time. The `home` field is the shared state:
 * openWallet logs in only while it is null, and projectHome and tab need it set, so projectTab or
 * logIn must run first.
 */
package com.belvaro.shipper.ui.finance;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.belvaro.common.constant.ProjectStore;
import com.belvaro.common.entity.Projectline;
import com.belvaro.paylib.ui.security.PayPwdActivity;
import com.belvaro.paylib.ui.security.SetPayPasswdActivity;
import com.belvaro.paylib.view.PayPassDialog;
import com.belvaro.shipper.R;
import com.belvaro.shipper.host.AppTest;
import com.belvaro.shipper.service.FkhApplication;
import com.belvaro.shipper.ui.HomeTabMainActivity;
import com.belvaro.shipper.ui.LoginActivityTest;
import com.belvaro.shipper.ui.mainactivity.ProjectHomeActivity;
import com.belvaro.shipper.ui.mainactivity.UserFragmentActivity;
import com.belvaro.shipper.ui.mywallet.MyWalletActivity;

import org.robolectric.shadows.ShadowDialog;

import java.util.Scanner;

/** Finance and wallet tests: log in as the shipper, a project picked earlier, then the 项目 tab or 我的. */
public abstract class FinanceAppTest extends AppTest {
    /**
     * User id of the logged-in shipper; the seeded project names it as both sender and carrier,
     * and the other tests put it in their server paths.
     */
    public static final long ME = 30001;
    /**
     * Id returned by the server when projectTab seeds the project; it stays unset until projectTab
     * runs.
     */
    public long projectId;
    /**
     * Set by logIn; openWallet uses null here to decide whether it must log in first.
     */
    public HomeTabMainActivity home;
    /** The main shipper account; 13800000004 is its sub-account. */
    public String account = "13800000003";
    /**
     * The pay password set by setPayPassword and entered later on the pay dialogs; any other value
     * is treated as wrong by the tests.
     */
    public static final String PAY_PWD = "135790";

    /** Starts the app as a new user, logs in and lands on the home tabs. */
    public void logIn() {
        home = LoginActivityTest.logIn(account, "test1234", HomeTabMainActivity.class);
    }

    /** The home tab behind {@code button} (btn4 = 我的). */
    public <T extends Activity> T tab(int button, Class<T> screen) {
        click(home, button);
        // The home hosts each tab as a local activity whose id is the button's resource entry
        // name, for example "btn4", so that name is used to fetch the tab's activity.
        return screen.cast(home.getLocalActivityManager().getActivity(home.getResources().getResourceEntryName(button)));
    }

    /** Logs in, keeps a project (the shipper is its sender and carrier) as the picker would, opens 项目. */
    public ProjectHomeActivity projectTab() {
        logIn();
        // The greedy `.*` before "id" keeps the last `"id":digits` in the reply, so
        // `{"id":57,"projectName":"测试项目一"}` gives "57". A reply without such a field comes back
        // whole, and parseLong then throws.
        projectId = Long.parseLong(post("obd/project/add/" + ME,
                "{\"projectName\":\"测试项目一\",\"sendUserId\":30001,\"transportUserId\":30001}").replaceAll("(?s).*\"id\":(\\d+).*", "$1"));
        Projectline p = new Projectline();
        p.setId(projectId);
        p.setProjectName("测试项目一");
        p.setSendUserId(ME);
        p.setTransportUserId(ME);
        // Saving the project line first and then computing the project type mirrors what the
        // picker does, so the 项目 tab's grid matches the project.
        ProjectStore.saveProjectline(app, p);
        ProjectStore.computeGlobalProjectTypeV2((FkhApplication) app);
        return projectHome();
    }

    /**
     * The 项目 tab: the main account's tabs start with 首页, the sub-account's with 项目. A tab shown
     * again is resumed, as Android does when the home comes back (the host stand-in does not), so
     * its grid reflects the project picked meanwhile.
     */
    public ProjectHomeActivity projectHome() {
        // Equal main-account and current-user ids mean the main account, whose 项目 tab sits on btn2
        // after 首页; otherwise it is on btn1.
        int button = home.app.getMainAccountId() == home.app.getUserId_2() ? R.id.btn2 : R.id.btn1;
        // Checked before the click, since the click itself creates the tab activity.
        boolean shown = home.getLocalActivityManager().getActivity(home.getResources().getResourceEntryName(button)) != null;
        ProjectHomeActivity tab = tab(button, ProjectHomeActivity.class);
        if (shown) {
            tab.onResume();
        }
        return tab;
    }

    /** A new user first sets the pay password: 我的 → 我的钱包 → 支付密码, entered twice. */
    public void setPayPassword() {
        // openWallet logs in first when no one is logged in, so this can start a test.
        PayPwdActivity pwd = openWallet("支付密码", PayPwdActivity.class);
        SetPayPasswdActivity set = next(pwd, SetPayPasswdActivity.class);
        key(set.tv_pay_password, PAY_PWD);
        // The password is keyed twice on the same field, once as the entry and once as the
        // confirmation.
        key(set.tv_pay_password, PAY_PWD);
        click(set, R.id.btn_submit);
        waitFor("the pay password kept", () -> "设置密码成功".equals(latestToast()));
    }

    /** Enters the pay password in the dialog the app shows for it (other dialogs, such as loading, may show beside it). */
    public static void enterPayPassword(String pwd) {
        waitFor("the pay password dialog", () -> payPassDialog() != null);
        key(payPassDialog().passwordInput, pwd);
    }

    private static PayPassDialog payPassDialog() {
        // Several dialogs may be listed at once, so the first showing PayPassDialog is picked
        // rather than the latest dialog.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof PayPassDialog && d.isShowing()) {
                return (PayPassDialog) d;
            }
        }
        // A null result tells enterPayPassword to keep waiting.
        return null;
    }

    /** Opens 我的 → 我的钱包 (logged in with a project picked earlier, unless already), then the item titled {@code title}. */
    public <T extends Activity> T openWallet(String title, Class<T> screen) {
        if (home == null) {
            projectTab();
        }
        // btn4 is the 我的 tab.
        UserFragmentActivity me = tab(R.id.btn4, UserFragmentActivity.class);
        click(me, R.id.userMyMoneyFL);
        MyWalletActivity wallet = next(me, MyWalletActivity.class);
        // its balance reply tells the app whether a pay password is set: it is let in before going on
        waitFor("the wallet's balance", () -> wallet.balanceEntity != null);
        // A null title is used to stop at the wallet itself, so `screen` must then be
        // MyWalletActivity or one of its supertypes.
        if (title == null) {
            return screen.cast(wallet);
        }
        clickText(wallet, title);
        return next(wallet, screen);
    }

    /** Clicks the grid item titled {@code title} on the 项目 tab and returns the screen it opens. */
    public <T extends Activity> T openFunction(String title, Class<T> screen) {
        // Runs projectTab, so each call logs in and seeds another project.
        return function(projectTab(), title, screen);
    }

    public <T extends Activity> T function(ProjectHomeActivity tab, String title, Class<T> screen) {
        clickText(tab, title);
        return next(tab, screen);
    }

    /** Types digit by digit, as the app's one-key-at-a-time filters (pay password, amounts) expect. */
    public static void key(EditText field, String text) {
        // "135790" becomes six appends of "1", "3", "5", "7", "9", "0", which fires each input
        // filter once per character.
        for (char c : text.toCharArray()) {
            field.append(String.valueOf(c));
        }
    }

    public static void clickText(Activity a, String text) {
        View v = find(a.getWindow().getDecorView(), text);
        if (v == null) {
            throw new AssertionError("no view shows " + text);
        }
        // The matched view is often a text inside the row, so the loop climbs to the nearest
        // ancestor with a click listener. If none has one, the cast at the root fails.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        click(v);
    }

    public static boolean shows(Activity a, String text) {
        return find(a.getWindow().getDecorView(), text) != null;
    }

    public static void waitShows(Activity a, String text) {
        waitFor(text, () -> shows(a, text));
    }

    /** Seeds or reads the stand-in as another party (carrier, bank) would. */
    public static String post(String path, String json) {
        // Goes through `call`, so the result is the server's reply body; tests read ids from it.
        return call("POST", path, json);
    }

    public static String get(String path) {
        return call("GET", path, null);
    }

}
