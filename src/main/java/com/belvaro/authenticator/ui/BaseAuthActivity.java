/*
 * Drives an identity-verification screen: the user photographs the front and back of an ID card
 * through OCR screens, and the results are shown on label widgets and submitted for real-name
 * verification. onCreate injects the views, wires the click listeners and calls getData. OCR
 * results come back through onActivityResult into idCardEntity and idCardBackEntity, which refresh
 * the labels and decide whether the submit button is enabled. Cached server data can refill both
 * entities through getCacheData, updateView, initCacheData and renderData. Subclasses supply the
 * abstract hooks for auth state, the confirm button and final submission, and may override the
 * small getters that tune requests and labels.
 */
package com.belvaro.authenticator.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obnotia.engine.utils.util.TimeUtils;
import com.obnotia.ocr.util.FileUtil;
import com.belvaro.authenticator.R;
import com.belvaro.authenticator.api.ICacheService;
import com.belvaro.authenticator.domain.AuthRealNameReq;
import com.belvaro.authenticator.domain.AuthRealNameRsp;
import com.belvaro.authenticator.domain.CacheEntity;
import com.belvaro.authenticator.domain.DriverCacheData;
import com.belvaro.authenticator.model.PubllicModel;
import com.belvaro.authenticator.widget.AuthenticationLabel;
import com.belvaro.common.entity.baseentity.EntityResp;
import com.belvaro.common.entity.driverbean.DriverInfo;
import com.belvaro.common.interfaces.ICallBackCompletListener;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.ui.baseactivity.BaseTitleActivity;
import com.belvaro.common.utils.ResourceUtil;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.actUtils.IntentUtil;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.common.utils.viewUtils.RepeatClickUtils;
import com.belvaro.common.views.dialog.DialogUtils;
import com.belvaro.ocrtemplate.domain.OCRRecognizeEntity;
import com.belvaro.ocrtemplate.ui.IDCardBackRecognizeActivity;
import com.belvaro.ocrtemplate.ui.IDCardGetPicterActivity;
import com.belvaro.ocrtemplate.ui.IDCardRecognizeActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.elmeno.ViewInjector;
import com.elmeno.view.annotation.ViewResource;
import com.elmeno.view.annotation.event.OnClickEvent;

import io.reactivex.Observable;

/**
 * Abstract base for the verification screens; the OCR entities and the isRealNameAuthOk flag are
 * shared state read by the rendering, button-state and submission methods below.
 */
public abstract class BaseAuthActivity extends BaseTitleActivity {
    public static final String DESC_TEXT = "查看信息";
    public static final String AUTH_ERROR_NT = "失败原因: ";
    public static final String REAL_NAME_AUTH_FAIL = "请先拍摄二代身份证通过实名认证。";
    public static final String AUTH_OWER_FAIL_MSG = "资格认证信息已提交，我们将尽快为您审核。";
    public static final String AUTH_OWER_OK_MSG = "资格认证信息已提交，我们将尽快为您审核。";
    public static final String IS_ONLY_SHOW = "is_only_show";
    public static final String USER_MOBILE = "user_mobile";
    /**
     * Result code from the real-name request meaning the daily submission limit was reached;
     * authRealNameFinish shows a dedicated dialog for it.
     */
    public static final int OUT_MAX_AUTH_SIZE = 20005;
    /**
     * Authentication status value meaning real-name verification passed; it is compared with and
     * written to the app-wide status.
     */
    public static final int REAL_NAME_AUTH_OK = 2;
    public final int OCR_ID_CARD_CAR = 1;
    public final int OCR_ID_CARD_DRIVER = 2;
    @ViewResource("al_idcard")
    public AuthenticationLabel al_idcard;
    @ViewResource("al_idcard_back")
    public AuthenticationLabel al_idcard_back;
    @ViewResource("uploadIdCard")
    public AuthenticationLabel uploadIdCard;
    @ViewResource("submitRealNameAuth")
    public Button submitRealNameAuth;
    @ViewResource("headerLayout")
    public LinearLayout headerLayout;
    @ViewResource("btn_confirm")
    public Button btn_confirm;
    /**
     * Holds the front-side OCR result: word items keyed by field label plus an image URL; the
     * back-side issuing authority and expiry date are also copied into it.
     */
    public OCRRecognizeEntity idCardEntity;
    public OCRRecognizeEntity idCardBackEntity;
    public OCRRecognizeEntity uploadIdCardEntity;
    /**
     * Set only by authRealNameFinish; isAuthRealNameOk also accepts the app-wide status, so a
     * false value here does not by itself mean verification is missing.
     */
    public boolean isRealNameAuthOk;

