/*
 * Uploads files through HttpUploadFileHelper and reports progress as messages to the caller's
 * Handler, using the what codes declared here. Each upload method first posts UPLOAD_BEGIN. It
 * then sets a listener on the shared helper that turns callbacks into messages:
 * UPLOAD_INIT_PROCESS with the file size in arg1, UPLOAD_IN_PROCESS with the uploaded size in
 * arg1, and UPLOAD_FILE_DONE with the response code in arg1 and the message in obj. Finally it
 * starts the upload. If the file check fails or building the request throws, UPLOAD_STOPED is
 * posted instead. PhotoUploadHandlerTemplate decodes the same codes into hooks.
 */
package com.belvaro.common.logic.upload;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.belvaro.common.log.utils.Logger;
import com.belvaro.common.utils.UrlUtil;
import com.belvaro.common.utils.upload.FileRequestInfo;
import com.belvaro.common.utils.upload.FormFile;
import com.belvaro.common.utils.upload.HttpUploadFileHelper;

import java.io.File;

public class CertificatesLogic {
	public static final int UPLOAD_BEGIN = 10;
	public static final int UPLOAD_STOPED = 12;
	public static final int UPLOAD_FILE_DONE = 13;
	public static final int UPLOAD_INIT_PROCESS = 14;
	public static final int UPLOAD_IN_PROCESS = 15;
	/**
	 * uploadImage appends billId, itemId and type, so billId 5, itemId 7 and type 2 give
	 * "/business/upload/recommend/5/7/2".
	 */
	public static final String Reg_Upload_Photos = "/business/upload/recommend/";
	public static CertificatesLogic sInstance = new CertificatesLogic();

	public static CertificatesLogic getInstance() {
		return sInstance;
	}

