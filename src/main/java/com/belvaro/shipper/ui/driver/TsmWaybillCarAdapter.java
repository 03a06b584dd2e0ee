/*
 * Binds TsmWaybillCar rows to expandable list items. Each item has a content view with driver,
 * cargo and route details and a menu with call, ignore and mark buttons. Mark and ignore send
 * requests through CarModel with the application's user id. When the response rescode is 1200,
 * they call handleAcceptResult or handleDefendResult. Those hooks are empty here and overridden by
 * GrabBillDriverActivity's subclass. The holder is an inner class, so it shares the adapter's
 * image loader, application and hooks.
 */
package com.belvaro.shipper.ui.driver;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvaro.common.application.FkhApplicationHolder;
import com.belvaro.common.constant.ProjectStore;
import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.image.ImageDownLoader;
import com.belvaro.common.interfaces.ICallBack;
import com.belvaro.common.interfaces.INetObserver;
import com.belvaro.common.ui.CallActivity;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.numberUtils.DigitUtil;
import com.belvaro.common.utils.timeUtils.DateTimeUtils;
import com.belvaro.common.views.dialog.DialogUtils;
import com.belvaro.common.views.expandListItemView.ItemExpandMenu;
import com.belvaro.shipper.R;
import com.belvaro.shipper.adapter.MenuHolderAdapterImpl;
import com.belvaro.shipper.entity.TsmWaybillCar;
import com.belvaro.shipper.model.CarModel;
import com.belvaro.shipper.request.SpecialDriverRequ;
import com.belvaro.shipper.service.FkhApplication;
import com.belvaro.shipper.service.api.ISpecialCarService;

import java.util.List;

public class TsmWaybillCarAdapter extends MenuHolderAdapterImpl<TsmWaybillCar> {
 public INetObserver mINetObserver;
 public ImageDownLoader imageDownLoader;
 public FkhApplication app;

 public TsmWaybillCarAdapter(Context context, INetObserver netObserver, List<TsmWaybillCar> datas) {
   super(context, datas);
   imageDownLoader = new ImageDownLoader(context);
   mINetObserver = netObserver;
   // The cast requires the holder's context to be a FkhApplication.
   app = (FkhApplication)FkhApplicationHolder.getFkhApplication().getContext();
 }
 
 @Override
 public void onInitItemExpandMenu(ItemExpandMenu itemMenu) {
   itemMenu.setItemContentView(R.layout.list_item_grab_bill_driver);
   itemMenu.setItemMenuView(R.layout.frame_menu_grab_driver);
 }
 
 @Override
 public MenuViewContainer<TsmWaybillCar> instanceViewContainer(View convertView) {
   return new TsmWaybillCarHolder(convertView);
 }

 class TsmWaybillCarHolder extends MenuViewContainer<TsmWaybillCar> {

   public TsmWaybillCarHolder(View convertView) {
     super(convertView);
   }

   @Override
   public void onPrepareItemContent(TsmWaybillCar entity) {
     loadDriverIcon(entity, (ImageView) getTypeView(R.id.img_header_icon));
     setText(R.id.tv_license_plate_num, entity.getLicensePlateNo());
     setText(R.id.tv_date, DateTimeUtils.formatDateTime(entity.getLastUpdateTime(), "MM-dd HH:mm"));
     setText(R.id.tv_driver_name, entity.getDriverName());
     // The offer text uses payAmount, and the freight goes to the separate price field.
     setText(R.id.tv_offer, formatOffer(entity.getPayAmount()));
     setText(R.id.tv_cargo_type, entity.getCargoType());
     setText(R.id.tv_cargo_num, entity.getCargoNum());
     setText(R.id.tv_cargo_price, entity.getFreight());
     setText(R.id.tv_plan_name, entity.getPlanName());
     setText(R.id.tv_department_city, parseSegment(entity.getDepartureCity()));
     setText(R.id.tv_arrive_city, parseSegment(entity.getArrivalCity()));
   }

   public String parseSegment(String str) {
     if (TextUtils.isEmpty(str)) {
       return "";
     }

     // Keeps the segment after the first '#': "A#B" gives "B", "A#B#C" gives "B", "A#" splits to
     // ["A"] and gives "A", "#" splits to an empty array and gives "", and text without '#' is
     // returned unchanged.
     if (str.contains("#")) {
       String[] split = str.split("#");
       if (split.length > 1) {
         return split[1];
       } else if (split.length == 1) {
         return split[0];
       } else {
         return "";
       }
     }
     return str;
   }

   public String formatOffer(double offer) {
     String offerStr;
     // Values within 0.001 of zero, such as 0.0004, print the fixed zero text, while 12.5 or -3 go
     // through DigitUtil for formatting.
     if (Math.abs(offer) > 0.001) {
       offerStr = "报价" + DigitUtil.parseDoubleStringWithTrunk(offer) + "元";
     } else {
       offerStr = "报价0元";
     }
     return offerStr;
   }

   /**
    * Uses the icon if present, falls back to the photo, and only shows the default avatar when
    * both are empty; the avatar also serves as the loader's placeholder.
    */
   public void loadDriverIcon(TsmWaybillCar entity, ImageView typeView) {
     String driverIcon = entity.getDriverIcon();
     String driverPhoto = entity.getDriverPhoto();
     if (!TextUtils.isEmpty(driverIcon)) {
       imageDownLoader.setImageView(typeView, driverIcon, R.drawable.common_user_avatar, false);
     } else if (!TextUtils.isEmpty(driverPhoto)) {
       imageDownLoader.setImageView(typeView, driverPhoto, R.drawable.common_user_avatar, false);
     } else {
       // Setting the avatar explicitly stops a reused convertView from keeping the previous
       // driver's image.
       typeView.setImageResource(R.drawable.common_user_avatar);
     }
   }

