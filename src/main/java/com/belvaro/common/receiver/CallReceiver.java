/*
 * Shows caller information on screen for incoming mobile calls. The receiver acts only while the
 * phone is ringing: it creates one shared TelListener through the subclass's getTelListener and
 * registers it again for call-state changes. On ringing, the listener looks the number up in a
 * local SQLite cache and shows the IncomingTelView on a hit, or asks the server through
 * verifyMobileNo on a miss. A successful reply is cached and shown with a shortened delay. On
 * idle, the view is hidden and the flags are reset, while subclasses supply the database, the
 * login check and the request info.
 */
package com.belvaro.common.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.belvaro.common.database.DatabaseDAO;
import com.belvaro.common.entity.VerifyMobileNoEntity;
import com.belvaro.common.exception.ExceptionCollecter;
import com.belvaro.common.net.NetworkService;
import com.belvaro.common.net.entity.RequestInfo;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.service.api.VerifyUserMobileNoServices;
import com.belvaro.common.utils.CommonUtils;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.common.views.IncomingTelView;

import io.reactivex.Observable;

public abstract class CallReceiver extends BroadcastReceiver {

	/**
	 * 来电提示信息显示延迟时间（毫秒）
	 */
	public static final long DELAY_TIME = 850L;
	/**
	 * Static, so one listener and its view outlive each broadcast; onReceive builds it only while
	 * it is still null.
	 */
	public static TelListener telListener;

	public CallReceiver() {
		super();
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		TelephonyManager tm = (TelephonyManager) context
		                      .getSystemService(Context.TELEPHONY_SERVICE);
		// Only a ringing state leads to registration; every other broadcast is ignored.
		if (tm != null && tm.getCallState() == TelephonyManager.CALL_STATE_RINGING) {
			if (telListener == null) {
				telListener = getTelListener(context);
			}
			// Clearing the listener with LISTEN_NONE before asking for LISTEN_CALL_STATE makes
			// each ringing broadcast register it again from a clean state.
			tm.listen(telListener, PhoneStateListener.LISTEN_NONE);
			tm.listen(telListener,PhoneStateListener.LISTEN_CALL_STATE);
		}
	}

	/**
	 * Called only when no shared listener exists yet.
	 */
	public abstract TelListener getTelListener(Context context);


	/**
	 * 电话监听
	 */
	public static abstract class TelListener extends PhoneStateListener {
		/**
		 * Set once a ringing number passed the checks in onRinging; handleVerifyResult shows a
		 * reply only while it is true, and onIdle clears it.
		 */
		public boolean viewShowing = false;
		public IncomingTelView incomingView;
		/**
		 * True while a server lookup started by onRinging is pending; it blocks further lookups,
		 * and onIdle clears it so that a reply arriving after hang-up is not shown.
		 */
		public boolean requesting;
		/**
		 * Time of the last ringing event, used by handleVerifyResult to shorten the display delay.
		 */
		public long ringingTime;

		public Context context;
		/**
		 * Number of the current ringing call; a reply is cached and shown under this number.
		 */
		public String phoneNumber;

		public TelListener(Context context) {
			this.context = context;
			incomingView = new IncomingTelView(context, null);
		}

		/**
		 * Does nothing when the subclass returns no database; the DAO is closed right after the
		 * write.
		 */
		public void cacheUser(String phoneNumber, VerifyMobileNoEntity entity){
			SQLiteDatabase sqLiteDatabase = openDatabase(context);
			if(sqLiteDatabase != null){
				DatabaseDAO dao = new DatabaseDAO(sqLiteDatabase);
				dao.cacheUser(phoneNumber, entity);
				dao.closeDB();
			}
		}

		/**
		 * Static entry point through which the network callback reaches the private
		 * handleVerifyResult.
		 */
		public static void dispatchVerifyResult(TelListener listener, VerifyMobileNoEntity entity){
			listener.handleVerifyResult(entity);
		}

