/*
 * Handles runtime permission requests for an Activity or support Fragment host.
 * createPermissionHelper builds a PermissionHelper, which collects permission names.
 * requestPermissions drops the ones already granted, shows an explanation dialog when the system
 * reports one is needed, and asks the system for the rest. The host has to forward
 * onRequestPermissionsResult to the helper, which re-checks each permission and reports granted,
 * denied and all-granted through PermissionCallbacks. requestCode and callbackArg are kept from
 * the last request and reused by every callback, so one helper follows one request at a time.
 */
package com.belvaro.common.permission;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.PermissionChecker;

import com.belvaro.common.views.dialog.CustomDialog;
import com.belvaro.fkhcommonui.R;
import com.tools.logger.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EasyPermissions {
	public static final String TAG = "EasyPermissions";

	/**
	 * Callback interface to receive the results of {@code requestPermissions()}
	 * calls.
	 */
	public interface PermissionCallbacks extends ActivityCompat.OnRequestPermissionsResultCallback {
		/**
		 * Called when a requested permission is granted.
		 * 
		 * @param requestCode
		 * @param perms
		 */
		public abstract void onPermissionsGranted(int requestCode, List<String> perms);

		/**
		 * Called when a requested permission is denied.
		 * 
		 * @param requestCode
		 * @param perms
		 */
		public abstract void onPermissionsDenied(int requestCode, List<String> perms);
		
		/**
		 * 所有的权限都被批准了，可以继续下一步的操作了
		 * 
		 * @param requestCode
		 * @param args
		 */
		public abstract void onAllPermissionsGranted(int requestCode, Object args);
	}

	/**
	 * The Activity serves as both the context used for permission checks and the host that issues
	 * the system request.
	 */
	public static PermissionHelper createPermissionHelper(Activity activity) {
		return new PermissionHelper(activity, activity);
	}

	/**
	 * The Fragment is the host for the request, while its Activity supplies the context for
	 * permission checks.
	 */
	public static PermissionHelper createPermissionHelper(Fragment fragment) {
		return new PermissionHelper(fragment.getActivity(), fragment);
	}

	public static class PermissionHelper {
		public Context context;
		public Object host;
		/**
		 * 检查的权限
		 */
		public final ArrayList<String> permissions = new ArrayList<String>();
		/**
		 * If left null, checkCallbacks adopts the host as the callbacks when the host implements
		 * PermissionCallbacks.
		 */
		public PermissionCallbacks callbacks;
		public String promptString = "";
		
		/**
		 * Overwritten by every requestPermissions call; incoming results with any other code are
		 * ignored.
		 */
		public int requestCode;
		public Object callbackArg;

		private PermissionHelper(Context context, Object o) {
			this.host = o;
			this.context = context;
		}
		
		public void setPromptString(String promptString) {
			this.promptString = promptString;
		}

		/**
		 * Set a callback to be notified of permission request results.
		 * 
		 * @param callbacks
		 */
		public void setPermissionCallbacks(PermissionCallbacks callbacks) {
			this.callbacks = callbacks;
		}

		/**
		 * 添加要检测的权限
		 * 
		 * @param perms
		 */
		public void addCheckPermission(String... perms) {
			// Permissions are appended, including duplicates, and never cleared, so later requests
			// re-check everything added before.
			Collections.addAll(permissions, perms);
		}

		/**
		 * Request permissions immediately (for self permissions).
		 * 
		 * @param rationale
		 *            the rationale to display to the user if they don't grant
		 *            permissions.
		 * @param requestCode
		 *            the request code to track with this request
		 * @param listener
		 */
		public void requestPermissions(String rationale, int requestCode, final Object callbackArg,
				DialogInterface.OnClickListener listener) {
			// Delegates to the full overload with a fixed title text and the resource cancel
			// label.
			requestPermissions(rationale, "申请", context.getString(R.string.dialog_btn_cancel),
					requestCode,callbackArg, listener);
		}

		/**
		 * Set permissions immediately (for self permissions). If the rationale
		 * is needed, show that first.
		 * 
		 * @param rationale
		 *            the rationale to display to the user if they don't grant
		 *            permissions.
		 * @param title
		 * @param cancel
		 * @param requestCode
		 *            the request code to track with this request
		 * @param listener
		 */
		public void requestPermissions(String rationale, String title, String cancel, int requestCode, final Object callbackArg,
				DialogInterface.OnClickListener listener) {
			// Stored first so that the immediate all-granted path and the later result callbacks
			// report the same code and argument.
			this.requestCode = requestCode;
			this.callbackArg = callbackArg;
			// Throws IllegalArgumentException unless the host is an Activity or Fragment.
			checkCallbacks();
			// A null or blank rationale is replaced by a default message.
			if (rationale == null || "".equals(rationale.trim())) {
				rationale = "是否赋予该权限";
			}
			final String[] requested = filterDeniedPermissions(permissions);
			// When nothing is missing, the whole list is reported as granted and then as
			// all-granted, without any system prompt.
			if (requested == null || requested.length == 0) {
				notifyPermissionsGranted(permissions);//说明都已经申请了
				notifyAllPermissionsGranted(requestCode);
				return;
			}
			// The dialog appears if even one missing permission needs a rationale. Its left button
			// runs the caller's listener, and its right button requests the same filtered array
			// from the system.
			if (shouldShowRationale(requested)) {
				CustomDialog dialog = new CustomDialog(getContext(), false);
				dialog.setMessage(rationale);
				dialog.setTitle("提示");
				dialog.setRightText("确定");
				dialog.setLeftText("取消");
				dialog.setOnLeftListener(listener);
				dialog.setOnRightListener(new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						requestFromHelper(PermissionHelper.this, requested);
					}
				});
				dialog.show();
			} else {
				requestSystemPermissions(requested);
			}
		}

		/**
		 * Forwarded callback for permission request results.
		 * 
		 * @param requestCode
		 * @param permissions
		 * @param grantResults
		 */
		public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
			// Each permission is re-checked through PermissionChecker instead of reading
			// grantResults. For example, if CAMERA and ACCESS_FINE_LOCATION are requested and only
			// CAMERA is allowed, onPermissionsGranted gets [CAMERA], onPermissionsDenied gets
			// [ACCESS_FINE_LOCATION], and all-granted is not sent.
			if (requestCode == this.requestCode) {
				ArrayList<String> permGranted = new ArrayList<String>();
				ArrayList<String> permDenied = new ArrayList<String>();
				for (int i = 0; i < permissions.length; i++) {
					String perm = permissions[i];
					if (PermissionChecker.checkSelfPermission(context, perm) == PackageManager.PERMISSION_GRANTED) {
						permGranted.add(perm);
					} else {
						permDenied.add(perm);
					}
				}
				if (!permGranted.isEmpty()) {
					notifyPermissionsGranted(permGranted);
				}
				if (!permDenied.isEmpty()) {
					notifyPermissionsDenied(permDenied);
				}
				// All-granted needs at least one grant and no denial, so an empty permissions
				// array produces no callback at all.
				if (!permGranted.isEmpty() && permDenied.isEmpty()) {
					notifyAllPermissionsGranted(requestCode);
				}
			}
		}

		/**
		 * Called by the dialog's confirm button to start the system request for the permissions
		 * still missing.
		 */
		public static void requestFromHelper(PermissionHelper helper, String[] perms) {
			helper.requestSystemPermissions(perms);
		}

		private void notifyPermissionsGranted(List<String> permsGranted) {
			if (callbacks != null) {
				callbacks.onPermissionsGranted(requestCode, permsGranted);
			}
		}

		private void notifyPermissionsDenied(List<String> permsDenied) {
			if (callbacks != null) {
				callbacks.onPermissionsDenied(requestCode, permsDenied);
			}
		}

		/**
		 * The result comes back to the host's onRequestPermissionsResult with the stored
		 * requestCode.
		 */
		private void requestSystemPermissions(String[] perms) {
			if (host instanceof Activity) {
				ActivityCompat.requestPermissions((Activity) host, perms, requestCode);
			} else if (host instanceof Fragment) {
				((Fragment) host).requestPermissions(perms, requestCode);
			}
		}

		/**
		 * Returns on the first permission that needs a rationale; a host that is neither Activity
		 * nor Fragment never needs one.
		 */
		private boolean shouldShowRationale(String... perms) {
			for (String perm : perms) {
				boolean should = false;
				if (host instanceof Activity) {
					should = ActivityCompat.shouldShowRequestPermissionRationale((Activity) host, perm);
				} else if (host instanceof Fragment) {
					should = ((Fragment) host).shouldShowRequestPermissionRationale(perm);
				}
				if (should) {
					return true;
				}
			}
			return false;
		}

		/**
		 * Returns null rather than an empty array when every permission is already granted, and
		 * the caller checks for both.
		 */
		private String[] filterDeniedPermissions(List<String> permissions) {
			List<String> requestList = new ArrayList<String>();
			for (String permission : permissions) {
				boolean granted = PermissionChecker.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
				if (!granted) {
					requestList.add(permission);
				}
			}
			if (requestList.isEmpty()) {
				return null;
			}
			return requestList.toArray(new String[requestList.size()]);
		}

		private Context getContext() {
			return context;
		}

		/**
		 * Returns early only when it adopts the host as the callbacks; every other path reaches
		 * the error log, including when callbacks were set explicitly.
		 */
		private void checkCallbacks() {
			boolean caller = host instanceof Fragment || host instanceof Activity;
			if (!caller) {
				throw new IllegalArgumentException("Caller must be an Activity or a Fragment.");
			}

			if (callbacks == null) {
				// Try to set the callbacks via the host.
				if (host instanceof PermissionCallbacks) {
					callbacks = (PermissionCallbacks) host;
					return;
				}
			}
			Logger.e("没有处理方法");
		}
		/**
		 * 通知所有的都被批准了，可以去做下一步的操作了
		 * @param requestCode
		 */
		private void notifyAllPermissionsGranted(int requestCode) {
			if (callbacks != null) {
				callbacks.onAllPermissionsGranted(requestCode,callbackArg);
			}
		}
	}
}