    //==========================================抽象方法======================================
    public abstract int getAuthState();
    /**
     * Called after rendering and after every real-name response, so implementations must read the
     * current entities and flags rather than cache them.
     */
    public abstract void setConfirmBtnState();
    public abstract void showAuthStateView();
    /**
     * Reached only from btn_confirm, after the repeat-click guard and isCheckInputDataOk have both
     * passed.
     */
    public abstract void onSubmit();
    //=========================================可重写不必须===========================================

    /**
     * 设置标题
     */
    public String getTitleData() {
        // An empty title by default; showNormTitleBar receives whatever this returns.
        return "";
    }

    /**注册通道 */
    public int getChannelType() {
        // Sent as the registration channel in the real-name request.
        return 1;
    }

    /**注册类型*/
    public int getRegisterType() {
        return 2;
    }

    //=================================================================

    /**
     * 上传身份证
     */
    public void onIdCardUploadClick() {
        // Starts front-side OCR; the mobile number serves both as the user_mobile extra and as the
        // ocr_key extra.
        Intent intent = new Intent(context, IDCardRecognizeActivity.class);
        intent.putExtra("type",getIdCardUploadActionType());
        intent.putExtra("user_mobile", getRegisterMobile());
        intent.putExtra("ocr_key",getRegisterMobile());
        intent.putExtra("cacheInfo",cacheInfo());
        // Output file path comes from FileUtil.getSaveFile, so front and back capture write to the
        // same path.
        intent.putExtra("outputFilePath", FileUtil.getSaveFile(context).getAbsolutePath());
        intent.putExtra("contentType", "IDCardFront");
        // Request code 10 must match the front-side branch in onActivityResult.
        mThisActivity.startActivityForResult(intent, 10);
    }

    /**
     * Passed to the OCR screens as the cacheInfo extra; override to return false.
     */
    public boolean cacheInfo() {
        return true;
    }

    /**
     * Passed as the type extra to both OCR screens.
     */
    public int getIdCardUploadActionType(){
        return 1;
    }

    /**
     * 身份证说明
     */
    public void onIdCardDescClick() {

    }

    /**
     * 上传反面
     */
    public void onIdCardBackUploadClick() {
        // Back-side OCR uses the same extras as the front, except contentType.
        Intent intent = new Intent(context, IDCardBackRecognizeActivity.class);
        intent.putExtra("type",getIdCardUploadActionType());
        intent.putExtra("user_mobile", getRegisterMobile());
        intent.putExtra("ocr_key",getRegisterMobile());
        intent.putExtra("cacheInfo",cacheInfo());
        intent.putExtra("outputFilePath", FileUtil.getSaveFile(context).getAbsolutePath());
        intent.putExtra("contentType", "IDCardBack");
        // Request code 804 must match the back-side branch in onActivityResult.
        mThisActivity.startActivityForResult(intent, 804);
    }

    /**
     * 请检查输入数据
     * true 允许通过
     */
    public boolean isCheckInputDataOk() {
        // Gate checked by btn_confirm before onSubmit; returning false cancels the submission
        // silently, so an override should show its own message.
        return true;
    }

