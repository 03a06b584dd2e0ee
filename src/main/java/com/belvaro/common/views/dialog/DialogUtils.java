/*
 * Static helpers that build, configure and show CustomDialog, InputDialog and date-picker dialogs
 * for a Context, mostly by chaining setters on a new CustomDialog and then calling show(). Many
 * overloads only fill in nulls or fixed texts and hand off to a few workers
 * (showDefaultDriverCustomDialog, showDefaultHintCustomDialog, the eight-argument alert and the
 * nested classes' WithTitle methods), which put resource-string defaults in place of empty texts.
 * Shared static state is the single reused CommonAlertDialog from getDialog and the weak reference
 * to the last dialog opened by the eight-argument alert, which that method closes before opening
 * the next. Many methods catch exceptions, so callers get null or a dialog that may not be
 * showing. showGlobalDialog checks the overlay permission before turning a dialog's window into a
 * system-level overlay.
 */
package com.belvaro.common.views.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.belvaro.common.filters.InputFilterEmoji;
import com.belvaro.common.utils.ResourceUtil;
import com.belvaro.common.utils.appUtils.SystemUtils;
import com.belvaro.common.utils.logUtils.LogUtil;
import com.belvaro.common.utils.logUtils.LoggerCapture;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.common.views.timepicker.DateYyyyMmDdHhMmSsPickerDialog;
import com.belvaro.common.views.timepicker.DateYyyyMmDdPickerDialog;
import com.belvaro.common.views.timepicker.LimitDatePickerDialog;
import com.belvaro.common.views.timepicker.OnDateTimeSetListener;
import com.belvaro.commonlib.R;

import java.lang.ref.WeakReference;
import java.util.Date;

public class DialogUtils {

	/**
	 * Single instance handed out by getDialog; every caller shares it, so a later caller's setup
	 * replaces an earlier one's.
	 */
	public static CommonAlertDialog commonAlertDialog;

	/**
	 * Lazily creates the shared instance, then, if it is still added, dismisses it without needing
	 * saved state and clears its previous content, so each caller starts from an empty dialog.
	 * synchronized keeps two threads from creating two instances or clearing it at the same time.
	 */
	public static synchronized CommonAlertDialog getDialog(){
			if(commonAlertDialog == null){
					commonAlertDialog = new CommonAlertDialog();
			}
			if(commonAlertDialog.isAdded()){
				commonAlertDialog.dismissAllowingStateLoss();
			}
			commonAlertDialog.clearAll();
			return commonAlertDialog;
	}

	public static void alert(Context context, String content) {
		// Uses a fixed title literal and shows the one-button hint dialog, whose right button has
		// no listener.
		alert(context,"提示",content );
	}
	public static void alert(Context context, String title, String content) {
		showDefaultHintCustomDialog(context, title, content);
	}

	public static void alert(Context context, boolean isShowTitle, String title, String message,
			DialogInterface.OnClickListener onRightClickListener,
			DialogInterface.OnClickListener onLeftClickListener) {
		// Fixed literals are used for both button texts; the right listener comes first here,
		// matching the eight-argument alert's order.
		alert(context, isShowTitle, title, message, "确定", "取消", onRightClickListener, onLeftClickListener);
	}

	public static CustomDialog showCustomDialog(Context context,
			String left, String right, String message,
			DialogInterface.OnClickListener onRightClickListener){
		// left and right become the left and right button texts; no left listener is passed, and
		// empty texts fall back to the resource defaults.
		return showShipperCustomDialog(context, left, right, message, onRightClickListener);
	}

	/**
	 * 显示Driver端默认自定义样式对话框
	 * @param context context
	 * @param title 标题默认为"提示"
	 * @param leftBtnText 左边按钮默认为"取消"
	 * @param rightBtnText 右边按钮默认为"确定"
	 * @param message message
	 * @param onClickListener 左边按钮点击监听
	 * @param rightOnClick 右边按钮点击事件
	 * @return CustomDialog
	 */
	public static CustomDialog showDefaultCustomDialog(Context context, String title,	String leftBtnText, String rightBtnText, String message,DialogInterface.OnClickListener onClickListener, DialogInterface.OnClickListener rightOnClick){
		return showDefaultDriverCustomDialog(context, title, leftBtnText, rightBtnText, message, onClickListener, rightOnClick);
	}

	/**
	 * 显示Driver端默认自定义样式对话框
	 * @param context context
	 * @param message message
	 * @param onClickListener 右边按钮点击监听
	 * @return CustomDialog
	 */
	public static CustomDialog showDriverCustomDialog(Context context,
		String left, String right, String message,
		DialogInterface.OnClickListener onClickListener) {
		// A null title falls back to dialog_default_title; only the right button gets a listener.
		return showDefaultDriverCustomDialog(context, null, left, right, message, null, onClickListener);
	}

