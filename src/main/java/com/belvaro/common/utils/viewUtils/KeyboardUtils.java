/*
 * Shows and hides the soft keyboard through InputMethodManager, decides from a touch whether it
 * landed outside the focused EditText, and sets a keyboard type plus input filters on fields. The
 * hide variants differ only in where the manager and window token come from: a passed manager, the
 * activity's focused view, or the view's own context. handleEmptySpaceClickedEvent ties the pieces
 * together by testing each ACTION_DOWN with isShouldHideInput and then hiding through
 * hideKeyboard(Context, View).
 */
package com.belvaro.common.utils.viewUtils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.text.InputFilter;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

public class KeyboardUtils {

    public static void showKeyboard(InputMethodManager mgr, View view) {
        // A null manager or view makes this a silent no-op; SHOW_FORCED keeps the keyboard up
        // until it is explicitly hidden.
        if (mgr != null && view != null) mgr.showSoftInput(view, InputMethodManager.SHOW_FORCED);
    }

    public static void hideKeyboard(InputMethodManager mgr, View view) {
        if (mgr != null && view != null) mgr.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void hideKeyboard(Activity activity) {
        InputMethodManager mgr = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (mgr != null) {
            View focusView = activity.getCurrentFocus();
            // With no focused view, or one not yet attached to a window (null token), there is no
            // keyboard to hide, so nothing is done.
            if (focusView != null && focusView.getWindowToken() != null)
                mgr.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
        }
    }

    public static void hideKeyboard(View view) {
        if (view == null) return;
        InputMethodManager mgr = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (mgr != null) mgr.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static boolean hideKeyboard(Context context, View view) {
        if (context == null || view == null) return false;
        InputMethodManager mgr = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (mgr != null) {
            // Shows the keyboard before hiding it; the return value is only the hide call's
            // result, and false also covers a null context or view or a missing manager.
            mgr.showSoftInput(view, InputMethodManager.SHOW_FORCED);
            return mgr.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        return false;
    }

    public static boolean isActive(Activity activity, TextView mTextTv, View mRequestFocusView){
        // 关闭软键盘
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(activity.INPUT_METHOD_SERVICE);
        // Only when the given TextView is the one the input method is serving does this move focus
        // to mRequestFocusView and hide the keyboard; true reports that it did.
        if (imm.isActive(mTextTv)) {
            mRequestFocusView.requestFocus();
            imm.hideSoftInputFromWindow(activity.getCurrentFocus()
                    .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            return true;
        }
        return false;
    }

    //按下位置不在当前焦点输入框内时收起软键盘
    public static void handleEmptySpaceClickedEvent(Activity activity, MotionEvent ev) {
        // Only the ACTION_DOWN of a gesture is checked, so a drag or release does not trigger a
        // second hide; a null focus view passes the test and reaches hideKeyboard(Context, View),
        // which returns false for it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = activity.getCurrentFocus();
            if (isShouldHideInput(view, ev)) {
                KeyboardUtils.hideKeyboard(activity, view);
            }
        }
    }
    /**
     *
     * 判断是否应收起键盘：点击位置不在给定的EditText区域内时返回true
     * @param v
     * @param event
     * @return
     */
    public static boolean isShouldHideInput(View v, MotionEvent event) {
        // Any non-EditText focus, including null, returns true. Window coordinates of the view are
        // compared with the event's X and Y; for example, an EditText at (40, 200) sized 300 by 60
        // gives the rect 40,200 to 340,260, so a touch at (100, 230) returns false and one at
        // (100, 300) returns true. Rect.contains excludes the right and bottom edges.
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            //点击的是输入框区域，保留点击EditText的事件
            return !new Rect(left, top, right, bottom).contains((int) event.getX(), (int) event.getY());
        }
        return true;
    }

    /**
     * Telephone and bank-card fields take the number keyboard variant, ID-card and Chinese-name
     * fields the text variant; each then applies the caller's filters array.
     */
    public static void setInputTypeTelephone(EditText et, InputFilter[] filters){
        ViewUtil.setKeyboardTypeToNumber(et);
        ViewUtil.setFilters(et, filters);
    }

    public static void setInputTypeIDCard(EditText et, InputFilter[] filters){
        ViewUtil.setKeyboardTypeToText(et);
        ViewUtil.setFilters(et, filters);
    }

    public static void setInputTypeChineseName(EditText et, InputFilter[] filters){
        ViewUtil.setKeyboardTypeToText(et);
        ViewUtil.setFilters(et, filters);
    }

    public static void setInputTypeBankCardNumber(EditText et, InputFilter[] filters){
        ViewUtil.setKeyboardTypeToNumber(et);
        ViewUtil.setFilters(et, filters);
    }
}