    public void initView() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before injection, because injection resolves the annotated views
        // from it.
        setContentView(getLayoutId());
        ViewInjector.inject(this);
        initTitle();
        initView();
        // headerLayout is passed after injection so a subclass can add views to it.
        onCreateHeaderView(headerLayout);
        registerListener();
        // Loading runs last, so any callback that renders data finds the listeners and title
        // already in place.
        getData();
    }

    public void getData(){}

    public void onCreateHeaderView(LinearLayout headerLayout){}

    /**
     * The right title button opens the support call through makeCompanyCall.
     */
    public void initTitle() {
        showNormTitleBar(getTitleData());
        mTitleBar.setRightBtnText("联系客服");
        mTitleBar.setRightBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                makeCompanyCall();
            }
        });
    }

    public int getLayoutId() {
        return R.layout.activity_auth_driver;
    }

    /**
     * Each listener first asks RepeatClickUtils.check and returns when it reports a repeat click;
     * all three description clicks lead to onIdCardDescClick.
     */
    public void registerListener() {
        al_idcard.setUploadClickListner(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (RepeatClickUtils.check())
                    return;
                onIdCardUploadClick();
            }
        });
        al_idcard.setDescClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (RepeatClickUtils.check())
                    return;
                onIdCardDescClick();
            }
        });
        al_idcard_back.setUploadClickListner(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (RepeatClickUtils.check())
                    return;
                onIdCardBackUploadClick();
            }
        });
        al_idcard_back.setDescClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (RepeatClickUtils.check())
                    return;
                onIdCardDescClick();
            }
        });
        uploadIdCard.setUploadClickListner(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (RepeatClickUtils.check())
                    return;
                // The third label opens the picture picker instead of OCR; its result arrives with
                // result code 304.
                startIDCardGetPicterAct();
            }
        });
        uploadIdCard.setDescClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (RepeatClickUtils.check())
                    return;
                onIdCardDescClick();
            }
        });
    }

    /**
     * Full refresh from the current entities: labels first, then the real-name area, then the
     * subclass button and state hooks, then the picture-upload variant.
     */
    public void renderData() {
        updateAuthLabelView(al_idcard, idCardEntity, isItem1Ok(idCardEntity));
        // For the back label both flags are false, so its description is always hidden here.
        updateAuthLabelView(al_idcard_back, idCardBackEntity, false, false);

        showRealNameAuthItemView(idCardEntity, idCardBackEntity);
        setConfirmBtnState();
        showAuthStateView();
        showUploacIdCarPicView();
    }


    /**
     * Dispatches on request code 10 (front OCR) or 804 (back OCR); a cancelled capture leaves the
     * entities unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every branch reads the result under the key IDCardEntity, whichever screen produced it.
        if (10 == requestCode) {
            if (resultCode == RESULT_OK) {
                idCardEntity = (OCRRecognizeEntity) IntentUtil.getSerializable(data, "IDCardEntity");
                updateAuthLabelView(al_idcard, idCardEntity, isItem1Ok(idCardEntity));
                // Re-evaluates the submit button after each side arrives, so it enables only once
                // both sides satisfy isIdCardOk.
                setAuthRealNameBtnState(idCardEntity, idCardBackEntity);
            }
        } else if (804 == requestCode) {
            if (resultCode == RESULT_OK) {
                idCardBackEntity = (OCRRecognizeEntity) IntentUtil.getSerializable(data, "IDCardEntity");
                // A back result without an image URL is stored in the field but otherwise ignored,
                // so the labels and button keep their previous state.
                if(idCardBackEntity!=null&&!TextUtils.isEmpty(idCardBackEntity.getImageUrl())){
                    // Copies the issuing authority and expiry date onto the front entity when both
                    // are present; submission prefers the front's expiry date.
                    if (idCardEntity != null && StringUtils.isNotEmpty(idCardBackEntity.getWordItem("签发机关"))) {
                        idCardEntity.putWordItem("签发机关", idCardBackEntity.getWordItem("签发机关"));
                    }
                    if (idCardEntity != null && StringUtils.isNotEmpty(idCardBackEntity.getWordItem("失效日期"))) {
                        idCardEntity.putWordItem("失效日期", idCardBackEntity.getWordItem("失效日期"));
                    }

                    updateAuthLabelView(al_idcard_back, idCardBackEntity, false);
                    // Shows the back image on al_idcard_back and sets the upload text on the
                    // uploadIdCard label.
                    updateUploadIdCardBackView(idCardBackEntity.getImageUrl());
                    setAuthRealNameBtnState(idCardEntity, idCardBackEntity);
                }
            }
        } else if (304 == resultCode) {
            // Reached when neither request code matched and the result code is 304, which is how
            // the picture-picker result is recognised.
            uploadIdCardEntity = (OCRRecognizeEntity) IntentUtil.getSerializable(data, "IDCardEntity");
            if(uploadIdCardEntity!=null&&!TextUtils.isEmpty(uploadIdCardEntity.getImageUrl())){
                showUploadIdCardImage(uploadIdCardEntity.getImageUrl());
            }
        }
    }

    /**
     * An empty URL leaves the image untouched, but the back description is hidden either way.
     */
    public void updateUploadIdCardBackView(String imageUrl) {
        if (!TextUtils.isEmpty(imageUrl)) {
            ImageLoader.getInstance().displayImage(imageUrl, al_idcard_back.getBackgroundImage());
            uploadIdCard.setUploadText("重新上传");
        }
        al_idcard_back.setDescVisibility(View.GONE);
    }

    /**
     * Shows an image on the standalone upload label and relabels it for re-upload; an empty URL
     * does nothing.
     */
    private void showUploadIdCardImage(String imageUrl) {
        if (!TextUtils.isEmpty(imageUrl)) {
            ImageLoader.getInstance().displayImage(imageUrl, uploadIdCard.getBackgroundImage());
            uploadIdCard.setUploadText("重新上传");
        }
    }

    /**
     * True when the front has name, ID number and image and the back has an image, or when
     * real-name verification already passed; for example, a front with an empty name still yields
     * true once the app status is REAL_NAME_AUTH_OK.
     */
    public boolean isIdCardOk() {
        return (isItem1Ok(idCardEntity) && isIdCardBackOk(idCardBackEntity)) || isAuthRealNameOk();
    }

    public String getRegisterMobile() {
        return app.getUserMobile();
    }


    /**
     * Either the flag set by a successful response in this screen or the app-wide status counts as
     * verified.
     */
    public boolean isAuthRealNameOk() {
        return isRealNameAuthOk || app.getAuthenticationStatus() == REAL_NAME_AUTH_OK;
    }

    /**
     * A front result counts as complete only with a non-empty name, ID number and image URL; a
     * null entity is incomplete.
     */
    public boolean isItem1Ok(OCRRecognizeEntity entity) {
        return entity != null && !TextUtils.isEmpty(entity.getWordItem("姓名"))
                && !TextUtils.isEmpty(entity.getWordItem("公民身份号码"))
                && !TextUtils.isEmpty(entity.getImageUrl());
    }

    /**
     * The back side needs only a non-null entity with an image URL; its OCR words are not checked.
     */
    public boolean isIdCardBackOk(OCRRecognizeEntity entity) {
        return (entity != null) && !TextUtils.isEmpty(entity.getImageUrl());
    }

    /**
     * Closing the dialog returns RESULT_OK to the caller and finishes this screen.
     */
    public void altDialog(String msg) {
        DialogUtils.showDefaultHintCustomDialog(this, msg, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                setResult(RESULT_OK);
                finish();
            }
        });

    }


    /**
     * A null response is ignored without even refreshing the confirm button.
     */
    public void authRealNameFinish(EntityResp<AuthRealNameRsp> resp) {
        if (resp == null) {
            return;
        }
        // Code 1200 with success 1 marks success, and with success 0 marks failure; code 1200 with
        // null data or any other success value leaves the flag as it was.
        if (resp.getRescode() == 1200) {
            if (resp.getData() != null && resp.getData().getSuccess() == 1) {
                isRealNameAuthOk = true;
                showRealNameAuthItemView(idCardEntity, idCardBackEntity);
                app.setAuthenticationStatus(REAL_NAME_AUTH_OK);
                // Copies ID number, image and name from the front entity into the app, so later
                // screens see them through isAuthRealNameOk and initIdCardEntity.
                app.setUserIdInfo(idCardEntity.getWordItem("公民身份号码"), idCardEntity.getImageUrl(), idCardEntity.getWordItem("姓名"));
                if (app.isCurrentDriver()) {
                    // Drivers see the contract message; other roles see the general message.
                    showHintDialog("实名认证成功", resp.getData().getContractMessage());
                } else {
                    showHintDialog("提示", resp.getData().getMessage());
                }

            } else if (resp.getData() != null && resp.getData().getSuccess() == 0) {
                isRealNameAuthOk = false;
                showHintDialog("实名认证失败", resp.getData().getMessage());
            }
        } else if (resp.getRescode() == OUT_MAX_AUTH_SIZE) {
            // Any failure resets the flag so the confirm button and the real-name view treat
            // verification as pending.
            isRealNameAuthOk = false;
            DialogUtils.showDefaultHintCustomDialog(this, "提交实名认证失败！", "提交实名认证次数超过单日上限，请明日再试。", null);
        } else {
            isRealNameAuthOk = false;
            ToastUtil.showMessage(resp.getMessage());
        }
        // Runs after every non-null response so the subclass can enable or disable the confirm
        // button to match the new result.
        setConfirmBtnState();
    }

    private void showHintDialog(String title, String message) {
        DialogUtils.showDefaultHintCustomDialog(this, title, message);
    }

    /**
     * When verified, the submit button is hidden and the labels show success; with no back image
     * both labels stay editable, otherwise both are locked with upload layer, description and
     * upload state hidden.
     */
    public void showRealNameAuthItemView(OCRRecognizeEntity item1Entity, OCRRecognizeEntity item2Entity) {
        if (isAuthRealNameOk()) {
            submitRealNameAuth.setVisibility(View.GONE);
            al_idcard.setLabelAuthStateContent("实名认证成功", R.drawable.auth_ok);
            al_idcard.setStatusTextColor(context.getResources().getColor(R.color.color_1AAD19));

            // item2Entity is dereferenced here, so callers pass a non-null back entity.
            if (StringUtils.isEmpty(item2Entity.getImageUrl())) {
                updateAuthLabelView(al_idcard, item1Entity, isItem1Ok(item1Entity));
                updateAuthLabelView(al_idcard_back, item2Entity, false);
                al_idcard_back.setDescVisibility(View.GONE);
                al_idcard.setUploadLayerVisibility(View.VISIBLE);
                al_idcard.setViewEnable(true);
                al_idcard_back.setUploadLayerVisibility(View.VISIBLE);
                al_idcard_back.setViewEnable(true);
            } else {
                // With both sides present after verification, setViewEnable(false) and the hidden
                // layers leave the labels for display only.
                al_idcard.setViewEnable(false);
                al_idcard.setUploadLayerVisibility(View.GONE);
                al_idcard.setDescVisibility(View.GONE);
                al_idcard.setImageUploadStateVisibility(View.GONE);

                al_idcard_back.setViewEnable(false);
                al_idcard_back.setUploadLayerVisibility(View.GONE);
                al_idcard_back.setDescVisibility(View.GONE);
                al_idcard_back.setImageUploadStateVisibility(View.GONE);
            }

        } else {
            // While unverified, both labels stay editable, submit stays visible and its enabled
            // state follows isIdCardOk.
            updateAuthLabelView(al_idcard, item1Entity, isItem1Ok(item1Entity));
            updateAuthLabelView(al_idcard_back, item2Entity, false);
            al_idcard_back.setDescVisibility(View.GONE);
            al_idcard.setUploadLayerVisibility(View.VISIBLE);
            submitRealNameAuth.setVisibility(View.VISIBLE);
            al_idcard.setViewEnable(true);
            al_idcard_back.setUploadLayerVisibility(View.VISIBLE);
            al_idcard_back.setViewEnable(true);
            setAuthRealNameBtnState(item1Entity, item2Entity);
            al_idcard.setStatusTextColor(getResources().getColor(R.color.color_FF5A00));
            al_idcard.showNutAuth();
        }
    }

    /**
     * The arguments are not read; the state depends only on isIdCardOk and the current fields.
     */
    public void setAuthRealNameBtnState(OCRRecognizeEntity item1Entity, OCRRecognizeEntity item2Entity) {
        submitRealNameAuth.setEnabled(isIdCardOk());
    }

    /**
     * The picker result comes back with result code 304 and is handled in onActivityResult.
     */
    public void startIDCardGetPicterAct() {
        Intent intent = new Intent();
        intent.setClass(BaseAuthActivity.this, IDCardGetPicterActivity.class);
        startActivityForResult(intent, 304);
    }

    /**
     * The layer flag defaults to true, so the description shows whenever isFrontStepOk is true.
     */
    public void updateAuthLabelView(AuthenticationLabel al, OCRRecognizeEntity entity, boolean isFrontStepOk) {
        updateAuthLabelView(al, entity, isFrontStepOk, true);
    }

    public void updateAuthLabelView(AuthenticationLabel al, OCRRecognizeEntity entity, boolean isFrontStepOk,
                                    boolean isFrontLayerOK) {
        // A null entity becomes a null path, which the final overload treats as not uploaded.
        updateAuthLabelView(al, entity == null ? null : entity.getImageUrl(), isFrontStepOk, isFrontLayerOK);
    }

    public void updateAuthLabelView(AuthenticationLabel al, String imagePath, boolean isFrontStepOk) {
        updateAuthLabelView(al, imagePath, isFrontStepOk, true);
    }

    /**
     * All label rendering ends here: the image URL chooses between re-upload and upload text, and
     * the two flags decide the description.
     */
    public void updateAuthLabelView(AuthenticationLabel al, String imagePath, boolean isFrontStepOk, boolean isFrontLayerOk) {
        // Example: imagePath "" hides the upload-state marker and sets the click-to-upload text; a
        // URL shows the image and sets the re-upload text.
        boolean isImageUploadOk = !TextUtils.isEmpty(imagePath);
        if (isImageUploadOk) {
            al.setImageUploadStateVisibility(View.VISIBLE);
            displayImageByPath(al, imagePath);
            al.setUploadText("重新上传");
        } else {
            al.setImageUploadStateVisibility(View.GONE);
            al.setUploadText("点击上传");
        }
        // In the success or in-review state the upload layer is also hidden; in both branches the
        // description shows only when both flags are true.
        if (isSuccessOrAuthing()) {
            al.setUploadLayerVisibility(View.GONE);
            al.setDescVisibility(
                    (isFrontStepOk && isFrontLayerOk) ? View.VISIBLE : View.GONE);

        } else {
            // Example: isFrontStepOk true with isFrontLayerOk false hides the description, the
            // same result as the combined check above.
            if (isFrontStepOk) {
                al.setDescVisibility(
                        isFrontLayerOk ? View.VISIBLE : View.GONE);
            } else {
                al.setDescVisibility(View.GONE);
            }
        }
    }

    /**
     * Loads the entity's image into the label background and does nothing for a null entity or an
     * empty URL.
     */
    public void displayImageByPath(AuthenticationLabel al, OCRRecognizeEntity entity) {
        if (entity != null && !TextUtils.isEmpty(entity.getImageUrl())) {
            ImageLoader.getInstance().displayImage(entity.getImageUrl(), al.getBackgroundImage());
        }

    }

    public void displayImageByPath(AuthenticationLabel al, String path) {
        if (!TextUtils.isEmpty(path)) {
            ImageLoader.getInstance().displayImage(path, al.getBackgroundImage());
        }
    }


    /**
     * The user id sent with the real-name request; getCacheData reads the same app value.
     */
    public long getSijiId() {
        return app.getUserId_2();
    }

    /**
     * Submission needs both entities non-null but does not check their contents here; the enabled
     * state of the button covers that through isIdCardOk.
     */
    @OnClickEvent("submitRealNameAuth")
    public void submitRealNameAuth(View view) {

        if (idCardEntity != null && idCardBackEntity != null) {
            AuthRealNameReq req = new AuthRealNameReq();
            req.setIdCardNo(idCardEntity.getWordItem("公民身份号码"));
            req.setTrueName(idCardEntity.getWordItem("姓名"));
            req.setUserId(getSijiId());
            req.setImageUrl(idCardEntity.getImageUrl());
            req.setIdCardPicture(idCardEntity.getImageUrl());
            req.setRegistrationChannel(getChannelType());
            // Sex is 2 only when the OCR word equals the female value; any other or missing word,
            // for example an empty one, gives 1.
            req.setSex("女".equals(idCardEntity.getWordItem("性别")) ? 2 : 1);
            req.setAddress(idCardEntity.getWordItem("住址"));
            // Dates go through TimeUtils.ymdIdString2Long, which expects the yyyyMMdd strings
            // produced by OCR or by initIdCardEntity.
            req.setBirthday(TimeUtils.ymdIdString2Long(idCardEntity.getWordItem("出生")));
            req.setNation(idCardEntity.getWordItem("民族"));

            req.setIdCardPictureBack(idCardBackEntity.getImageUrl());
            // The expiry date is taken first from the back entity and then replaced by the copy on
            // the front entity when that copy is non-empty.
            req.setIdCardBeginDate(TimeUtils.ymdIdString2Long(idCardBackEntity.getWordItem("签发日期")));
            req.setIdCardEndDate(TimeUtils.ymdIdString2Long(idCardBackEntity.getWordItem("失效日期")));
            if (StringUtils.isNotEmpty(idCardEntity.getWordItem("失效日期"))) {
                req.setIdCardEndDate(TimeUtils.ymdIdString2Long(idCardEntity.getWordItem("失效日期")));
            }

            req.setIdCardSignOrganization(idCardBackEntity.getWordItem("签发机关"));
            // Non-drivers send the personal vehicle-owner marker; drivers send their mobile number
            // instead.
            if (!app.isCurrentDriver()) {
                req.setIsVechicleOwnerPersonal(1);
            } else {
                req.setMobileNo(getRegisterMobile());
            }
            // The response goes to authRealNameFinish, which updates the flags, app state and
            // dialogs.
            PubllicModel.submitRealNameAuth(this, req, new ICallBackCompletListener<EntityResp<AuthRealNameRsp>>() {
                @Override
                public void onCompleted(EntityResp<AuthRealNameRsp> authRealNameRspEntityResp) {
                    authRealNameFinish(authRealNameRspEntityResp);
                }
            });

        } else {
            // Shown only when one side has never been captured or loaded.
            ToastUtil.showMessage("请输入正确的身份信息");
        }

    }

    /**
     * 拨打客服电话
     */
    private void makeCompanyCall() {
        // Routes to the call page with the company phone number from resources in the KV_1 extra.
        ARouter.getInstance().build("/public/makeCall")
                .withString("KV_1", ResourceUtil.getString(context, R.string.company_phone)).navigation();
    }


    /**
     * Guard for subclasses: returns true when verified, otherwise shows the take-a-photo hint and
     * returns false.
     */
    public boolean isRealNameAuthOKNt() {
        if (isAuthRealNameOk()) {
            return true;
        }
        DialogUtils.showDefaultHintCustomDialog(BaseAuthActivity.this, REAL_NAME_AUTH_FAIL);
        return false;
    }

    /**
     * Compares the driver or owner authentication value from the app with 5, depending on the
     * current role.
     */
    public boolean isUploadIdCarPic() {
        if (app.isCurrentDriver()) {
            return app.getIsAuthDriver() == 5;
        } else {
            return app.getIsAuthOwner() == 5;
        }
    }

    /**
     * In picture-upload mode the back label is replaced by the standalone upload label, which
     * reuses the front image when one exists.
     */
    public void showUploacIdCarPicView() {
        if (isUploadIdCarPic()) {
            al_idcard_back.setVisibility(View.GONE);
            uploadIdCard.setVisibility(View.VISIBLE);
            if(idCardEntity!=null&&!TextUtils.isEmpty(idCardEntity.getImageUrl())){
                showUploadIdCardImage(idCardEntity.getImageUrl());
            }
        } else {
            uploadIdCard.setVisibility(View.GONE);
        }
    }

    /**
     * Only hides the confirm button; passing false leaves its visibility as it is.
     */
    public void showOnlyLook(boolean isShowOnly) {
        if (isShowOnly) {
            btn_confirm.setVisibility(View.GONE);
        }
    }

    /**
     * Order matters: the repeat-click guard runs before validation, so a fast second tap is
     * dropped before any validation message.
     */
    @OnClickEvent("btn_confirm")
    public void btn_confirm(View view) {
        if (RepeatClickUtils.check())
            return;
        if (!isCheckInputDataOk())
            return;
        onSubmit();
    }

    /**
     * Shows a message-only hint dialog through DialogUtils.
     */
    public void showErrorMsg(String msg) {
        DialogUtils.showDefaultHintCustomDialog(this, msg);
    }

    //==============================================基本数据===========================================================


    public void initIdCardEntity(CacheEntity entity) {

        // Both entities must already exist; initCacheData creates them right before calling this.
        if (isAuthRealNameOk()) {
            idCardEntity.putWordItem("姓名", app.getUserName());
            idCardEntity.putWordItem("公民身份号码", app.getIdCardNo());
            idCardEntity.setImageUrl(app.getIdCardPicture());

        } else {
            idCardEntity.putWordItem("姓名", entity.getIdCardName());
            idCardEntity.putWordItem("公民身份号码", entity.getIdCardNo());
            idCardEntity.setImageUrl(entity.getIdCardPicture());
        }
        // Cache sex 1 maps to the male word, and any other value, including an unset one, to the
        // female word.
        idCardEntity.putWordItem("性别", entity.getSex() == 1 ? "男" : "女");
        idCardEntity.putWordItem("住址", entity.getAddress());
        idCardEntity.putWordItem("民族", entity.getNation());
        // The birthday is formatted as yyyyMMdd so ymdIdString2Long can read it back at
        // submission.
        idCardEntity.putWordItem("出生", TimeUtils.millis2String(entity.getBirthday(), "yyyyMMdd"));
        // Null dates are skipped, so the matching word items stay absent rather than holding an
        // empty string.
        if (entity.getIdCardBeginDate() != null) {
            idCardBackEntity.putWordItem("签发日期", TimeUtils.long2YmdIdString(entity.getIdCardBeginDate(), "yyyyMMdd"));
        }
        if (entity.getIdCardEndDate() != null) {
            idCardBackEntity.putWordItem("失效日期", TimeUtils.long2YmdIdString(entity.getIdCardEndDate(), "yyyyMMdd"));
            idCardEntity.putWordItem("失效日期", TimeUtils.long2YmdIdString(entity.getIdCardEndDate(), "yyyyMMdd"));

        }
        // The back image comes from the cache even when the front fields were taken from the
        // verified app data.
        idCardBackEntity.setImageUrl(entity.getIdCardPictureBack());

        idCardEntity.putWordItem("签发机关", entity.getIdCardSignOrganization());
        idCardBackEntity.putWordItem("签发机关", entity.getIdCardSignOrganization());
    }

    /**
     * Defaults to false, so the upload layer stays visible unless a subclass reports a success or
     * in-review state.
     */
    public boolean isSuccessOrAuthing() {
        return false;
    }

    public String getUploadIdCardTitle() {
        return "驾驶员资格认证";
    }

    /**
     * Loads cached data for the current user id and, once verified, replaces the cached ID fields
     * with the driver's from friendInfo before rendering.
     */
    public void getCacheData(DriverInfo friendInfo) {


        HttpClient.sendRequest(this, new HttpServicesHolder<ICacheService,
                        EntityResp<DriverCacheData>>() {
                    @Override
                    public Observable<EntityResp<DriverCacheData>> getHttpObservable(ICacheService hostService) {
                        return hostService.getCacheEntity(app.getUserId_2());
                    }
                },
                new BaseHttpObserver<EntityResp<DriverCacheData>>() {
                    @Override
                    public void handleResultOkResp(EntityResp<DriverCacheData> resp) {
                        // The override applies only when the app status is REAL_NAME_AUTH_OK and
                        // both friendInfo's driver and the cache entity exist.
                        if (app.getAuthenticationStatus() == REAL_NAME_AUTH_OK) {
                            if (friendInfo != null) {
                                if (friendInfo.getDriver() != null && resp.getData().getCacheEntity() != null) {
                                    CacheEntity cacheEntity = resp.getData().getCacheEntity();
                                    cacheEntity.setIdCardNo(friendInfo.getDriver().getIdCardNo());
                                    cacheEntity.setIdCardPicture(friendInfo.getDriver().getIdCarPicture());
                                    cacheEntity.setIdCardPictureBack(friendInfo.getDriver().getIdCardPictureBack());
                                    cacheEntity.setIdCardName(friendInfo.getDriver().getDriverName());
                                }
                            }
                        }
                        // Every OK response reaches updateView, whether or not the override ran.
                        updateView(resp);
                    }
                });
    }

    /**
     * A response with null data shows a server-data error instead of rendering; a null cache
     * entity renders as empty.
     */
    public void updateView(EntityResp<DriverCacheData> resp) {
        if (resp != null && resp.getData() != null) {
            CacheEntity entity = resp.getData().getCacheEntity();
            if (entity == null)
                entity = new CacheEntity();

            initCacheData(entity);
        } else {
            ToastUtil.showServerDataError();
        }
    }

    public void initCacheData(CacheEntity entity) {
        // Fresh entities replace any earlier OCR results, so loaded data overwrites what the user
        // captured before.
        idCardEntity = new OCRRecognizeEntity();
        idCardBackEntity = new OCRRecognizeEntity();

        initIdCardEntity(entity);

        // Rendering runs only after both entities are filled, because the label and button logic
        // reads them.
        renderData();

    }

    /**
     * Picks the driver or owner rejection text from the app by current role.
     */
    public String getRejectInfo() {
        if (app.isCurrentDriver()) {
            return app.getSijiRejectInfo();
        } else {
            return app.getOwnerRejectInfo();
        }
    }

    /**
     * Defaults to DESC_TEXT for the description label.
     */
    public String getNtText() {
        return DESC_TEXT;
    }
}