	/**
	 * 显示Shipper默认自定义样式对话框
	 * @param context
	 * @param message
	 * @param onClickListener 右边按钮点击监听
	 * @return
	 */
	public static CustomDialog showShipperCustomDialog(Context context, String message, DialogInterface.OnClickListener onClickListener) {
		// Every text except the message is null, so the title and both buttons use the resource
		// defaults.
		return showDefaultShipperCustomDialog(context, null, null, null, message, null, onClickListener);
	}

	/**
	 * 显示Shipper默认自定义样式对话框
	 * @param context
	 * @param rightBtnText 右侧按钮text
	 * @param message
	 * @param onClickListener 右边按钮点击监听
	 * @return
	 */
	public static CustomDialog showShipperCustomDialog(Context context, String rightBtnText, String message, DialogInterface.OnClickListener onClickListener) {
		return showDefaultShipperCustomDialog(context, null, null, rightBtnText, message, null, onClickListener);
	}
	/**
	 * 显示Shipper端默认自定义样式对话框(带取消button)
	 * @param context
	 * @param message
	 * @param onClickListener 右边按钮点击监听
	 * @param cancelOnClick 左边按钮
	 * @return
	 */
	public static CustomDialog showShipperCustomDialog(Context context,String message,OnClickListener onClickListener,OnClickListener cancelOnClick) {
		// Arguments swap position here: cancelOnClick goes to the left button and onClickListener
		// to the right one.
		return showDefaultShipperCustomDialog(context, null, null, null, message, cancelOnClick,onClickListener);
	}

	/**
	 * 显示Shipper默认自定义样式对话框(带取消button)
	 * @param context
	 * @param leftBtnText 左侧按钮text
	 * @param rightBtnText 右侧按钮text
	 * @param message
	 * @param onClickListener 右边按钮点击监听
	 * @return
	 */
	public static CustomDialog showShipperCustomDialog(Context context, String leftBtnText, String rightBtnText, String message, DialogInterface.OnClickListener onClickListener) {
		return showDefaultShipperCustomDialog(context, null, leftBtnText, rightBtnText, message, null, onClickListener);
	}

	/**
	 * 显示Shipper端默认自定义样式对话框(带取消button)
	 * @param context
	 * @param title 标题默认为"提示"
	 * @param leftBtnText 左侧按钮text
	 * @param rightBtnText 右侧按钮text
	 * @param message
	 * @param cancelOnClick 左边按钮
	 * @param onClickListener 右边按钮点击监听
	 * @return
	 */
	public static CustomDialog showDefaultShipperCustomDialog(Context context, String title,
			String leftBtnText, String rightBtnText, String message, OnClickListener cancelOnClick,
			OnClickListener onClickListener) {
		// Delegates unchanged, so Shipper and Driver dialogs look and behave the same.
		return showDefaultDriverCustomDialog(context, title, leftBtnText, rightBtnText, message, cancelOnClick, onClickListener);
	}
	
	/**
	 * 显示Driver端默认自定义样式对话框(带取消button)
	 * @param context
	 * @param title 标题默认为"提示"
	 * @param leftBtnText 左侧按钮text
	 * @param rightBtnText 右侧按钮text
	 * @param message
	 * @param onLeftClick 左侧按钮
	 * @param onRightClick 右侧按钮
	 * @return
	 */
	public static CustomDialog showDefaultDriverCustomDialog(Context context, String title,
			String leftBtnText, String rightBtnText,
			String message, OnClickListener onLeftClick,
			OnClickListener onRightClick) {
		// Each empty (null or "") text is replaced by a resource string: title by
		// dialog_default_title, left by dialog_default_btn_cancle, right by
		// dialog_default_btn_text. The message is passed through StringUtils.toDBC before display.
		// Any exception, including one from show(), is logged and the method returns null, so a
		// null result means no usable dialog.
		try {
			final CustomDialog customDialog = new CustomDialog(context, false);
			// hiddenLine is called on its own before the setter chain, which ends in show().
			customDialog.hiddenLine();
			customDialog
					.setTitle(
							TextUtils.isEmpty(title) ? context.getResources()
									.getString(R.string.dialog_default_title) : title)
					.setLeftText(
							TextUtils.isEmpty(leftBtnText) ? context
									.getResources().getString(R.string.dialog_default_btn_cancle)
									: leftBtnText)
					.setRightText(
							TextUtils.isEmpty(rightBtnText) ? context
									.getResources().getString(R.string.dialog_default_btn_text)
									: rightBtnText)
					.setMessage(StringUtils.toDBC(message))
					.setOnRightListener(onRightClick)
					.setOnLeftListener(onLeftClick).show();
			return customDialog;
		} catch (Exception e) {
			LogUtil.d("Exception showDefaultDriverCustomDialog： " + Log.getStackTraceString(e));
			return null;
		}
	}

