/*
 * Shows one vehicle's details as a list of label and value rows. initView reads the
 * VehicleDetailResp passed under the "vehicle" extra, fills an insertion-ordered map with eight
 * rows, and hands it to the KeyValueListView. Most rows come from the nested VehicleEx, while the
 * fuel type comes from the response itself. A listener then gives every row the same label width.
 */
package com.belvaro.shipper.enterpriseowner.carmanager;

import butterknife.BindView;

import com.obnotia.support.ui.activity.BaseActivity;
import com.belvaro.authenticator.utils.AuthUtils;
import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.common.views.keyvalueview.KeyValueListView;
import com.belvaro.common.views.keyvalueview.KeyValueView;
import com.belvaro.common.views.titleview.TitleBar;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.VehicleDetailResp;
import com.belvaro.shipper.entity.VehicleEx;

import java.util.LinkedHashMap;

public class EownerCarDetailActivity
  extends BaseActivity
{

  @BindView(R.id.titleBar)
  public TitleBar titleBar;

  @BindView(R.id.keyValueListView)
  public KeyValueListView keyValueListView;

  @Override
  public int getLayout()
  {
    return R.layout.activity_enterprise_car_detail;
  }

  @Override
  public void initView()
  {
    // Precondition: the starting intent must carry this extra, which EownerCarmanagerActivity puts
    // under the same key; without it detailResp is null and the next line throws
    // NullPointerException.
    VehicleDetailResp detailResp = (VehicleDetailResp)getIntent().getSerializableExtra("vehicle");
    VehicleEx vehicle = detailResp.getVehicle();
    // LinkedHashMap keeps insertion order, so the rows appear in exactly the order of the puts
    // below.
    LinkedHashMap map = new LinkedHashMap();
    map.put("车牌号码", vehicle.getLicensePlateNo());
    map.put("车辆所有人", vehicle.getHolderName());
    map.put("燃料类型", detailResp.getFuelTypeStr());
    map.put("车辆类型", vehicle.getCarType());
    map.put("车长", vehicle.getCarLength());
    map.put("车轴", vehicle.getAxleNum());
    map.put("核载", vehicle.getCargoTonnage());
    map.put("车辆状态",AuthUtils.getAuthString(vehicle.getAuthentication()));
    this.keyValueListView.setKeyValues(map, new KeyValueListView.KeyValueListViewListener()
    {
      @Override
      public void onKeyValueView(String key, String value, KeyValueView keyValueView)
      {
        // Every row gets a 90 dp label column, so values line up regardless of label length.
        keyValueView.setKeyWidth(ViewUtil.dp2px(EownerCarDetailActivity.this,90));
      }
    });
  }
}
