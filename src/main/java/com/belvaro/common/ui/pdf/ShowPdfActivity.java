/*
 * Displays a PDF named by the "path" intent extra, under a heading taken from the "title" extra.
 * Paths under the android_asset file URL load straight from the app's assets. Any other path is
 * treated as a URL and opened on a background thread, and the connection's input stream is passed
 * through the handler to the PDF view, or an error toast is shown. A loading dialog covers the
 * network fetch and is dismissed when loading completes or the fetch fails.
 */
package com.belvaro.common.ui.pdf;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.belvaro.common.R;
import com.belvaro.common.ui.CommonAbstractBaseActivity;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ShowPdfActivity extends CommonAbstractBaseActivity{

	/**
	 * 文件地址--"path"
	 */
	public static final String PATH = "path";
	
	/**
	 * 标题--"title"
	 */
	public static final String TITLE = "title";
	
	/**
	 * 标题
	 */
	public TextView titleView;
	
	/**
	 * 文件路径或网络地址
	 */
	public String path;
	
	/**
	 * pdf文档浏览器
	 */
	public PDFView pdfView;
	
	/**
	 * Created with the activity, so it runs messages on the main thread's looper. A what of 0
	 * carries error text; any other value carries an open InputStream.
	 */
	public Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 0) {
				ToastUtil.showMessage(msg.obj.toString());
				dismissLoadingDialog();
			} else {
				InputStream inputStream = (InputStream) msg.obj;
				showStream(ShowPdfActivity.this, inputStream);
			}
		}
	};
	
	public static String getPath(ShowPdfActivity activity) {
		return activity.path;
	}
	
	private void initView() {
		titleView = (TextView) findViewById(R.id.title);
		titleView.setText(getIntent().getStringExtra(TITLE));
		pdfView = (PDFView) findViewById(R.id.pdfView);
		findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_showpdf);
		initView();
		path = getIntent().getStringExtra(PATH);
		// A missing or empty path goes to fetchPdf, where building the URL fails and the error
		// toast is shown.
		if (StringUtils.isNotEmpty(path) && path.startsWith("file:///android_asset/")) {
			String assetName = path.replace("file:///android_asset/", "");
			pdfView.fromAsset(assetName).defaultPage(0)
			.enableSwipe(true).swipeHorizontal(false)
			.enableDoubletap(true)
			.onPageChange(new OnPageChangeListener() {@Override
				public void onPageChanged(int page, int pageCount) {}
			}).load();
		} else {
			fetchPdf();
		}
	}
	
	public static void showStream(ShowPdfActivity activity, InputStream inputStream) {
		activity.loadPdf(inputStream);
	}
	
	/**
	 * 加载pdf文档
	 */
	private void fetchPdf() {
		showLoadingDialog();
		new Thread(){
			@Override
			public void run() {
				Message message = new Message(); 
				super.run();
				try {
					// Any failure here, including an HTTP error status from getInputStream or a
					// non-HTTP scheme failing the cast, is turned into the what-0 message.
					URL url = new URL(getPath(ShowPdfActivity.this));  
					HttpURLConnection connection = (HttpURLConnection) url.openConnection();
					InputStream inputStream = connection.getInputStream();
					// The stream is passed on unread; the PDF view consumes it after the handler
					// delivers it.
					message.obj = inputStream;
					message.what = 1;
					handler.sendMessage(message);
				} catch (Exception e) {
					message.what = 0;
					message.obj = "打开失败,请检查文件是否正确";
					handler.sendMessage(message);
				}
			}
		}.start();
	}
	
	/**
	 * 加载输入流
	 * @param inputStream
	 */
	private void loadPdf(InputStream inputStream) {
		pdfView.fromStream(inputStream).defaultPage(0)
				.enableDoubletap(true).swipeHorizontal(false)
				.enableSwipe(true)
				.onLoad(new OnLoadCompleteListener() {@Override
					public void loadComplete(int nbPages) {
						// The loading dialog started in fetchPdf is dismissed only once the
						// document has loaded.
						dismissLoadingDialog();
					}
				})
				.onError(new OnErrorListener() {
					@Override
					public void onError(Throwable t) {
						// A stream that is not a valid PDF closes the screen after the toast.
						ToastUtil.showMessage("加载失败,不是正确的PDF格式");
						finish();
					}
				}).load();
	}
	
}