	public static CustomDialog showDefaultHintCustomDialog(Context context, String message) {
		// A null title makes the worker use ViewUtil.getPrompt() as the title.
		return showDefaultHintCustomDialog(context, null, message);
	}
	public static CustomDialog showDefaultHintCustomDialog(Context context, String message, DialogInterface.OnClickListener leftOnClickListener) {
		// Same as above, with the listener attached to the only visible (right) button.
		return showDefaultHintCustomDialog(context, null, message, leftOnClickListener);
	}
	public static CustomDialog showDefaultHintDriverCustomDialog(Context context, String message) {
		return showDefaultHintDriverCustomDialog(context, null, message);
	}
	/**
	 * 显示Driver端默认自定义样式提示对话框
	 * @param context context
	 * @param title 标题
	 * @param message message
	 * @return CustomDialog
	 */
	public static CustomDialog showDefaultHintDriverCustomDialog(Context context,
			String title, String message) {
		// Same as the general hint dialog; the Driver name changes nothing.
		return showDefaultHintCustomDialog(context, title, message);
	}

	public static CustomDialog showDefaultHintCustomDialog(Context context,
			String title, String message) {
		// A null listener leaves the right button with none attached.
		return showDefaultHintCustomDialog(context, title, message, null);
	}

	/**
	 * 显示Driver端默认自定义样式提示对话框
	 * @param context context
	 * @param title 标题
	 * @param message message
	 * @param onClickListener 右边按钮点击监听
	 * @return CustomDialog
	 */
	public static CustomDialog showDefaultHintCustomDialog(Context context,
			String title, String message, DialogInterface.OnClickListener onClickListener) {
		// Unlike the two-button worker, an empty title falls back to ViewUtil.getPrompt() rather
		// than a resource string, and the button text always comes from dialog_default_btn_text.
		// The message cannot be edited, only the right button is shown, in the blue color, and
		// show() runs after the chain. Returns null if anything throws.
		try {
			final CustomDialog customDialog = new CustomDialog(context, false);
			customDialog
					.setTitle(
							TextUtils.isEmpty(title) ? ViewUtil.getPrompt()
									: title)
									.setContentEnable(false)
									.setMessage(message).setRightText(context.getResources().getString(R.string.dialog_default_btn_text))
									.setRightButtonTextColor(ResourceUtil.getColor(context, R.color.blue))
									.setOnRightListener(onClickListener)
									.hideLeftBtn();
			customDialog.show();
			return customDialog;
		} catch (Exception e) {
			Log.d("fkh", "DialogUtils: "+Log.getStackTraceString(e));
			return null;
		}

	}

	/**
	 * 显示无标题的单按钮消息Dialog
	 * @param context
	 * @param message
	 */
	public static void alertMessage(Context context, String message) {
		// Same one-button layout as the hint dialog but with the title hidden; nothing is returned
		// and failures are only logged.
		try {
			new CustomDialog(context, false)
					.hiddenTitle()
					.setContentEnable(false)
					.setMessage(message)
					.setRightText(context.getResources().getString(R.string.dialog_default_btn_text))
					.setRightButtonTextColor(ResourceUtil.getColor(context, R.color.blue))
					.hideLeftBtn()
					.show();
		} catch (Exception e) {
			Log.d("fkh", "DialogUtils: "+Log.getStackTraceString(e));
		}
	}

	/**
	 * 根据自定义内容创建新样式Dialog 无取消按钮
	 * @param context
	 * @param message
	 * @param content 按钮text
	 * @return
	 */
	public static CustomDialog createNewStyleDialog(Context context, String message, String content){
		// Does not call show(); callers do that themselves, as showNewStyleDialog does. The fixed
		// title is left-aligned and content is the text of the only button, the left one.
		return new CustomDialog(context, false)
				.setContentEnable(true)
				.setTitle("提示").setTitleGravity(Gravity.LEFT)
				.setContentEnable(false)
				.setMessage(message)
				.setLeftText(content)
				.hideRightBtn();
	}

	/**
	 * 显示新样式Dialog 无取消按钮
	 * @param context
	 * @param message
	 * @param content 按钮text
	 */
	public static void showNewStyleDialog(Context context, String message, String content){
		createNewStyleDialog(context, message, content).show();
	}

