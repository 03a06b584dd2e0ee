/*
 * Builds a car plate string from three choice buttons and a title view. installView must run
 * first: it fills the annotated view fields from a root view and links the city and letter
 * buttons, so that choosing the unlimited text on one sets the other to it too, and choosing a
 * real value on one replaces an unlimited partner with a default. computeLicensePlateNo then reads
 * the buttons, stores the joined plate in licensePlateNo and throws with a user message when the
 * number is too short or fails validation. result puts all three buttons back to their empty
 * state.
 */
package com.belvaro.common.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belvaro.common.utils.validateUtils.ValidateUtils;
import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.common.views.choiceview.CustomItemChoosenEntity;
import com.belvaro.common.views.choiceview.CustomItemChosenButton;
import com.elmeno.ViewInjector;
import com.elmeno.view.annotation.ViewResource;

/**
 * Description:对于车牌输入holder类
 *
 * <p>
 * View加载采用annotation
 * </p>
 */
public class CarLicensePlateHolder {

    /**
     * Option text meaning no prefix restriction; when either prefix button shows it, the plate is
     * only the typed number.
     */
    public static final String UNLIMITED_TEXT = "不限";

    @ViewResource("sp_city_abbr")
    public CustomItemChosenButton cityAbbrButton;
    @ViewResource("sp_lpn_letter")
    public CustomItemChosenButton letterButton;
    @ViewResource("et_license_plate_num")
    public CustomItemChosenButton plateNumButton;
    @ViewResource("tv_car_license_plate_title")
    public TextView titleView;

    /**
     * Set only by computeLicensePlateNo: left unchanged when the length check throws, but already
     * overwritten when the completeness check throws.
     */
    public String licensePlateNo;

    public CarLicensePlateHolder() {
    }

    /**
     * 车牌号 计算(验证)
     */
    public void computeLicensePlateNo(int minLength, boolean ifNeedCheckComplete) throws Exception {
        // Only the typed number is trimmed; the two prefix button texts are used exactly as shown.
        String licensePlateNum = plateNumButton.getText().toString().trim();
        // With minLength 5, "12A4" is rejected and "12A45" passes; an empty field is always
        // rejected.
        if (TextUtils.isEmpty(licensePlateNum) || licensePlateNum.length() < minLength) {
            throw new Exception("至少" + minLength + "位的车牌号!");
        }

        String cityAbbr = cityAbbrButton.getText().toString();
        String letter = letterButton.getText().toString();
        if (UNLIMITED_TEXT.equals(cityAbbr) || UNLIMITED_TEXT.equals(letter)) {
            licensePlateNo = licensePlateNum;
        } else {
            // For example, city 京, letter A and number 12345 give 京A-12345.
            licensePlateNo = cityAbbr + letter + "-" + licensePlateNum;
        }

        // Validation runs on the joined string, so with an unlimited prefix it sees the bare
        // number.
        if (ifNeedCheckComplete && !ValidateUtils.validateLicensePlateNum(licensePlateNo)) {
            throw new Exception("请输入完整车牌号!");
        }
    }

    public String getLicensePlateNo() {
        return licensePlateNo;
    }

    public void installView(View root) {
        // Fills the @ViewResource fields from root; the null checks below cover any field left
        // unset.
        ViewInjector.inject(this, root);

        // 循环监听
        if (cityAbbrButton != null && letterButton != null) {
            // Choosing the unlimited text for the city forces the letter to it too. Choosing a
            // real city while the letter is unlimited resets the letter to "A", so the two buttons
            // are both unlimited or both set.
            cityAbbrButton.setOnCustomItemClickListener(new CustomItemChosenButton.IOnCustomItemClickListener() {
                @Override
                public void onItemChoosenButtonClick(CustomItemChosenButton button, int position, CustomItemChoosenEntity entity) {
                    if (UNLIMITED_TEXT.equals(entity.getText())) {
                        getLetterButton(CarLicensePlateHolder.this).setText(UNLIMITED_TEXT);
                    } else {
                        if (UNLIMITED_TEXT.equals(
                                getLetterButton(CarLicensePlateHolder.this).getText())) {
                            getLetterButton(CarLicensePlateHolder.this).setText("A");
                        }
                    }
                }
            });
            // Mirrors the city listener; here "京" is the default city restored when a real letter
            // is chosen.
            letterButton.setOnCustomItemClickListener(new CustomItemChosenButton.IOnCustomItemClickListener() {
                @Override
                public void onItemChoosenButtonClick(CustomItemChosenButton button, int position, CustomItemChoosenEntity entity) {
                    if (UNLIMITED_TEXT.equals(entity.getText())) {
                        getCityAbbrButton(CarLicensePlateHolder.this).setText(UNLIMITED_TEXT);
                    } else {
                        if (UNLIMITED_TEXT.equals(
                                getCityAbbrButton(CarLicensePlateHolder.this).getText())) {
                            getCityAbbrButton(CarLicensePlateHolder.this).setText("京");
                        }
                    }
                }
            });
        }
    }

    /**
     * Static accessors the anonymous listeners use to reach the buttons through the outer
     * instance.
     */
    public static CustomItemChosenButton getCityAbbrButton(CarLicensePlateHolder carLicensePlateHolder) {
        return carLicensePlateHolder.cityAbbrButton;
    }

    public static CustomItemChosenButton getLetterButton(CarLicensePlateHolder carLicensePlateHolder) {
        return carLicensePlateHolder.letterButton;
    }

    /**
     * Resets both prefixes to unlimited and clears the number, the both-unlimited state the
     * listeners keep; licensePlateNo itself is not cleared.
     */
    public void result() {
        ViewUtil.setText(cityAbbrButton, UNLIMITED_TEXT);
        ViewUtil.setText(letterButton, UNLIMITED_TEXT);
        ViewUtil.setText(plateNumButton, "");
    }

    /**
     * 弹出框消失监听
     */
    public void setOnDismissListener(PopupWindow.OnDismissListener onDismissListener) {
        // Each button is null-checked because injection may leave it unset; the title view gets no
        // listener.
        if (cityAbbrButton != null) {
            cityAbbrButton.setOnDismissListener(onDismissListener);
        }
        if (letterButton != null) {
            letterButton.setOnDismissListener(onDismissListener);
        }
        if (plateNumButton != null) {
            plateNumButton.setOnDismissListener(onDismissListener);
        }

    }

    public void setTitleText(String text) {
        ViewUtil.setText(titleView,text);
    }
}