   @Override
   public void registerMenuItemClickListener(ItemExpandMenu itemMenu) {
     itemMenu.registerMenuItemClickListener(R.id.btn_call, new CallListener());
     itemMenu.registerMenuItemClickListener(R.id.btn_defend, new DefendListener());
     itemMenu.registerMenuItemClickListener(R.id.btn_accept, new AcceptListener());
   }

   class AcceptListener implements View.OnClickListener {
     @Override
     public void onClick(View view) {
       TsmWaybillCar data = getData();
       acceptCar(TsmWaybillCarHolder.this, data);
     }
   }

   class DefendListener implements View.OnClickListener {
     @Override
     public void onClick(View view) {
       TsmWaybillCar data = getData();
       defendCar(TsmWaybillCarHolder.this, data);
     }
   }

   /**
    * The request carries the car info id, editCar false, FROM_TYPE_1, the waybill car id and the
    * current project id from ProjectStore.
    */
   private void markAsSpecialCar(final TsmWaybillCar car) {
     SpecialDriverRequ request = new SpecialDriverRequ();
     request.setId(car.getCarInfoId());
     request.setEditCar(false);
     request.setFrom(ISpecialCarService.FROM_TYPE_1);
     request.setWaybillCarId(car.getWaybillCarId());
     request.setProjectId(ProjectStore.getProjectId(app));
     CarModel.markCar(app.getUserId_2(), request, new ICallBack<BaseResp>() {
             @Override public void onSuccess(final BaseResp result) {
               // Only rescode 1200 moves on to the accept hook, and any other code just shows the
               // server message.
               if (result.getRescode() == 1200) {
                 String message = "驾驶员" + car.getDriverName() + " " + car.getLicensePlateNo() + " 已被成功添加到您的专车，您可以在计划派车中直接指派";
                 // With a context, the hook runs only when the dialog button is clicked; without
                 // one, the message is toasted and the hook runs at once.
                 if (mContext != null) {
                     DialogUtils.showShipperCustomDialog(mContext, message, new DialogInterface.OnClickListener() {
                     @Override public void onClick(DialogInterface dialogInterface, int i) {
                         handleAcceptResult(car, result);
                     }
                 });
                 } else {
                     ToastUtil.showMessage(message);
                     handleAcceptResult(car, result);
                 }
             } else {
                 ToastUtil.showMessage(result.getMessage());
             }
             }

             @Override public void onFail(String errorMessage) {
               // Prefixing "" turns a null error message into the text "null" before it is shown.
               ToastUtil.showMessage("" + errorMessage);
             }

             @Override public void onCompleted() {

             }
         });
   }

   private void ignoreCar(final TsmWaybillCar car) {
     CarModel.ignoreCar(app.getUserId_2(), car.getWaybillCarId(), new ICallBack<BaseResp>() {
             @Override public void onSuccess(BaseResp result) {
               // On 1200 the server message is shown and the defend hook runs, which reloads page
               // 1 in GrabBillDriverActivity; any other code only shows the message.
               if (result.getRescode() == 1200) {
                 ToastUtil.showMessage(result.getMessage());
                 handleDefendResult(result);
               } else {
                 ToastUtil.showMessage(result.getMessage());
               }
             }

             @Override public void onFail(String errorMessage) {
               ToastUtil.showMessage(errorMessage);
             }

             @Override public void onCompleted() {

             }
         });
   }

  /**
   * These delegate to the holder's private request methods so the click listeners keep the holder
   * and its data together.
   */
  public void acceptCar(TsmWaybillCarHolder tsmWaybillCarHolder, TsmWaybillCar data) {
    tsmWaybillCarHolder.markAsSpecialCar(data);
  }

  public void defendCar(TsmWaybillCarHolder tsmWaybillCarHolder, TsmWaybillCar data) {
   	tsmWaybillCarHolder.ignoreCar(data);
  }

  class CallListener implements View.OnClickListener {
     @Override
     public void onClick(View view) {
       // Asks for confirmation first, and reads the number again from getData when the button is
       // pressed.
       DialogUtils.alert(mContext, true, "提示", "是否拨打" + getData().getDriverMobileNo(), "确定",
           "取消", new DialogInterface.OnClickListener() {
             @Override
             public void onClick(DialogInterface dialog, int which) {
               CallActivity.makeCall(mContext, getData().getDriverMobileNo());
             }
           }, null);
     }
   }

   @Override
   public void onPrepareItemMenu(ItemExpandMenu itemMenu, TsmWaybillCar data) {
     super.onPrepareItemMenu(itemMenu, data);

     // The call button is disabled for rows with no mobile number.
     if (TextUtils.isEmpty(data.getDriverMobileNo())) {
       itemMenu.getMenuView(R.id.btn_call).setEnabled(false);
      } else {
       itemMenu.getMenuView(R.id.btn_call).setEnabled(true);
     }
     TextView markCarTv = (TextView) itemMenu.getMenuView(R.id.markCarTv);
   	 // Cars already marked special get a disabled accept button and a changed label, so they
   	 // cannot be marked twice from this menu.
   	 if (data.isSpecialCar()) {
         itemMenu.getMenuView(R.id.btn_accept).setEnabled(false);
         markCarTv.setText("已是项目车辆");
   	 } else {
         itemMenu.getMenuView(R.id.btn_accept).setEnabled(true);
         markCarTv.setText("标记项目车辆");
   	 }
   }
 }

  /**
   * These no-op hooks run after a successful ignore or mark, and subclasses override them to
   * react.
   */
  public void handleDefendResult(BaseResp baseResp) {
		
  }
	
  public void handleAcceptResult(TsmWaybillCar car, BaseResp baseResp) {
		
  }
}
