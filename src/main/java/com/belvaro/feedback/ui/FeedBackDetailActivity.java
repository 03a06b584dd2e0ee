/*
 * Shows one feedback entry. On creation it requests the detail for the feedbackId and pushId
 * carried in its launch Intent. When the response succeeds it fills in the type, content, optional
 * reply, optional waybill title and up to three thumbnails. Tapping a thumbnail opens a popup with
 * a larger image. The screen is reached through the "/feedback/detail" route, which the history
 * list opens with the same two extras.
 */
package com.belvaro.feedback.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belvaro.common.constant.NameSpace;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.ui.CommonAbstractBaseActivity;
import com.belvaro.common.utils.UrlUtil;
import com.belvaro.common.views.dialog.LoadingDialog;
import com.belvaro.common.widget.ShowBigImagePopWindow;
import com.belvaro.feedback.R;
import com.belvaro.feedback.api.IFeedbackService;
import com.belvaro.feedback.domain.FeedbackDetailResp;
import com.belvaro.feedback.domain.FeedbacksBean;
import com.belvaro.feedback.utils.FeedBackUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.elmeno.ViewInjector;
import com.elmeno.view.annotation.ViewResource;

import io.reactivex.Observable;

@Route(path = "/feedback/detail")
public class FeedBackDetailActivity extends CommonAbstractBaseActivity {
	@ViewResource("feedBackTitle")
	public TextView feedBackTitle;
	@ViewResource("feedBackType")
	public TextView feedBackType;
	@ViewResource("feedBackImageNumber")
	public TextView feedBackImageNumber;
	@ViewResource("feedBackImage1")
	public ImageView feedBackImage1;
	@ViewResource("feedBackImage2")
	public ImageView feedBackImage2;
	@ViewResource("feedBackImage3")
	public ImageView feedBackImage3;
	@ViewResource("feedBackContent")
	public TextView feedBackContent;
	@ViewResource("kefuDealContentLay")
	public View kefuDealContentLay;
	@ViewResource("kefuDealContent")
	public TextView kefuDealContent;

	/**
	 * Every thumbnail tap replaces this with a new popup, so only the latest one is referenced.
	 */
	public ShowBigImagePopWindow showBigImagePopWindow;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback_detail);
		// Runs after setContentView so the @ViewResource fields can be found in the inflated
		// layout; renderFeedbakInfo relies on them being set.
		ViewInjector.inject(this);

		final HttpServicesHolder<IFeedbackService, FeedbackDetailResp> holder = new HttpServicesHolder<IFeedbackService, FeedbackDetailResp>() {

			@Override
			public Observable<FeedbackDetailResp> getHttpObservable(IFeedbackService iFeedbackService) {
				// Both extras default to 0 when the Intent lacks them, so a launch without
				// feedbackId requests id 0.
				return iFeedbackService.feedbackDetail(getIntent().getLongExtra(NameSpace.feedbackId, 0),
						getIntent().getLongExtra(NameSpace.pushId, 0));
			}
		};

		BaseHttpObserver httpObserver = new BaseHttpObserver<FeedbackDetailResp>() {

			@Override
			public void handleResultOkResp(final FeedbackDetailResp data) {

				renderFeedbakInfo(data.getFeedback());

			}

			@Override
			public void onError(final String message) {
				// Hides the shared loading dialog before the base error handling, so a failed
				// request does not leave the dialog on screen.
				LoadingDialog.hide();
				super.onError(message);

			}
		};

		HttpClient.sendRequest(this, holder, httpObserver);
	}

	private void renderFeedbakInfo(FeedbacksBean feedbakBack) {
		feedBackType.setText(FeedBackUtils.getFeedBackTypes(feedbakBack.getFeedBackType()));
		feedBackContent.setText(feedbakBack.getFeedbackContent());

		// TextUtils.isEmpty treats null and "" alike, so a missing reply also hides the section.
		if (TextUtils.isEmpty(feedbakBack.getConfirmationContent())) {
			kefuDealContentLay.setVisibility(View.GONE);
		} else {
			kefuDealContentLay.setVisibility(View.VISIBLE);
			kefuDealContent.setText(feedbakBack.getConfirmationContent());
		}
		// Only type 1 shows the title; for any other type the title keeps the visibility set in
		// the layout.
		if (1 == feedbakBack.getFeedBackType()) {
			feedBackTitle.setVisibility(View.VISIBLE);
			feedBackTitle.setText(feedbakBack.getWaybillNo());
		}

		// feedback without photos has no image list
		final String[] images = TextUtils.isEmpty(feedbakBack.getFeedBackImg())
				? new String[0] : feedbakBack.getFeedBackImg().split(",");
		// The count is the split length. For example, "a.jpg,b.jpg" gives 2 and the text
		// "添加照片2/3". String.split drops trailing empty pieces, so "a.jpg," counts as 1, and four
		// URLs would show 4/3 while only three views are filled.
		feedBackImageNumber.setText(String.format("添加照片%d/3", images.length));
		if ((images != null) && (images.length > 0)) {
			// The blocks add up: with two URLs the first two run and the third view keeps its
			// layout visibility. images is final so the click listeners can capture it, and each
			// listener is bound to its own index.
			if (images.length >= 1) {
				feedBackImage1.setVisibility(View.VISIBLE);
				ImageLoader.getInstance().displayImage(images[0], feedBackImage1);
				feedBackImage1.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(final View v) {
						showBigImageView(v, images[0]);
					}
				});
			}
			if (images.length >= 2) {
				feedBackImage2.setVisibility(View.VISIBLE);
				ImageLoader.getInstance().displayImage(images[1], feedBackImage2);
				feedBackImage2.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(final View v) {
						showBigImageView(v, images[1]);
					}
				});
			}
			if (images.length >= 3) {
				feedBackImage3.setVisibility(View.VISIBLE);
				ImageLoader.getInstance().displayImage(images[2], feedBackImage3);
				feedBackImage3.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(final View v) {
						showBigImageView(v, images[2]);
					}
				});
			}
		}
	}

	/**
	 * Maps the thumbnail URL through UrlUtil.getFeedbackImageOrgPath and shows the result in a new
	 * popup anchored at the tapped view.
	 */
	public void showBigImageView(final View anchorView, final String imgUrl) {
		final String path = UrlUtil.getFeedbackImageOrgPath(imgUrl);
		showBigImagePopWindow = new ShowBigImagePopWindow(FeedBackDetailActivity.this);
		showBigImagePopWindow.showImage(path, anchorView);
	}
}