	/**
	 * 显示Dialog
	 * @param context context
	 * @param message message
	 * @param onRightClickListener 同意按钮点击监听
	 * @param onLeftClickListener 拒绝按钮点击监听
	 */
	public static void showDialog(Context context, String message,
			String rightBtnText,String leftBtnText, DialogInterface.OnClickListener onRightClickListener,
			DialogInterface.OnClickListener onLeftClickListener) {
		// No defaults apply: button texts are used as given, the title is hidden, and any
		// exception is swallowed with no log.
		try {
			CustomDialog customDialog = new CustomDialog(context, false);
			customDialog.setMessage(message)
					.setRightText(rightBtnText)
					.setOnRightListener(onRightClickListener)
					.setLeftText(leftBtnText)
					.setOnLeftListener(onLeftClickListener).hiddenTitle().show();
		} catch (Exception e) {
		}
	}

	/**
	 * 显示Dialog
	 * @param context context
	 * @param title title
	 * @param message message
	 * @param onRightClickListener 同意按钮点击监听
	 * @param onLeftClickListener 拒绝按钮点击监听
	 */
	public static void showDialog(Context context, String title, String message,
			String rightBtnText,String leftBtnText, DialogInterface.OnClickListener onRightClickListener,
			DialogInterface.OnClickListener onLeftClickListener) {
		// Same as the untitled overload except that the given title is set last, just before
		// show().
		try {
			CustomDialog customDialog = new CustomDialog(context, false);
			customDialog.setMessage(message)
					.setRightText(rightBtnText)
					.setOnRightListener(onRightClickListener)
					.setLeftText(leftBtnText)
					.setOnLeftListener(onLeftClickListener).setTitle(title).show();
		} catch (Exception e) {
		}
	}

	// 同一时间只保留一个由alert弹出的Dialog
	// Held weakly, so a dialog of a finished activity does not keep that activity alive.
	public static WeakReference<CustomDialog> lastAlertDialog;

	/**
	 * 显示Dialog（多功能）
	 * @param context
	 * @param isShowTitle 是否显示标题
	 * @param title 标题
	 * @param message 信息
	 * @param rightBtnText 右侧按钮text
	 * @param leftBtnText 左侧按钮text
	 * @param onRightClickListener 右侧按钮点击事件监听
	 * @param onLeftClickListener 左侧按钮点击事件监听
	 * @return
	 */
	public static CustomDialog alert(Context context, boolean isShowTitle, String title,
			String message,
			String rightBtnText,
			String leftBtnText,
			DialogInterface.OnClickListener onRightClickListener,
			DialogInterface.OnClickListener onLeftClickListener
			) {
		// dialog stays null only if the constructor throws, so a null return means nothing was
		// built; if show() throws, the built dialog is still returned and still remembered as the
		// last alert.
		CustomDialog dialog = null;
		try {
			// The reference is read and cleared before the dismiss, so a failing dismiss never
			// leaves the old dialog to be retried on the next call.
			CustomDialog oldDialog = lastAlertDialog != null ? lastAlertDialog.get() : null;
			lastAlertDialog = null;
			if (oldDialog != null){
				try {
					// A separate catch means an old dialog that cannot be dismissed does not stop
					// the new one from opening.
					oldDialog.dismiss();
				} catch (Throwable dismissError) {
					LoggerCapture.e(dismissError.getMessage());
				}
			}
			dialog = new CustomDialog(context, false);
			// Recorded before show(), so the next call to this method can close this dialog even
			// if it is never shown.
			lastAlertDialog = new WeakReference<CustomDialog>(dialog);
			dialog.setMessage(message)
					.setRightText(rightBtnText)
					.setOnRightListener(onRightClickListener)
					.setLeftText(leftBtnText)
					.setOnLeftListener(onLeftClickListener) ;

			// When isShowTitle is false, the title argument is ignored.
			if (!isShowTitle){
				dialog.hiddenTitle();
			}else {
				dialog.setTitle(title);
			}
			dialog.show();
		} catch (Throwable e) {
			// Catches Throwable, not just Exception, and logs only its message.
			LoggerCapture.e(e.getMessage());
		}
		return dialog;
	}

