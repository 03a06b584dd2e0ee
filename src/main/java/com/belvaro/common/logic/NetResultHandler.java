/*
 * Android Handler that routes network response messages to overridable hooks by the status code in
 * arg1, and shows an error toast for a failed BaseResp. Subclasses override the hooks, whose
 * defaults only print a line. The result-code table is static, shared by every instance, and
 * filled the first time a failed response has no message of its own.
 */
package com.belvaro.common.logic;

import android.os.Handler;
import android.os.Message;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.exception.ExceptionCollecter;
import com.belvaro.common.network.ResultCode;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.stringUtils.StringUtils;

import java.util.HashMap;

public class NetResultHandler extends Handler {
	/**
	 * Filled lazily by handleExcptionResult and keyed by ResultCode id.
	 */
	public static final HashMap<Integer, ResultCode> resultCodeMap = new HashMap<Integer, ResultCode>();

	public static HashMap<Integer, ResultCode> getResultCodeMap() {
		return resultCodeMap;
	}

	public static void handleBaseResp(NetResultHandler rootHandler,
			BaseResp baseResp) {
		rootHandler.handleExcptionResult(baseResp);
	}

	public NetResultHandler() {
		super();
	}

	public void excpetionOccuredOnHandle(Message msg, Exception e) {
		System.out.println("default handler excpetionOccuredOnHandle(msg)");
	}

	public void onNetResponsed(Message msg) {
		System.out.println("default handler onNetResponsed(msg)");
	}

	public void onRecived202ResultData(Message msg) {
		System.out.println("default handler onRecived202ResultData(msg)");
	}

	public void onRecivedUnknowResponse(Message msg) {
		System.out.println("default handler onRecivedUnknowResponse(msg)");
	}

	public void onRecivedResultData(Message msg) {
		System.out.println("default handler onRecivedResultData(msg)");
	}

	public void handleExcptionResult(BaseResp baseResp) {
		try {
			String errorMesssage = baseResp.getMessage();

			// A non-blank server message wins, and the code table is then not consulted at all.
			if (StringUtils.isNotBlank(errorMesssage)) {
				ToastUtil.showMessage(errorMesssage);
				return;
			}

			// The table is populated only while empty, and the listener stores each ResultCode it
			// receives under its id.
			if (resultCodeMap.isEmpty()) {
				ResultCode.VALIDATE_CODE_ERROR
						.scanVeryResultCode(new ResultCode.ScanListener() {
							@Override
							public void onScaned(ResultCode resCode) {
								getResultCodeMap().put(resCode.getId(),
										resCode);
							}
						});
			}
			ResultCode rs = resultCodeMap.get(baseResp.getRescode());
			// Codes missing from the table fall back to UNKOWN_ERROR, so a toast is shown either
			// way.
			if (null == rs)
				rs = ResultCode.UNKOWN_ERROR;
			ToastUtil.showMessage(rs.getValue());
		} catch (Exception e) {
			// Failures here, including a null baseResp, are only printed and are not passed to the
			// caller.
			e.printStackTrace();
		}
	}

	@Override
	public void handleMessage(Message msg) {
		try {
			// Called for every message before the status dispatch, whatever arg1 holds.
			onNetResponsed(msg);
			// 200 and 304 both count as data, 202 has its own hook, and every other code goes to
			// the unknown hook.
			switch (msg.arg1) {
			case 200:
			case 304:
				onRecivedResultData(msg);
				break;
			case 202:
				onRecived202ResultData(msg);
				break;
			default:
				onRecivedUnknowResponse(msg);
				break;
			}
		} catch (Exception e) {
			ExceptionCollecter.collect(e);
			excpetionOccuredOnHandle(msg, e);
		} finally {
			// Runs in finally, so the base Handler still sees the message even when a hook throws.
			super.handleMessage(msg);
		}

	}

}
