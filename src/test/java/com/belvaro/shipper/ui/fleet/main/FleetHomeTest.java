package com.belvaro.shipper.ui.fleet.main;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvaro.shipper.R;
import com.belvaro.shipper.host.AppTest;
import com.belvaro.shipper.ui.LoginActivityTest;
import com.belvaro.shipper.ui.fleet.bills.BillAlreadyPayActivity;
import com.belvaro.shipper.ui.fleet.bills.BillWaitForPayActivity;
import com.belvaro.shipper.ui.fleet.cheques.ChequesMagtActivity;
import com.belvaro.shipper.ui.fleet.finance.FleetMyWalletActivity;
import com.belvaro.shipper.ui.fleet.job.FleetBillHistoryActivity;
import com.belvaro.shipper.ui.fleet.job.FleetBillRunningActivity;
import com.belvaro.shipper.ui.fleet.project.ProjectMangerActivity;
import com.belvaro.shipper.ui.fleet.sendcar.SendCarPlanListActivity;

import org.junit.Test;

/** Fleet home (userType 7): the three grids open their screens. */
public class FleetHomeTest extends AppTest {

    public static MainActivity logInFleet() {
        return LoginActivityTest.logIn("13800000007", "test1234", MainActivity.class);
    }

    /** Taps the grid item with this title, the way the user does, and returns the screen it opens. */
    public static <T extends Activity> T open(MainActivity home, String title, Class<T> screen) {
        View item = titled(home.getWindow().getDecorView(), title);
        if (item == null) {
            throw new AssertionError("no grid item " + title);
        }
        click(item);
        return next(home, screen);
    }

    private static View titled(View v, String title) {
        TextView t = v.findViewById(R.id.payItemTitle);
        if (t != null && v.hasOnClickListeners() && title.contentEquals(t.getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = titled(((ViewGroup) v).getChildAt(i), title);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void explore() {
        MainActivity home = logInFleet();
        System.out.println("I12 " + text(home, R.id.fleetName) + "|" + text(home, R.id.userName));
        try { open(home, "待支付", BillWaitForPayActivity.class); System.out.println("I12 ok1"); } catch (Throwable e) { e.printStackTrace(System.out); }
        try { open(home, "已支付", BillAlreadyPayActivity.class); System.out.println("I12 ok2"); } catch (Throwable e) { e.printStackTrace(System.out); }
        try { open(home, "收款管理", ChequesMagtActivity.class); System.out.println("I12 ok3"); } catch (Throwable e) { e.printStackTrace(System.out); }
        try { open(home, "财务管理", FleetMyWalletActivity.class); System.out.println("I12 ok4"); } catch (Throwable e) { e.printStackTrace(System.out); }
        try { open(home, "项目管理", ProjectMangerActivity.class); System.out.println("I12 ok5"); } catch (Throwable e) { e.printStackTrace(System.out); }
        try { open(home, "车辆召集", SendCarPlanListActivity.class); System.out.println("I12 ok6"); } catch (Throwable e) { e.printStackTrace(System.out); }
        try { open(home, "跟单作业", FleetBillRunningActivity.class); System.out.println("I12 ok7"); } catch (Throwable e) { e.printStackTrace(System.out); }
        try { open(home, "历史运单", FleetBillHistoryActivity.class); System.out.println("I12 ok8"); } catch (Throwable e) { e.printStackTrace(System.out); }
    }
}
