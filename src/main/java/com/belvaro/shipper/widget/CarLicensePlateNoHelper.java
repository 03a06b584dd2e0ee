/*
 * Wraps three chooser buttons, for city abbreviation, letter and number, that ViewInjector fills
 * from view ids. It splits a plate number into those parts for display and joins them back into
 * one string. injectView must run before the other methods, because the fields stay null until
 * then. getLicensePlateNo throws when any field is null, while the listener setters just skip null
 * fields. The optional click listeners keep "不限" in step between the city and letter choosers.
 */
package com.belvaro.shipper.widget;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.common.views.choiceview.CustomItemChoosenEntity;
import com.belvaro.common.views.choiceview.CustomItemChosenButton;
import com.belvaro.common.views.searchview.SearchView;
import com.belvaro.shipper.R;
import com.belvaro.shipper.utils.CarPlateNumUtil;
import com.elmeno.ViewInjector;
import com.elmeno.view.annotation.ViewResource;

import java.util.ArrayList;
import java.util.Locale;

public class CarLicensePlateNoHelper {

    /**
     * Filled by ViewInjector.inject from the named resources; null until injectView runs.
     */
    @ViewResource("sp_city_abbr")
    public CustomItemChosenButton cityAbbr;
    @ViewResource("sp_lpn_letter")
    public CustomItemChosenButton lpnLetter;
    @ViewResource("et_license_plate_num")
    public CustomItemChosenButton licensePlateNum;

    public SearchView.OnSearchBtnListener searchListener;

    public String getLicensePlateNo(boolean needComplete) throws Exception
    {
        // needAll is false here, so the "不限" shortcut never applies.
        return getLicensePlateNo(needComplete, false);
    }

    public String getlicensePlate(){
        return licensePlateNum.getText().toString();
    }

    public void injectView(View view)
    {
        // Injects views without adding the "不限" sync listeners.
        this.injectView(view, false);
    }

    public void reset()
    {
        // Resets both choosers to position 0 and clears the number text.
        cityAbbr.setChoosenPosition(0);
        lpnLetter.setChoosenPosition(0);
        licensePlateNum.setText("");
    }

    public void setCityOnCustomItemContentChangedListener(CustomItemChosenButton.IOnCustomItemContentChangedListener listener)
    {
        if(cityAbbr!=null)
        {
            cityAbbr.setOnCustomItemContentChangedListener(listener);
        }
    }

    public void setFieldEnable(boolean isEnabled)
    {
        ViewUtil.enableView(cityAbbr, isEnabled);
        ViewUtil.enableView(lpnLetter, isEnabled);
        ViewUtil.enableView(licensePlateNum, isEnabled);
    }

    public void setLicensePlateNo(String licensePlateNo)
    {
        ArrayList<String> licensePlateNoArr = CarPlateNumUtil.getCarLoatNum(licensePlateNo);
        // Only a three-part split is applied. Null or any other size leaves all three fields
        // unchanged.
        if(licensePlateNoArr==null || licensePlateNoArr.size()!= 3)
            return;

        ViewUtil.setText(cityAbbr, licensePlateNoArr.get(0));
        ViewUtil.setText(lpnLetter, licensePlateNoArr.get(1));
        ViewUtil.setText(licensePlateNum, licensePlateNoArr.get(2));
    }

    public void setLicensePlateOnCustomItemContentChangedListener(CustomItemChosenButton.IOnCustomItemContentChangedListener listener)
    {
        if(licensePlateNum!=null)
        {
            licensePlateNum.setOnCustomItemContentChangedListener(listener);
        }
    }

    public void setLicensePlateWindowDismissListener(final PopupWindow.OnDismissListener onDismissListener)
    {
        if(cityAbbr!=null)
        {
            cityAbbr.setOnDismissListener(onDismissListener);
        }
        if(lpnLetter!=null)
        {
            lpnLetter.setOnDismissListener(onDismissListener);
        }
        if(licensePlateNum!=null)
        {
            licensePlateNum.setOnDismissListener(onDismissListener);
        }
    }

    public void setLpnLetterOnCustomItemContentChangedListener(CustomItemChosenButton.IOnCustomItemContentChangedListener listener)
    {
        if(lpnLetter!=null)
        {
            lpnLetter.setOnCustomItemContentChangedListener(listener);
        }
    }