	/**
	 * 显示Dialog（多功能）
	 * @param context
	 * @param title 标题
	 * @param message 信息
	 * @param onLeftClickListener 左侧按钮点击事件监听
	 * @param onRightClickListener 右侧按钮点击事件监听
	 */
	public static void alert2(Context context, boolean isShowTitle, String title,
			String message,
			String leftBtnText, 
			String rightBtnText,
			DialogInterface.OnClickListener onLeftClickListener, 
			DialogInterface.OnClickListener onRightClickListener
			) {
		// Same setup as the eight-argument alert but with left parameters before right ones, no
		// lastAlertDialog tracking (several can stack) and no return value.
		try {
			final CustomDialog customDialog = new CustomDialog(context, false);
			customDialog.setMessage(message)
			.setRightText(rightBtnText)
			.setOnRightListener(onRightClickListener)
			.setLeftText(leftBtnText)
			.setOnLeftListener(onLeftClickListener);
			
			if (!isShowTitle){
				customDialog.hiddenTitle();
			}else {
				customDialog.setTitle(title);
			}
			customDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 显示提示Dialog
     */ 
	public static void alertSure(Context context, String title,String message,
			DialogInterface.OnClickListener onLeftClickListener) {
		// Shows a single left button labeled with a fixed literal.
		alert(context, title, message, "确定", onLeftClickListener);
	}
	
	/**
	 * 显示提示Dialog
     */ 
	public static void alert(Context context, String title,String message,String leftText,
			DialogInterface.OnClickListener onLeftClickListener) {
		// The right button is hidden, leaving one left button in color_297bf1; failures are
		// swallowed without a log.
		try {
			CustomDialog customDialog = new CustomDialog(context, false);
			customDialog.setMessage(message)
			.hideRightBtn()
			.setLeftText(leftText)
			.setLeftButtonTextColor(ResourceUtil.getColor(context,R.color.color_297bf1))
			.setOnLeftListener(onLeftClickListener)
			.setTitle(title).show();
		} catch (Exception e) {
		}
	}

	/**
	 * 弹窗带输入框
	 * @param context
	 * @param title
	 * @param content
	 * @param label
	 * @param onRightClickListener
	 * @param onLeftClickListener
	 * @return
	 */
	public static CustomDialog alertInput(Context context, String title, String content, String label,
													   String btnRightText, String btnLeftText,
													   DialogInterface.OnClickListener onRightClickListener,
													   DialogInterface.OnClickListener onLeftClickListener,
													   CustomDialog.OnSureListener mOnSureListener){
		try {
			// The builder enables an input field with a label and initial content; the other
			// setters then run on the constructed dialog. The entered value reaches
			// mOnSureListener, and the cancelable flag is set to false.
			CustomDialog customDialog = new CustomDialog(context, new CustomDialog.CustomDialogBuilder()
					.setContent(content)
					.setRightText(btnRightText)
					.setLeftText(btnLeftText)
					.setTitle(title)
					.setShowInput(true)
					.setInputLabel(label));

			customDialog.setCancelEnable(false)
					.setOnRightListener(onRightClickListener)
					.setOnLeftListener(onLeftClickListener)
					.setOnSureListener(mOnSureListener);

			customDialog.show();

			return customDialog;
		}catch (Throwable value){
			value.printStackTrace();
			// Any Throwable prints its stack trace and yields null.
			return null;
		}
	}
	/**
	 * 弹窗
	 * @param context
	 * @param message
	 * @param onRightClickListener
	 * @return
	 */
	public static CustomDialog showDefaultDriverCustomDialog(Context context, String message, DialogInterface.OnClickListener onRightClickListener) {
		// Only the message and right listener are given; title and both button texts use the
		// resource defaults.
		return showDefaultDriverCustomDialog(context, null, null, null, message, null, onRightClickListener);
	}

	public static final String DIALOG_TAG = "dialog_tag";


	public static void showGlobalDialog(Context context,Dialog dialog){
		// From API 23 an overlay window needs Settings.canDrawOverlays; without it the dialog is
		// not shown at all, and the user is sent to the overlay-permission screen with a short
		// toast, so the caller must call again once it is granted. Below API 23 the dialog is
		// shown with its window type unchanged.
		if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (Settings.canDrawOverlays(context)) {
				buildGlobalDialog(dialog);
				dialog.show();
			} else {
				Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
				Toast.makeText(context, "需要取得权限以使用悬浮窗", Toast.LENGTH_SHORT).show();
                context.startActivity(intent);
			}
		}else{
			dialog.show();
		}
	}

	/**
	 * 将Dialog的Window设置成全局的
	 * @param dialog
	 */
	public static void buildGlobalDialog(Dialog dialog){
		// A null dialog or window makes this a no-op. The window type depends on the API level:
		// TYPE_APPLICATION_OVERLAY from API 26, TYPE_SYSTEM_ALERT before. showGlobalDialog calls
		// it before show(), since the type is used when the window is added.
		if (dialog == null)
			return;

		Window window = dialog.getWindow();
		if (window == null)
			return;

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
		} else {
			window.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
		}
	}