		/**
		 * Returns null when the subclass provides no database; otherwise it returns whatever
		 * getUserByPhone finds.
		 */
		public VerifyMobileNoEntity loadUser(String phoneNumber){
			SQLiteDatabase sqLiteDatabase = openDatabase(context);
			if(sqLiteDatabase != null){
				DatabaseDAO dao = new DatabaseDAO(sqLiteDatabase);
				VerifyMobileNoEntity iUser = dao.getUserByPhone(phoneNumber);
				dao.closeDB();
				return iUser;
			}
			return null;
		}
		@Override
		public void onCallStateChanged(int state, String incomingNumber) {
			super.onCallStateChanged(state, incomingNumber);

			// Exceptions from the handlers go to ExceptionCollecter instead of back to the
			// telephony callback, and closeDatabase runs after every state change.
			try {
				switch (state) {

					case TelephonyManager.CALL_STATE_RINGING:// 电话进来
						// Recorded before onRinging so that the lookup time can be measured when
						// the reply arrives.
						ringingTime = System.currentTimeMillis();
						onRinging(incomingNumber);
						break;

					case TelephonyManager.CALL_STATE_IDLE:// 挂机

						onIdle();

						break;
					// Off-hook leaves the view as it is; only idle hides it.
					case TelephonyManager.CALL_STATE_OFFHOOK:// 通话
						break;
					default:
						break;
				}

			} catch (Exception e) {
				ExceptionCollecter.collect(e);
			} finally {
				closeDatabase(context);
			}
		}

		public abstract SQLiteDatabase openDatabase(Context context);

		/**
		 * Empty by default; a subclass that keeps its database open can release it here.
		 */
		public void closeDatabase(Context context){

		}

		/**
		 * Lookups happen only while this returns true.
		 */
		public abstract boolean isLogin();

		public void onIdle() {
			if (viewShowing)
				incomingView.hiddenView();

			viewShowing = false;
			requesting = false;
		}

		/**
		 * Ignores empty or non-mobile numbers, calls while logged out, and calls arriving while a
		 * lookup is pending. A cache hit is shown after DELAY_TIME, and a miss starts a lookup
		 * only when the network is available. Either way viewShowing becomes true and the number
		 * is kept, even when no lookup could start.
		 */
		public void onRinging(String incomingNumber) {
			if (StringUtils.isEmpty(incomingNumber))
				return;
			if (CommonUtils.validateIsMobileNum(incomingNumber)
					&& isLogin() && !requesting) {

			VerifyMobileNoEntity verifyMobileNoEntity = null;

			verifyMobileNoEntity = loadUser(incomingNumber);

			if (verifyMobileNoEntity != null) {
				requesting = false;
				incomingView.showView(incomingNumber,
						verifyMobileNoEntity, DELAY_TIME);
			} else {
				if (NetworkService.isNetworkAvailable(context)) {
					requesting = true;
					verifyMobileNo(incomingNumber);
				}
			}
			viewShowing = true;
			phoneNumber = incomingNumber;
		}
		}

		/**
		 * Each reply from VerifyUserMobileNoServices is passed to handleVerifyResult through
		 * dispatchVerifyResult.
		 */
		private void verifyMobileNo(final String number) {
			HttpClient.sendRequest(null,
			                       new HttpServicesHolder<VerifyUserMobileNoServices, VerifyMobileNoEntity>() {

				                       @Override
				                       public Observable<VerifyMobileNoEntity> getHttpObservable(VerifyUserMobileNoServices services) {
					                       return services
					                              .verifyMobileNo(number);
				                       }
			                       },
			                       new BaseHttpObserver<VerifyMobileNoEntity>() {
				                       @Override
				                       public void onNext(VerifyMobileNoEntity resp) {

					                       dispatchVerifyResult(TelListener.this, resp);
				                       }

			                       });

		}

		public abstract RequestInfo initRequestInfo();

		/**
		 * Acts only on rescode 1200 while the view is marked as showing. It caches first and then
		 * shows the reply only if a request is still pending. Under DELAY_TIME the delay equals
		 * the elapsed time, so a reply 300 ms after ringing shows with delay 300, while one after
		 * 1200 ms shows with 0.
		 */
		private void handleVerifyResult(VerifyMobileNoEntity resp) {
			if(resp == null){
				return;
			}

			if(resp.getRescode() == 1200 && viewShowing){
				cacheUser(phoneNumber,resp);
				long showTime = System.currentTimeMillis();

				if(requesting){
					if((showTime - ringingTime) < DELAY_TIME){
						incomingView.showView(phoneNumber, resp, (showTime - ringingTime));
					} else {
						incomingView.showView(phoneNumber, resp, 0);
					}
				}
			}
		}

	}

}
