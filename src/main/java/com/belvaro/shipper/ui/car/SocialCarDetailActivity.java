/*
 * Shows one car passed in as the "SocialCarItem" extra, then asks the server for the social user
 * info of the current user and that car's vid. The car fields and photo are filled at once; when
 * the response arrives, the title becomes the vehicle number and the owner is shown as a single
 * driver row. Rows are built by SijiAdapter but added straight into a LinearLayout, with separator
 * lines between them, and each row's call button dials the stored phone number.
 */
package com.belvaro.shipper.ui.car;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvaro.adapterlib.CommonAdapter;
import com.belvaro.adapterlib.ViewHolder;
import com.belvaro.common.image.ImageDownLoader;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.ui.CommonAbstractBaseActivity;
import com.belvaro.common.utils.ValueHelper;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.common.utils.ui.TemplateTitleUtil;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.Siji;
import com.belvaro.shipper.entity.SocialCarItem;
import com.belvaro.shipper.entity.SocialUserInfo;
import com.belvaro.shipper.entity.SocialUserInfoResp;
import com.belvaro.shipper.service.api.ICarService;
import com.belvaro.shipper.utils.CallUtils;
import com.elmeno.ViewInjector;
import com.elmeno.view.annotation.ViewResource;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class SocialCarDetailActivity extends CommonAbstractBaseActivity {
	@ViewResource("tv_car_color")
	public TextView carColorView;
	@ViewResource("tv_car_type")
	public TextView carTypeView;
	@ViewResource("tv_car_lenght")
	public TextView carLengthView;
	@ViewResource("tv_car_tonnage")
	public TextView carTonnageView;
	@ViewResource("img_car_photo")
	public ImageView carPhotoView;

	@ViewResource("ll_drivers_container")
	public LinearLayout driversContainer;
	/**
	 * Created in onCreate before loadCarDetail runs; shared by the car photo and by every driver
	 * row's avatar.
	 */
	public ImageDownLoader imageDownLoader;

	public SocialCarItem socialCarItem;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_social_car_detail);
		ViewInjector.inject(this);
		imageDownLoader = new ImageDownLoader(this);
		TemplateTitleUtil.registerBackEnvent(this);
		// A missing extra leaves the screen empty, because loadCarDetail returns at once on null.
		loadCarDetail((SocialCarItem) getIntent().getSerializableExtra("SocialCarItem"));
	}
	private void setTitle(String title){
		TemplateTitleUtil.setTitle(this, title);
	}
	private void loadCarDetail(final SocialCarItem item) {
		if(item==null){return;}
		setText(carColorView, item.getCarColor());
		setText(carTypeView, item.getVcltype());
		// The value is placed into a pattern with the unit appended: 米 is metres, and 吨 below is
		// tonnes.
		setText(carLengthView, ValueHelper.formatToString("%s米",  item.getVehicleLength()));
		setText(carTonnageView, ValueHelper.formatToString("%s吨",  item.getRatifyLoad()));
		imageDownLoader.setImageView(carPhotoView, item.getImg(), R.drawable.pic_upload_default, false);

		// Cleared before the request, so rows from an earlier load never show while the answer is
		// pending.
		driversContainer.removeAllViews();

		// The request runs asynchronously; the observer's handler runs only for a successful
		// reply, and a reply without user info changes nothing.
		HttpClient.sendRequest(this, new HttpServicesHolder<ICarService,SocialUserInfoResp>(){

					@Override
					public Observable<SocialUserInfoResp> getHttpObservable(
							ICarService carService)
							 {
						return carService.getSocialUserInfo(app.getUserId_2(),
								item.getVid());
					}
				}, new BaseHttpObserver<SocialUserInfoResp>() {

					@Override
					public void handleResultOkResp(SocialUserInfoResp response) {
						SocialUserInfo socialInfo = response.getSocialUserInfo();
						if (socialInfo != null) {
							setTitle(socialInfo.getVehicleno());
							// Only the owner's name and phone are copied, so the row shows the
							// default avatar because no icon is set.
							Siji siji = new Siji();
							siji.setDriverName(socialInfo.getVehicleOwnerName());
							siji.setMobileNo(socialInfo.getVehicleOwnerPhone());
							List<Siji> sijiList = new ArrayList<Siji>();
							sijiList.add(siji);
							showDrivers(sijiList);
						}
					}
				});
	}

	/**
	 * Used only to build row views through getView; it is never attached to a list widget.
	 */
	class SijiAdapter extends CommonAdapter<Siji> {

		public SijiAdapter(Context context, List<Siji> datas, int layoutId) {
			super(context, datas, layoutId);
		}

		@Override
		public void convert(ViewHolder viewHolder, Siji item) {
			ImageView headImageView = viewHolder.getView(R.id.img_header_icon);

			imageDownLoader.setImageView(headImageView, item.getDriverIcon(),
					R.drawable.common_user_avatar, false);
			viewHolder.setText(R.id.tv_user_name, item.getDriverName());
			viewHolder.setText(R.id.tv_user_phone, item.getMobileNo());
			// The type label and message button are hidden, leaving the call button as the only
			// action.
			viewHolder.getView(R.id.tv_user_type).setVisibility(View.GONE);
			viewHolder.getView(R.id.btn_send_message).setVisibility(View.GONE);
			ImageView callDriverButton = viewHolder
					.getView(R.id.btn_call_driver);
			callDriverButton
					.setImageResource(R.drawable.icon_waybill_detail_call);

			callDriverButton.setOnClickListener(new CallDriverClickListener(
					item));
		}

		class CallDriverClickListener implements View.OnClickListener {
			public Siji siji;

			public CallDriverClickListener(Siji siji) {
				this.siji = siji;
			}

			@Override
			public void onClick(View v) {
				// A blank number is ignored rather than starting a call with nothing to dial.
				if (StringUtils.isBlank(siji.getMobileNo())) {
					return;
				}
				CallUtils.makeCall(SocialCarDetailActivity.this.getActivity(), siji.getMobileNo(),
						app.getUserId_2());
			}

		}
	}

	/**
	 * Rebuilds the container from the list: null entries are dropped, a row is added for each
	 * driver, and separators go only between rows, so three drivers give five child views.
	 */
	private void showDrivers(List<Siji> sijiList) {
		driversContainer.removeAllViews();
		if (null == sijiList) {
			return;
		}
		List<Siji> inputedSijiList = new ArrayList<Siji>();
		for (Siji siji : sijiList) {
			if (null != siji) {
				inputedSijiList.add(siji);
			}
		}
		if (inputedSijiList.isEmpty()) {
			return;
		}
		// The dimension value is used as the separator's left and right margin, indenting the line
		// from both edges.
		int interval = (int) getResources()
				.getDimension(R.dimen.lenght_pix_30);
		LayoutInflater inflater = LayoutInflater.from(this);
		CommonAdapter<Siji> sijiAdapter = new SijiAdapter(this,
				inputedSijiList, R.layout.frame_driver_info);
		int sijiCount = inputedSijiList.size();
		for (int i = 0; i < sijiCount; i++) {
			// Passing null as the convert view makes the adapter build a fresh row for each
			// position.
			driversContainer.addView(sijiAdapter.getView(i, null,
					driversContainer));
			if (i < sijiCount - 1) {
				View sep = inflater.inflate(R.layout.frame_sparator_line,
						driversContainer, false);
				LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) sep
						.getLayoutParams();
				layoutParams.setMargins(interval, 0, interval, 0);
				driversContainer.addView(sep);
			}
		}
	}

}
