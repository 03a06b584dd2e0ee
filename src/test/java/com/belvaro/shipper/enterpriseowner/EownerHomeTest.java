package com.belvaro.shipper.enterpriseowner;

import com.belvaro.shipper.R;
import com.belvaro.shipper.enterpriseowner.carmanager.EownerCarmanagerActivity;
import com.belvaro.shipper.enterpriseowner.finance.EownerfinanceManagerActivity;
import com.belvaro.shipper.enterpriseowner.waybillmanager.EownerWaybillDetailDeptActivity;
import com.belvaro.shipper.enterpriseowner.waybillmanager.EownerWaybillmanagerActivity;
import com.belvaro.shipper.host.AppTest;
import com.belvaro.shipper.ui.LoginActivityTest;

import org.junit.Test;

import static com.belvaro.shipper.ui.project.plan.SendCarForProjectPlanActivityTest.seed;
import static org.junit.Assert.assertEquals;

/** Owner home (userType 9): Q1-Q3 from the home's entries. */
public class EownerHomeTest extends AppTest {

    static EownerHomeActivity logInOwner() {
        return LoginActivityTest.logIn("13800000009", "test1234", EownerHomeActivity.class);
    }

    @Test
    public void q1VehiclesAreListed() {
        seed("vehicles/vehicleList/2/90001", "{\"licensePlateNo\":\"冀A9Q001\",\"vehicleId\":9101}");
        EownerHomeActivity home = logInOwner();
        click(home, R.id.carManager);
        EownerCarmanagerActivity cars = next(home, EownerCarmanagerActivity.class);
        waitFor("the owner's vehicles", () -> cars.vehicles.size() == 1);
        assertEquals("冀A9Q001", cars.vehicles.get(0).getLicensePlateNo());
    }

    @Test
    public void q2FinanceShowsBalance() {
        EownerHomeActivity home = logInOwner();
        click(home, R.id.caiwuManager);
        EownerfinanceManagerActivity finance = next(home, EownerfinanceManagerActivity.class);
        waitFor("the balance", () -> !finance.tvUserBanlance.getText().toString().isEmpty());
    }

    @Test
    public void q3WaybillsSearchedByPlateOpenDetail() {
        seed("tms/waybill/addWaybillTms/90001", "{\"waybillId\":9201,\"waybillNo\":\"YD9Q01\",\"licensePlateNo\":\"冀A9Q002\"}");
        seed("tms/waybill/addWaybillTms/90001", "{\"waybillId\":9202,\"waybillNo\":\"YD9Q02\",\"licensePlateNo\":\"冀A9Q003\"}");
        EownerHomeActivity home = logInOwner();
        click(home, R.id.waybillManager);
        EownerWaybillmanagerActivity waybills = next(home, EownerWaybillmanagerActivity.class);
        waitFor("the owner's waybills", () -> waybills.waybills.size() == 2);
        type(waybills, R.id.et_search_plate, "冀A9Q003");
        click(waybills, R.id.btn_search);
        waitFor("the plate's waybill", () -> waybills.waybills.size() == 1);
        android.widget.ListView list = waybills.findViewById(R.id.list);
        list.performItemClick(null, 0, 0);
        assertEquals(9202L, next(waybills, EownerWaybillDetailDeptActivity.class).getIntent().getExtras().get("waybillId"));
    }
}