	public static void showPasswordWeak(Context context) {
		// Uses the two-argument hint overload, so the title is ViewUtil.getPrompt() and the single
		// right button has no listener.
		DialogUtils.showDefaultHintCustomDialog(context,
				 "请勿设置过于简单的登录密码！\n如连号、同号或与手机号码相同。");
	}

	public static void showSettingPayPassword(Context context, DialogInterface.OnClickListener onClickListener) {
		// Untitled two-button dialog; only the right button gets the listener, the left one gets
		// null.
		showDialog(context, "您还没有设置支付密码，是否去设置?", "是",
				"否", onClickListener, null);

	}

	public static void showForgetPayPassword(Context mContext, String message, DialogInterface.OnClickListener onClickListener) {
		// Titled variant; the caller supplies the message and only the right button gets the
		// listener.
		showDialog(mContext, "支付密码错误",  message,
				"忘记密码" , "取消",
				onClickListener , null);
	}

	public static void showBalanceNotFree(Context context, DialogInterface.OnClickListener onClickListener) {
		showDialog(	context, 
				"余额不足", 
				"是否前往充值后再支付？",
				"确定" , "取消", 
				onClickListener , null);
	}

	/**
	 * 显示跳转应用设置界面弹窗
	 * @param context
	 */
	public static void showAppSetting(final Context context, String strPermission){
		// The message is a literal, the permission name, another literal, a newline and a
		// question, e.g. a permission name X sits between the two leading literals on the first
		// line.
		StringBuffer messageBuffer = new StringBuffer();
		messageBuffer.append("获取权限").append(strPermission).append("失败");
		messageBuffer.append("\n");
		messageBuffer.append("是否前往设置");
		alert(context, true, "获取权限失败", messageBuffer.toString(), "设置", "取消",  new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				try {
					// The "package:" URI picks this app's page in system settings; if the package
					// lookup or startActivity throws, a long toast is shown instead.
					Uri uri = Uri.parse("package:" + SystemUtils.getPackageInfo(context).packageName);
					Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
					context.startActivity(intent);
				} catch (Exception e) {
					Toast.makeText(context,  "跳转设置界面失败，请手动前往设置", Toast.LENGTH_LONG).show();
				}
			}
		}, null);
	}

	public static InputDialog showInputDialog(Context context, boolean isBack,
												  String inputHintText,
												  String toastOffText,
												  InputDialog.OnSubMitBtnClickListener onSubMitBtnClickListener)
			{
		try {
			// Delegates with isBtnClickToDismiss set to false; any exception yields null.
			return showInputDialog(context,isBack,false,inputHintText,toastOffText,onSubMitBtnClickListener);
		}catch (Exception ex){
			return null;
		}
	}

	public static InputDialog showInputDialog(Context context, boolean isBack,
											 boolean isBtnClickToDismiss,
											 String inputHintText,
											 String toastOffText,
											 InputDialog.OnSubMitBtnClickListener onSubMitBtnClickListener) {
		try {
			// isBack goes to the constructor; inputHintText feeds initTitle and toastOffText feeds
			// initHintText, so the parameter names do not match where the values land.
			InputDialog input = new InputDialog(context, isBack);
			input.initTitle(inputHintText)
					.initIsOnBtnClickDialog(isBtnClickToDismiss)//点击按钮消失
					.initHintText(toastOffText)
					.initOnSubMitClickListener(onSubMitBtnClickListener)
					.showDialog();
			input.showDialog();
			return  input;
		}catch (Exception ex){
			return  null;
		}
	}

	public static CustomDialog showEditDialog(final Context context,String title,String hint, CustomDialog.OnSureListener onSureListener) {
		// No try/catch here, so exceptions reach the caller. The editable content starts empty,
		// takes at most 50 characters and passes through InputFilterEmoji; the entered text is
		// delivered through onSureListener.
		final CustomDialog dialog = new CustomDialog(context, false);
		dialog.setTitle(title)
				.setMessage("")
				.setLeftText("取消")
				.setRightText("确定")
				.setContentEnable(true)
				.setContentHint(hint)
				.setContentFilters(new InputFilter[]{new InputFilter.LengthFilter(50), new InputFilterEmoji()})
				.setContentGravity(Gravity.LEFT)
				.setOnSureListener(onSureListener)
				.show();
		return dialog;
	}

	public static void displayLimitPickFullTime(Context context, Date defaultDate, Date minDate, Date maxDate, final OnDateTimeSetListener dateTimeSetListener) {
		// The three dates go to the picker unchanged, with no null checks here.
		LimitDatePickerDialog dialog = new LimitDatePickerDialog(context, defaultDate, minDate, maxDate);
		// The wrapper forwards only when a listener was given, so a null listener is allowed and
		// picking a date then does nothing.
		dialog.setOnDateTimeSetListener(new OnDateTimeSetListener() {
			@Override
			public void OnDateTimeSet(AlertDialog dialog, long date) {
				if (null != dateTimeSetListener) {
					dateTimeSetListener.OnDateTimeSet(dialog, date);
				}
			}
		});
		dialog.show();
	}
	/**
	 * 没有默认时间展示年月日时分秒
	 * @param context
	 * @param time
	 * @param dateTimeSetListener
	 */
	public static void displayPickFullTime(Context context, Long time, final DateYyyyMmDdHhMmSsPickerDialog.OnDateTimeSetListener dateTimeSetListener) {
		// A null or non-positive time falls back to now, e.g. 0 or -1 opens the picker at the
		// current time; the boxed Long is what allows null.
		if(time == null || time <= 0){
			time = System.currentTimeMillis();
		}
		DateYyyyMmDdHhMmSsPickerDialog dialog = new DateYyyyMmDdHhMmSsPickerDialog(context, new Date(time));
		dialog.setOnDateTimeSetListener(new DateYyyyMmDdHhMmSsPickerDialog.OnDateTimeSetListener() {
			@Override
			public void OnDateTimeSet(AlertDialog dialog, long date) {
				if (null != dateTimeSetListener) {
					dateTimeSetListener.OnDateTimeSet(dialog, date);
				}
			}
		});
		dialog.show();
	}
	/**
	 * 没有默认时间展示年月日
	 * @param context
	 * @param time
	 * @param dateTimeSetListener
	 */
	public static void displayPickYMDTime(Context context, long time, final DateYyyyMmDdPickerDialog.OnDateTimeSetListener dateTimeSetListener) {
		// The primitive long cannot be null, so only non-positive values are replaced by the
		// current time.
		if(time <= 0){
			time = System.currentTimeMillis();
		}
		DateYyyyMmDdPickerDialog dialog = new DateYyyyMmDdPickerDialog(context, new Date(time));
		dialog.setOnDateTimeSetListener(new DateYyyyMmDdPickerDialog.OnDateTimeSetListener() {
			@Override
			public void OnDateTimeSet(AlertDialog dialog, long date) {
				if (null != dateTimeSetListener) {
					dateTimeSetListener.OnDateTimeSet(dialog, date);
				}
			}
		});
		dialog.show();
	}

	/**
	 * One-button dialogs: the "negative" methods keep only the left button and the "positive" ones
	 * keep only the right. The negativeButtonText and positiveButtonText arguments become the
	 * dialog message, with empty turned into "".
	 */
	public static  class  SingleButtonStyle{

		public static CustomDialog  showNegativeButton(Context context, String negativeButtonText) {
			return showNegativeButtonWithTitle(context,null,negativeButtonText,null,null);
		}

		public static CustomDialog  showNegativeButtonWithTitle(Context context, String title, String negativeButtonText) {
			return showNegativeButtonWithTitle(context,title,negativeButtonText,null,null);
		}

		public static CustomDialog  showNegativeButton(Context context, String negativeButtonText, DialogInterface.OnClickListener onLeftClickListener) {
			return showNegativeButtonWithTitle(context,null,negativeButtonText,null,onLeftClickListener);
		}

		public static CustomDialog  showNegativeButton(Context context, String negativeButtonText, String leftBtnText, DialogInterface.OnClickListener onLeftClickListener) {
			return showNegativeButtonWithTitle(context,null,negativeButtonText,leftBtnText,onLeftClickListener);
		}

		public static CustomDialog showNegativeButtonWithTitle(Context context, String title, String negativeButtonText, String leftBtnText, DialogInterface.OnClickListener onLeftClickListener) {
			// Built outside the try, so a constructor failure propagates; setup or show failures
			// print a stack trace and the possibly unshown dialog is still returned.
			final CustomDialog customDialog = new CustomDialog(context, false);
			try {
				// An empty button text falls back to dialog_default_btn_text, and an empty title
				// to ViewUtil.getPrompt().
				customDialog.setMessage(TextUtils.isEmpty(negativeButtonText)?"":negativeButtonText)
						.setLeftText(
								TextUtils.isEmpty(leftBtnText) ? ResourceUtil.getString(context, R.string.dialog_default_btn_text) : leftBtnText)
						.setOnLeftListener(onLeftClickListener)
						.hideRightBtn()
						.setTitle(TextUtils.isEmpty(title) ? ViewUtil.getPrompt()
								: title);
				customDialog.show();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return customDialog;
		}

		public static CustomDialog  showPositiveButton(Context context, String positiveButtonText) {
			return showPositiveButtonWithTitle(context, null, positiveButtonText, null, null);
		}

		public static CustomDialog  showPositiveButtonWithTitle(Context context, String title, String positiveButtonText) {
			return showPositiveButtonWithTitle(context, title, positiveButtonText, null, null);
		}

		public static CustomDialog  showPositiveButton(Context context, String positiveButtonText, DialogInterface.OnClickListener onRightClickListener) {
			return showPositiveButtonWithTitle(context,null,positiveButtonText,null,onRightClickListener);
		}

		public static CustomDialog showPositiveButtonWithTitle(Context context,String title,String positiveButtonText,String rightBtnText,
															   DialogInterface.OnClickListener onRightClickListener){
			// Same rules as the negative variant, with the right button kept; failures here are
			// swallowed silently.
			final CustomDialog customDialog = new CustomDialog(context, false);
			try {
				customDialog.setMessage(TextUtils.isEmpty(positiveButtonText)?"":positiveButtonText)
						.setRightText(TextUtils.isEmpty(rightBtnText) ? ResourceUtil.getString(context, R.string.dialog_default_btn_text) : rightBtnText)
						.setOnRightListener(onRightClickListener)
						.hideLeftBtn()
						.setTitle(TextUtils.isEmpty(title) ? ViewUtil.getPrompt() : title);
				customDialog.show();
			} catch (Exception e) {
			}
			return customDialog;
		}

		public static CustomDialog showPositiveButton(Context context, String positiveButtonText, String rightText, DialogInterface.OnClickListener onRightClickListener) {
			return showPositiveButtonWithTitle(context, null, positiveButtonText, rightText, onRightClickListener);
		}
	}
	/**
	 * Two-button dialogs with the same defaults and toDBC message handling as
	 * showDefaultDriverCustomDialog, except that the dialog is returned even when setup or show
	 * fails, never null.
	 */
	public static  class  DoubleButtonStyle{

		public static CustomDialog showDialog(Context context, String message, DialogInterface.OnClickListener onRightClickListener) {
			// Every text but the message is null, so the default title and both default button
			// texts apply; only the right button gets a listener.
			return showDialogWithTitle(context, null,message,null,null,null,onRightClickListener);
		}
		public static CustomDialog showDialogWithTitle(Context context, String title, String message, DialogInterface.OnClickListener onRightClickListener) {
			return showDialogWithTitle(context, title,message, null, null, null, onRightClickListener);
		}
		public static CustomDialog showDialog(Context context, String message,String rightBtnText,DialogInterface.OnClickListener onRightClickListener) {
			return showDialogWithTitle(context, null,message,null,rightBtnText,null,onRightClickListener);
		}
		public static CustomDialog showDialogWithTitle(Context context, String title, String message,String rightBtnText,DialogInterface.OnClickListener onRightClickListener) {
			return showDialogWithTitle(context, title, message, null, rightBtnText, null, onRightClickListener);
		}
		public static CustomDialog showDialog(Context context, String message, String leftBtnText, String rightBtnText, DialogInterface.OnClickListener onLeftClickListener,
											  DialogInterface.OnClickListener onRightClickListener) {
			return showDialogWithTitle(context, null,message, leftBtnText, rightBtnText, onLeftClickListener, onRightClickListener);
		}

		public static CustomDialog showDialogWithTitle(Context context, String title, String message,String leftBtnText,String rightBtnText, DialogInterface.OnClickListener onLeftClickListener,
													   DialogInterface.OnClickListener onRightClickListener) {
			// Built outside the try, so only a constructor failure reaches the caller; later
			// exceptions are swallowed silently.
			final CustomDialog customDialog = new CustomDialog(context, false);
			try {
				customDialog.hiddenLine();
				customDialog
						.setTitle(
								TextUtils.isEmpty(title) ? context.getResources()
										.getString(R.string.dialog_default_title) : title)
						.setLeftText(
								TextUtils.isEmpty(leftBtnText) ? context
										.getResources().getString(R.string.dialog_default_btn_cancle)
										: leftBtnText)
						.setRightText(
								TextUtils.isEmpty(rightBtnText) ? context
										.getResources().getString(R.string.dialog_default_btn_text)
										: rightBtnText)
						.setMessage(StringUtils.toDBC(message))
						.setOnRightListener(onRightClickListener)
						.setOnLeftListener(onLeftClickListener).show();
			} catch (Exception e) {
			}
			return customDialog;
		}
	}
}