    public void setSearchListener(SearchView.OnSearchBtnListener searchListener)
    {
        this.searchListener = searchListener;
    }

    public void setSelectAnyMode(Context context)
    {
        // Loads the city_abbr and lpn_letter option arrays, which needs injected fields.
        cityAbbr.setArrayStringRes(context, R.array.city_abbr);
        lpnLetter.setArrayStringRes(context, R.array.lpn_letter);
    }

    public String getLicensePlateNo(boolean needComplete, boolean needAll) throws Exception
    {
        String resultTxt = "";
        if(cityAbbr==null
                || lpnLetter==null
                || licensePlateNum==null)
        {
            throw new Exception("无效控件");
        }
        String cityAbbrCn = cityAbbr.getText().toString();
        String lpnLetterCn = lpnLetter.getText().toString();
        // The number part is uppercased with Locale.CHINA, so "a1234" becomes "A1234".
        String licensePlateNumCn = licensePlateNum.getText().toString().toUpperCase(Locale.CHINA);
        boolean hasCityAbbrCn = StringUtils.isNotBlank(cityAbbrCn);
        boolean hasLpnLetterCn = StringUtils.isNotBlank(lpnLetterCn);
        boolean hasLicensePlateNumCn = StringUtils.isNotBlank(licensePlateNumCn);

        // Only when needAll is set and both choosers show "不限", the method returns just the
        // uppercased number, with no prefix or hyphen.
        if(needAll && "不限".equals(cityAbbrCn) && "不限".equals(lpnLetterCn))
            return licensePlateNum.getText().toString().toUpperCase(Locale.CHINA);
        if(needComplete)
        {
            // The complete form is built entirely by CarPlateNumUtil.buildCarLoatNum.
            resultTxt = CarPlateNumUtil.buildCarLoatNum(cityAbbrCn,
                    lpnLetterCn, licensePlateNumCn);
        }
        else
        {
            // Partial form: the non-blank parts are appended, and a hyphen goes in only when a
            // prefix exists. "京", "A", "12345" gives "京A-12345"; a blank prefix with "12345" gives
            // "12345"; "京" alone gives "京".
            if(hasCityAbbrCn)
                resultTxt += cityAbbrCn;
            if(hasLpnLetterCn)
                resultTxt += lpnLetterCn;
            if(StringUtils.isNotBlank(resultTxt))
            {
                if(hasLicensePlateNumCn)
                    resultTxt += "-" + licensePlateNumCn;
            }
            else
            {
                if(hasLicensePlateNumCn)
                    resultTxt += licensePlateNumCn;
            }

            resultTxt = resultTxt.trim();
        }

        return resultTxt;
    }

    public void injectView(View view, boolean needListener)
    {
        if(view!=null)
        {
            // Injection comes first because the listeners below read lpnLetter and cityAbbr.
            ViewInjector.inject(this, view);
            if(needListener)
            {
                cityAbbr.setOnCustomItemClickListener(new CustomItemChosenButton.IOnCustomItemClickListener() {
                    @Override
                    public void onItemChoosenButtonClick(CustomItemChosenButton v, int position, CustomItemChoosenEntity entity) {
                        // Picking "不限" for the city forces the letter to "不限". Picking a real city
                        // while the letter shows "不限" resets the letter to "A", so the two leave
                        // "不限" together.
                        if("不限".equals(entity.getText()))
                        {
                            ViewUtil.setText(lpnLetter, "不限");
                        }
                        else if("不限".equals(lpnLetter.getText().toString()))
                        {
                            ViewUtil.setText(lpnLetter, "A");
                        }
                    }
                });
                lpnLetter.setOnCustomItemClickListener(new CustomItemChosenButton.IOnCustomItemClickListener() {
                    @Override
                    public void onItemChoosenButtonClick(CustomItemChosenButton v, int position, CustomItemChoosenEntity entity) {
                        // Mirror of the city rule: a real letter chosen while the city shows "不限"
                        // resets the city to "京".
                        if("不限".equals(entity.getText()))
                        {
                            ViewUtil.setText(cityAbbr, "不限");
                        }
                        else if("不限".equals(cityAbbr.getText().toString()))
                        {
                            ViewUtil.setText(cityAbbr, "京");
                        }
                    }
                });
            }
        }
    }
}