	public static class PhotoUploadHandlerTemplate extends Handler {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case UPLOAD_BEGIN:
				onPrepearUpload();
				break;
			case UPLOAD_FILE_DONE:
				// arg1 is the responseCode from onUploadDone, so only a reported code of exactly 1
				// counts as success; 0 or 200 take the failure hook.
				if (msg.arg1 == 1) {
					onUploaddResultSuccess(msg);
				} else {
					onUploaddResultFailure(msg);
				}
				// Runs after either result hook, so it is the place for cleanup common to both
				// outcomes.
				processUploadDone();
				break;
			case UPLOAD_STOPED:
				onUploaddMeetError();
				break;
			case UPLOAD_INIT_PROCESS:
				onInitUpload(msg.arg1);
				break;
			case UPLOAD_IN_PROCESS:
				onUploadding(msg.arg1);
				break;
			default:
				// Codes not listed here, such as 11, fall through to the base Handler.
				super.handleMessage(msg);
				break;
			}
		}

		public void onPrepearUpload() {

		}

		public void onInitUpload(int fullLength) {

		}

		public void onUploadding(int currentProgress) {

		}

		public void onUploaddResultSuccess(Message msg) {
		}

		public void onUploaddResultFailure(Message msg) {
		}

		public void onUploaddMeetError() {
		}

		public void processUploadDone() {
		}
	}

	/**
	 * The caller supplies a ready request, so no file check is made here, and nothing is caught: a
	 * throw from the helper reaches the caller after UPLOAD_BEGIN has already been posted.
	 */
	public void uploadCertificates(final Context context,
			final Handler handler, FileRequestInfo info) {
		handler.obtainMessage(UPLOAD_BEGIN).sendToTarget();
		HttpUploadFileHelper helper = HttpUploadFileHelper.getInstance();
		// The listener is set on the instance returned by getInstance, not on a per-call helper.
		helper.setOnUploadProcessListener(new HttpUploadFileHelper.OnUploadProcessListener() {

			@Override
			public void onUploadDone(int responseCode, String message) {
				handler.obtainMessage(UPLOAD_FILE_DONE, responseCode, 0,
						message).sendToTarget();
			}

			@Override
			public void onUploadProcess(int uploadSize) {
				handler.obtainMessage(UPLOAD_IN_PROCESS, uploadSize, 0)
						.sendToTarget();
			}

			@Override
			public void initUpload(int fileSize) {
				handler.obtainMessage(UPLOAD_INIT_PROCESS, fileSize, 0)
						.sendToTarget();
			}
		});
		helper.upload(info);
	}

	public void uploadImage(final Context context, final Handler handler,
			File imgfile, long billId, long itemId, int type) {
		handler.obtainMessage(UPLOAD_BEGIN).sendToTarget();
		try {
			File file = imgfile;
			// A null, missing or unreadable file stops the upload before any request is built.
			if (file != null && file.exists() && file.canRead()) {
				Logger.log(">>> imgPath =" + file.getAbsolutePath());
				// The part is sent under the form field "file" with content type image/pjpeg.
				FormFile formFile = new FormFile(file, "file", "image/pjpeg");
				FileRequestInfo info = new FileRequestInfo();
				info.setApiMethod(Reg_Upload_Photos + billId + "/" + itemId
						+ "/" + type);
				info.setFormFile(formFile);
				info.setHttpMethod("PUT");
				HttpUploadFileHelper helper = HttpUploadFileHelper.getInstance();
				helper.setOnUploadProcessListener(new HttpUploadFileHelper.OnUploadProcessListener() {

					@Override
					public void onUploadDone(int responseCode, String message) {
						handler.obtainMessage(UPLOAD_FILE_DONE, responseCode,
								0, message).sendToTarget();
					}

					@Override
					public void onUploadProcess(int uploadSize) {
						handler.obtainMessage(UPLOAD_IN_PROCESS, uploadSize, 0)
								.sendToTarget();
					}

					@Override
					public void initUpload(int fileSize) {
						handler.obtainMessage(UPLOAD_INIT_PROCESS, fileSize, 0)
								.sendToTarget();
					}
				});
				helper.upload(info);
			} else {
				handler.obtainMessage(UPLOAD_STOPED).sendToTarget();
				// The toast needs a Context that can show UI, in addition to the UPLOAD_STOPED
				// message.
				Toast.makeText(context, "文件不存在！请选择图片重新上传！",
						Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			// Any exception is reported only as UPLOAD_STOPED, without a toast, so the handler
			// sees BEGIN followed by STOPED.
			handler.obtainMessage(UPLOAD_STOPED).sendToTarget();
		}
	}

	/**
	 * 回单上传
	 * 
	 * @param context
	 * @param handler
	 * @param orderId
	 * @param file
	 */
	public void uploadCertificates(final Context context,
			final Handler handler, int orderId, final File file) {
		handler.obtainMessage(UPLOAD_BEGIN).sendToTarget();
		try {
			File file1 = file;
			// There is no null or canRead check here; a null file throws, is caught below and
			// becomes UPLOAD_STOPED.
			if (file1.exists()) {
				FormFile formFile = new FormFile(file1, "file", "image/pjpeg");
				FileRequestInfo info = new FileRequestInfo();
				// The endpoint comes from UrlUtil based on orderId, unlike uploadImage's path
				// built from a prefix.
				info.setApiMethod(UrlUtil.getBillsUploadUrl(orderId));
				info.setFormFile(formFile);
				info.setHttpMethod("PUT");
				HttpUploadFileHelper helper = HttpUploadFileHelper.getInstance();
				helper.setOnUploadProcessListener(new HttpUploadFileHelper.OnUploadProcessListener() {

					@Override
					public void onUploadDone(int responseCode, String message) {
						handler.obtainMessage(UPLOAD_FILE_DONE, responseCode,
								0, message).sendToTarget();
					}

					@Override
					public void onUploadProcess(int uploadSize) {
						handler.obtainMessage(UPLOAD_IN_PROCESS, uploadSize, 0)
								.sendToTarget();
					}

					@Override
					public void initUpload(int fileSize) {
						handler.obtainMessage(UPLOAD_INIT_PROCESS, fileSize, 0)
								.sendToTarget();
					}
				});
				helper.upload(info);
			} else {
				handler.obtainMessage(UPLOAD_STOPED).sendToTarget();
				Toast.makeText(context, "文件不存在！请选择图片重新上传！",
						Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			handler.obtainMessage(UPLOAD_STOPED).sendToTarget();
		}
	}

}
