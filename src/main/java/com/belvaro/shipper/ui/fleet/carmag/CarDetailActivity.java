/*
 * Shows one fleet vehicle's details. It starts from a VehicleDetailResp passed in the intent and
 * finishes at once if that is missing. It binds that detail first, then asks the server for the
 * combined car detail by the plate shown, which overwrites the same text views, sets carInfo and
 * lists the drivers. The two OBD entries (alarms and the OBD web page) work only once carInfo is
 * set. When the vehicle's isFree flag is 1, a title button removes it from the fleet after a
 * confirm dialog and returns RESULT_OK.
 */
package com.belvaro.shipper.ui.fleet.carmag;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvaro.adapterlib.CommonAdapter;
import com.belvaro.adapterlib.ViewHolder;
import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.image.ImageDownLoader;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.ui.CommonWebActivity;
import com.belvaro.common.ui.baseactivity.BaseTitleActivity;
import com.belvaro.common.utils.CommonUtils;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.actUtils.ActivityUtils;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.common.utils.ui.TemplateTitleUtil;
import com.belvaro.common.utils.viewUtils.RepeatClickUtils;
import com.belvaro.common.views.dialog.DialogUtils;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.CarInfo;
import com.belvaro.shipper.entity.DriverObdResp;
import com.belvaro.shipper.entity.GeneralCarDetailResp;
import com.belvaro.shipper.entity.GpsRealData;
import com.belvaro.shipper.entity.Siji;
import com.belvaro.shipper.entity.Vehicle;
import com.belvaro.shipper.entity.VehicleDetailResp;
import com.belvaro.shipper.entity.VehicleEx;
import com.belvaro.shipper.entity.VehicleOwner;
import com.belvaro.shipper.service.api.ICarService;
import com.belvaro.shipper.service.api.IOBDService;
import com.belvaro.shipper.ui.alarm.AlarmManageActivity;
import com.belvaro.shipper.utils.CallUtils;
import com.belvaro.shipper.utils.Utils;
import com.elmeno.ViewInjector;
import com.elmeno.view.annotation.ViewResource;
import com.elmeno.view.annotation.event.OnClickEvent;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class CarDetailActivity extends BaseTitleActivity {
	public static final String KEY_DRIVER_ID = "key_driver_id";
	
	@ViewResource("img_header_icon")
	public ImageView headerIcon;
	@ViewResource("tv_car_type")
	public TextView carType;
	public Vehicle vehicle;
	@ViewResource("tv_car_length")
	public TextView carLength;
	@ViewResource("tv_car_tonnage")
	public TextView carTonnage;
	@ViewResource("tv_car_alex")
	public TextView axleNum;
	@ViewResource("tv_car_brand")
	public TextView carBrand;
	@ViewResource("ll_driver_obd_layout")
	public View driverObdLayout;
	@ViewResource("ll_obd_status_layout")
	public View obdStatusLayout;
	/**
	 * Created in onCreate before any driver row is built, because SijiAdapter.convert loads
	 * avatars through it.
	 */
	public ImageDownLoader imageDownLoader;
	@ViewResource("carDetailInfoTag")
	public TextView carDetailInfoTag;
	@ViewResource("carOwer")
	public TextView carOwner;
	@ViewResource("tv_fuelType")
	public TextView fuelType;
	@ViewResource("ll_drivers_container")
	public LinearLayout driversContainer;
	/**
	 * 车辆信息
	 */
	public CarInfo carInfo = null;
	/**
	 * 综合详情数据
	 */
	public GeneralCarDetailResp generalCarDetail = null;
	/**
	 * gps数据
	 */
	public GpsRealData gpsRealData = null;
	/**
	 * Required: onCreate finishes the activity when this or its vehicle is null, so the other
	 * methods read getVehicle() without a null check.
	 */
	public VehicleDetailResp vehicleDetail;
	/**
	 * Read from the "projectId" extra, 0 when absent, and sent only with the delete request.
	 */
	public long projectId;
	
	/**
	 * Set by initTitle from getPlateNo(); the server detail query and the remove dialog's text
	 * both use it.
	 */
	public String plateNo;
	
	private void initTitle() {
		plateNo = vehicleDetail.getVehicle().getPlateNo();
        Utils.getlicensePlateNo(plateNo);
		showNormTitleBar(plateNo);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fleet_car_detail);
		vehicle = (Vehicle) getIntent().getSerializableExtra("data");
		this.vehicleDetail = (VehicleDetailResp)getIntent().getSerializableExtra("vehicleDetail");
		// A missing extra gives 0, which deleteFleetCar would send as the project id.
		this.projectId = getIntent().getLongExtra("projectId", 0L);
		if(vehicleDetail == null || vehicleDetail.getVehicle() == null) {
			ToastUtil.showMessage("车辆信息错误");
			finish();
			return;
		}
		// Must run before loadCarDetail, which queries by the plateNo set here.
		initTitle();
		onInit();
		imageDownLoader = new ImageDownLoader(this);
		// Views are injected here, so setupRemoveButton and bindVehicleDetail, which write to
		// injected views, must come after this line.
		ViewInjector.inject(this);
		// The detail passed in the intent shows first; the server detail, fetched by the plate it
		// shows, then fills in carInfo and the drivers.
		if(vehicleDetail != null) {
			setupRemoveButton();
			bindVehicleDetail(vehicleDetail);
		}
		loadCarDetail();
	}

	/**
	 * Opens the car's alarms once the server detail has set carInfo; before that the tap does
	 * nothing.
	 */
	@OnClickEvent("ll_driver_obd_layout")
	public void onObdAlarmClicked(View view) {
		// Returns early whenever RepeatClickUtils.check() is true, so a tap it flags opens
		// nothing; the same guard starts onObdStatusClicked.
		if(RepeatClickUtils.check()) {
			return;
		}
		
		if(carInfo != null) {
			Bundle bundle = new Bundle();
			// The alarms screen receives carInfo's user id under the "CAR_ID" key.
			bundle.putLong("CAR_ID", carInfo.getUserId());
			
			ActivityUtils.gotoModel(this, AlarmManageActivity.class, bundle);
		}
	}
	
	/**
	 * Opens the OBD web page at the app's server base plus "appApiAction/index.action". It posts
	 * the local carInfo's OBD fields when it has a SIM number; otherwise it looks the OBD data up
	 * first in loadObdWebPage.
	 */
	@OnClickEvent("ll_obd_status_layout")
	public void onObdStatusClicked(View view) {
		if(RepeatClickUtils.check()) {
			return;
		}
		
		if(carInfo == null) {
			toast("没有车辆信息，不能查询");
			return;
		}
		
		if(StringUtils.isNotEmpty(carInfo.getObdSimNo())) {
			HashMap<String, String> params = new HashMap<String, String>();
			String appKey = CommonUtils.getStringFromApp(getActivity(), "FAPPKEY");
			// CommonUtils.getOS picks the server base from the "FAPPKEY" app value; loadObdWebPage
			// builds the same URL in each branch.
			String url = CommonUtils.getOS(getActivity(), appKey) + "appApiAction/index.action";

            params.put("obdSimNo", carInfo.getObdSimNo());
            params.put("obdNo", carInfo.getObdNo());
            params.put("driverMobileNo", carInfo.getMobileNo());
            params.put("licensePlateNo", carInfo.getLicensePlateNo());
            Bundle bundle = new Bundle();
            bundle.putString("key_url", url);
            bundle.putSerializable("key_param", params);
            bundle.putBoolean("close_button_mask", false);
    		ActivityUtils.gotoModel(getActivity(), CommonWebActivity.class, bundle);
		}
		else {
			// An empty SIM number on carInfo falls back to a server lookup by carInfo.getId().
			loadObdWebPage();
		}
	}

	/**
	 * Fetches the combined detail for the current user and plate. Only a success response is
	 * handled here, so on failure the intent detail stays on screen and carInfo stays null.
	 */
	private void loadCarDetail() {
		
		HttpClient.sendRequest(this,
                new HttpServicesHolder<ICarService, GeneralCarDetailResp>() {
                    @Override
                    public Observable<GeneralCarDetailResp> getHttpObservable(ICarService service) {
                        return service.getFleetCarDetailInfo(app.getUserId_2(), plateNo);
                    }
                },
                new BaseHttpObserver<GeneralCarDetailResp>() {
                    @Override
                    public void handleResultOkResp(GeneralCarDetailResp generalCarDetailResp) {
                        generalCarDetail = generalCarDetailResp;
                        // carInfo is assigned here even if bindCarInfo later returns early on a
                        // null value, so the OBD taps depend only on the response's car info.
                        carInfo = generalCarDetail.getCarInfo();
                        setupRemoveButton();
                        bindCarDetail(generalCarDetail);
                    }
                });
	}
	
	/**
	 * Looks up the OBD record by car id and opens the web page in every handled outcome. A record
	 * with a SIM number fills the four parameters; a record without one, or a no-data response,
	 * sends them as empty strings.
	 */
	private void loadObdWebPage() {
		HttpClient.sendRequest(this, new HttpServicesHolder<IOBDService, DriverObdResp>() {
					@Override
					public Observable<DriverObdResp> getHttpObservable(IOBDService service) {
						return service.getSocialUserInfo(carInfo.getId());
					}
				},
				new BaseHttpObserver<DriverObdResp>(){
					// Gives the four keys the web page expects, each set to an empty string, so
					// the page always receives the same parameter names.
					private HashMap<String, String> getSocialParams() {
						HashMap<String, String> params = new HashMap<String, String>();
						params.put("obdSimNo", "");
						params.put("obdNo", "");
						params.put("driverMobileNo", "");
						params.put("licensePlateNo", "");
						
						return params;
					}
					
					@Override
					public void handleResultOkResp(DriverObdResp resp) {
						HashMap<String, String> params = getSocialParams();
						if(resp.getDriverObd() != null && StringUtils.isNotEmpty(resp.getDriverObd().getObdSimNo())) {
							String appKey = CommonUtils.getStringFromApp(getActivity(), "FAPPKEY");
							String url = CommonUtils.getOS(getActivity(), appKey) + "appApiAction/index.action";

							params.put("obdSimNo", resp.getDriverObd().getObdSimNo());
							params.put("obdNo", resp.getDriverObd().getObdNo());
							params.put("driverMobileNo", resp.getDriverObd().getDriverMobileNo());
							params.put("licensePlateNo", resp.getDriverObd().getLicensePlateNo());
							Bundle bundle = new Bundle();
							bundle.putString("key_url", url);
							bundle.putSerializable("key_param", params);
							bundle.putBoolean("close_button_mask", false);
				   			ActivityUtils.gotoModel(getActivity(), CommonWebActivity.class, bundle);
						}
						else {
							// Reached when the response has no OBD record or its SIM number is
							// empty; the page still opens with the empty parameters.
							String appKey = CommonUtils.getStringFromApp(getActivity(), "FAPPKEY");
							String url = CommonUtils.getOS(getActivity(), appKey) + "appApiAction/index.action";

							Bundle bundle = new Bundle();
							bundle.putString("key_url", url);
							bundle.putSerializable("key_param", params);
							bundle.putBoolean("close_button_mask", false);
				   			ActivityUtils.gotoModel(getActivity(), CommonWebActivity.class, bundle);
						}
					}
					
					@Override
					public void handleResultNoDataResp(DriverObdResp resp) {
						HashMap<String, String> params = getSocialParams();
						String appKey = CommonUtils.getStringFromApp(getActivity(), "FAPPKEY");
						String url = CommonUtils.getOS(getActivity(), appKey) + "appApiAction/index.action";
						Bundle bundle = new Bundle();
						bundle.putString("key_url", url);
						bundle.putSerializable("key_param", params);
						bundle.putBoolean("close_button_mask", false);
			   			ActivityUtils.gotoModel(getActivity(), CommonWebActivity.class, bundle);
					}
				});
	}

	/**
	 * Adds the title's remove button only when getIsFree() is exactly 1. It runs again after the
	 * server detail arrives and sets the same listener, because the decision reads only the intent
	 * detail.
	 */
	private void setupRemoveButton() {
		if(1 == vehicleDetail.getVehicle().getIsFree()) {
			setTitleRightBtnText("移除");

			setRightBtnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					// DialogUtils decides which of the two buttons calls the listener below; the
					// which argument is not checked.
					DialogUtils.showShipperCustomDialog(getActivity(), 
							"取消", "确定", "您确定要移除该车队车辆吗？\n" + plateNo,
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									deleteFleetCar();
								}
							});
				}
			});
		}
	}

	/**
	 * Uses getLicensePlateNo() for the title, whereas initTitle used getPlateNo(). The owner view
	 * gets the holder name, which bindCarInfo replaces only when the server sends an owner.
	 */
	private void bindVehicleDetail(VehicleDetailResp vehicleDetail) {
		if(vehicleDetail == null) {
			return;
		}
		VehicleEx vehicleEx = vehicleDetail.getVehicle();
		String plateNo = vehicleEx.getLicensePlateNo();
		Utils.getlicensePlateNo(plateNo);
		TemplateTitleUtil.setTitle(this, plateNo);
		setText(this.carType, vehicleEx.getCarType());
		setText(this.carLength, vehicleEx.getCarLength());
		setText(this.carTonnage, vehicleEx.getCargoTonnage());
		setText(this.axleNum, vehicleEx.getAxleNum());
		setText(this.carBrand, vehicleEx.getCarBrand());
		setText(this.fuelType, vehicleEx.getFuelTypeString());
		setText(this.carOwner, vehicleEx.getHolderName());
	}

	/**
	 * The request body is built inside getHttpObservable, so it reads projectId and the vehicle id
	 * when the request is sent. Only the id of this one vehicle goes into the ids string.
	 */
	private void deleteFleetCar() {
		HttpClient.sendRequest(this, new HttpServicesHolder<ICarService, BaseResp>() {
			@Override
			public Observable<BaseResp> getHttpObservable(ICarService service) {
				DeleteFleetCarReq fleetCarReq = new DeleteFleetCarReq();
				fleetCarReq.setProjectId(projectId);
				fleetCarReq.setVehicleIdsStr(vehicleDetail.getVehicle().getId() + "");
				return service.deleteFleetCar(app.getUserId_2(), fleetCarReq);
			}
		}, new BaseHttpObserver<BaseResp>() {
			@Override
			public void handleResultOkResp(BaseResp resp) {
				ToastUtil.showMessage(resp.getMessage());
				// RESULT_OK tells the caller the vehicle left the fleet; failures leave the screen
				// open with no result set.
				setResult(RESULT_OK);
				finish();
			}
		});
	}
	
	/**
	 * A null response keeps everything bindVehicleDetail showed, including hidden or visible
	 * driver views.
	 */
	private void bindCarDetail(GeneralCarDetailResp response) {
		if(response == null) {
			return;
		}
		
		bindCarInfo(response.getCarInfo(), response.getOwner());
		bindDrivers(response.getSijis());
	}
	
	private void bindCarInfo(CarInfo carInfo, VehicleOwner owner) {
		if(carInfo == null) {
			return;
		}
		
		this.carInfo = carInfo;
		setText(this.carType, carInfo.getCarType());
		setText(this.carLength, carInfo.getCarLength());
		setText(this.carTonnage, carInfo.getCargoTonnage());
		setText(this.axleNum, carInfo.getAxleNum());
		setText(this.carBrand, carInfo.getCarBrand());
		setText(this.fuelType, carInfo.getFuelTypeString());
		// A null owner keeps the holder name set from the intent detail.
		if(owner != null) {
			setText(this.carOwner, owner.getOwnerName());
		}
	}
	
	/**
	 * Rebuilds the driver list from scratch: sorted rows with a separator between neighbours, e.g.
	 * 3 drivers give 3 rows and 2 lines.
	 */
	private void bindDrivers(List<Siji> drivers) {
		// Clearing first keeps a second call from adding rows twice.
		this.driversContainer.removeAllViews();
		// Visibility follows the raw list, so a list holding only nulls shows the tag and an empty
		// container.
		if(drivers == null || drivers.isEmpty()) {
			carDetailInfoTag.setVisibility(View.GONE);
			driversContainer.setVisibility(View.GONE);
		}
		else {
			carDetailInfoTag.setVisibility(View.VISIBLE);
			driversContainer.setVisibility(View.VISIBLE);
		}

        List<Siji> users = new ArrayList<Siji>();
        if(drivers != null) {
            for(Siji siji : drivers) {
                if(siji != null) {
                    users.add(siji);
                }
            }
        }
		
		if(users.isEmpty()) {
			return;
		}
        // Uses Siji's natural ordering, so Siji must be Comparable.
        Collections.sort(users);
		int seperatorLineMargin = (int) getResources().getDimension(R.dimen.lenght_pix_30);
		LayoutInflater inflater = LayoutInflater.from(this);
		// getView is called with a null convertView, so each row is a newly inflated view that
		// stays in the container.
		CommonAdapter<Siji> adapter = new SijiAdapter(this, users, R.layout.frame_driver_info);
		int size = users.size();
		for(int i = 0; i < size; ++ i) {
			driversContainer.addView(adapter.getView(i, null, driversContainer));
			if(i < (size -1)) {
				// Inflating with driversContainer as parent but not attached gives
				// LinearLayout.LayoutParams, which the cast on the next line relies on; the
				// margins inset the line on the left and right.
				View seperatorLine = inflater.inflate(R.layout.frame_sparator_line, driversContainer, false);
				((LinearLayout.LayoutParams)seperatorLine.getLayoutParams()).setMargins(seperatorLineMargin, 0, seperatorLineMargin, 0);
				driversContainer.addView(seperatorLine);
			}
		}
	}

	/**
	 * Fills one frame_driver_info row per driver.
	 */
	class SijiAdapter extends CommonAdapter<Siji> {
		public SijiAdapter(Context context, List<Siji> data, int layout) {
			super(context, data, layout);
		}

		@Override
		public void convert(ViewHolder holder, Siji driver) {
			ImageView ivDriverIcon = holder.getView(R.id.img_header_icon);
			// A blank driver icon falls back to the driver photo, and both use the default avatar
			// as a placeholder.
			if(StringUtils.isNotBlank(driver.getDriverIcon())) {
				imageDownLoader.setImageView(ivDriverIcon, driver.getDriverIcon(), R.drawable.common_user_avatar, false);
			}
			else {
				imageDownLoader.setImageView(ivDriverIcon, driver.getDriverPhoto(), R.drawable.common_user_avatar, false);
			}
			holder.setText(R.id.tv_user_name, driver.getDriverName());
			holder.setText(R.id.tv_user_type, driver.getTypeString());
			holder.setText(R.id.tv_user_phone, driver.getMobileNo());
			
			// The type label is forced visible and the message button hidden, so only calling is
			// offered.
			holder.getView(R.id.tv_user_type).setVisibility(View.VISIBLE);
			holder.getView(R.id.btn_send_message).setVisibility(View.GONE);
			holder.getView(R.id.btn_call_driver).setOnClickListener(new CallDriverClickListener(driver));
		}
		
		/**
		 * Holds its own driver, so each row's call button dials that row's number.
		 */
		class CallDriverClickListener implements View.OnClickListener {
			public Siji driver;
			public CallDriverClickListener(Siji driver) {
				this.driver = driver;
			}

			@Override
			public void onClick(View v) {
                // A blank mobile number makes the tap do nothing; otherwise the call goes through
                // CallUtils with the current user id.
                if(StringUtils.isBlank(this.driver.getMobileNo())) {
                    return;
                }

                CallUtils.makeCall(getActivity(),
                        this.driver.getMobileNo(),
                        app.getUserId_2());
			}
		}
	}
}
