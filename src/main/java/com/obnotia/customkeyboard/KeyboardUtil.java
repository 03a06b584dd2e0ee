/*
 * Builds an in-app keyboard from plain views, attaches it to the bottom of the host's content
 * FrameLayout, and types into the EditText given to showKeyBoardLayout. getmRootView creates the
 * view tree once. showKeyBoardLayout stores the target field and mode, suppresses the system input
 * method and rebuilds the key rows. Each key press edits the field's text at its selection. The
 * fields type, letters and upper are shared mode state: switch and shift flip them and rebuild
 * only the key rows, leaving the top bar as built.
 */
package com.obnotia.customkeyboard;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * 安全键盘：在 Activity / Dialog 的内容区底部显示自绘按键，代替系统输入法。
 * 类型：1 纯数字；2 数字和小数点；3 数字和 X（身份证）；其他（如 6）先显示字母。
 * 顶栏（id keyboard_view_top_rl）可在字母与数字间切换，并有“完成”。
 */
public class KeyboardUtil {

    public static final int TYPE_NUMBER = 1;
    public static final int TYPE_POINT = 2;
    public static final int TYPE_X = 3;

    private static final String DELETE = "删除";
    private static final String DONE = "完成";
    private static final String SWITCH = "ABC/123";
    private static final String SHIFT = "⇧";

    /**
     * Becomes true only once the layout exists and has been made visible.
     */
    public boolean isShow;

    private final Context context;
    /**
     * Null when the context is not an Activity or the dialog has no window. In that case
     * getmRootView returns null and the keyboard never shows.
     */
    private final FrameLayout root;
    private LinearLayout keyboardLayout;
    private LinearLayout keysLayout;
    private EditText ed;
    private int type;
    private boolean letters;
    private boolean upper;

    public KeyboardUtil(Context context) {
        this.context = context;
        this.root = context instanceof Activity ? (FrameLayout) ((Activity) context).findViewById(android.R.id.content) : null;
    }

    public KeyboardUtil(Dialog dialog) {
        this.context = dialog.getContext();
        this.root = dialog.getWindow() == null ? null : (FrameLayout) dialog.getWindow().getDecorView().findViewById(android.R.id.content);
    }

    public EditText getEd() {
        return ed;
    }

    /** 这些输入框不弹系统键盘，点按时弹出本键盘（字母数字）。 */
    public void setOtherEdittext(EditText... editTexts) {
        for (EditText editText : editTexts) {
            if (editText == null) continue;
            editText.setShowSoftInputOnFocus(false);
            // Type 6 is none of the three digit types, so these fields open on the letter layout.
            editText.setOnTouchListener(new KeyboardTouchListener(this, 6));
        }
    }

    public void showKeyBoardLayout(EditText editText, int type) {
        if (editText == null) return;
        this.ed = editText;
        this.type = type;
        // Example: type 2 gives digits plus "."; type 6 gives letters. letters is reset on every
        // show, but upper is not, so shift carries over to the next show.
        this.letters = type != TYPE_NUMBER && type != TYPE_POINT && type != TYPE_X;
        editText.setShowSoftInputOnFocus(false);
        editText.requestFocus();
        // Disabling soft input on focus before requestFocus keeps the system keyboard from
        // opening, and the hide call dismisses one that is already up.
        hideSystemKeyboard(editText);
        buildKeys();
        // With no root there is no layout, so isShow stays false and the caller is told the
        // keyboard is hidden.
        if (keyboardLayout != null) {
            keyboardLayout.setVisibility(View.VISIBLE);
            isShow = true;
        }
    }

    /** 再次点按当前输入框：光标已由点按放好，确保键盘显示；返回键盘是否显示。 */
    public boolean setKeyBoardCursorNew(EditText editText) {
        this.ed = editText;
        // Reuses the last stored type. Before any show, type is 0, which is no digit type, so
        // letters appear.
        if (!isShow) showKeyBoardLayout(editText, type);
        return isShow;
    }

    public void hideAllKeyBoard() {
        if (keyboardLayout != null) keyboardLayout.setVisibility(View.GONE);
        isShow = false;
    }

    private void hideSystemKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** 键盘根视图（首次调用时创建）：顶栏 keyboard_view_top_rl（字母/数字切换、完成）+ 按键区。 */
    public View getmRootView() {
        if (keyboardLayout == null && root != null) {
            keyboardLayout = new LinearLayout(context);
            keyboardLayout.setOrientation(LinearLayout.VERTICAL);
            // Clickable, so taps on gaps between keys do not fall through to the views underneath.
            keyboardLayout.setBackgroundColor(0xFFD8DBDF);
            keyboardLayout.setClickable(true);
            keyboardLayout.setVisibility(View.GONE);
            LinearLayout topBar = new LinearLayout(context);
            topBar.setId(com.belvaro.common.R.id.keyboard_view_top_rl);
            topBar.addView(key(SWITCH), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            topBar.addView(key(DONE), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            keyboardLayout.addView(topBar);
            keysLayout = new LinearLayout(context);
            keysLayout.setOrientation(LinearLayout.VERTICAL);
            keyboardLayout.addView(keysLayout);
            // Added on top of the content with bottom gravity, so it overlays the screen instead
            // of resizing it.
            root.addView(keyboardLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
        return keyboardLayout;
    }

    private void buildKeys() {
        // After getmRootView returns non-null, keysLayout is set, so the rows below can be
        // rebuilt.
        if (getmRootView() == null) return;
        keysLayout.removeAllViews();
        String[][] rows;
        if (letters) {
            String q = upper ? "QWERTYUIOP" : "qwertyuiop";
            String a = upper ? "ASDFGHJKL" : "asdfghjkl";
            String z = upper ? "ZXCVBNM" : "zxcvbnm";
            // The third row is shift, the seven letters z to m, and delete: nine keys.
            rows = new String[][]{split(q), split(a), concat(new String[]{SHIFT}, split(z), new String[]{DELETE})};
        } else {
            // For TYPE_NUMBER the extra label is empty and key() disables it, leaving the
            // bottom-left cell blank. For TYPE_X the bottom row is "X", "0", delete.
            String extra = type == TYPE_POINT ? "." : type == TYPE_X ? "X" : "";
            rows = new String[][]{{"1", "2", "3"}, {"4", "5", "6"}, {"7", "8", "9"}, {extra, "0", DELETE}};
        }
        for (String[] row : rows) {
            LinearLayout line = new LinearLayout(context);
            for (String k : row) {
                line.addView(key(k), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            }
            keysLayout.addView(line);
        }
    }

    private Button key(final String key) {
        Button button = new Button(context);
        button.setText(key);
        button.setAllCaps(false);
        // Empty labels make disabled spacer buttons.
        button.setEnabled(!key.isEmpty());
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onKey(key);
            }
        });
        return button;
    }

    private void onKey(String key) {
        // Done, switch and shift act on the keyboard itself, so they are handled before the check
        // for a target field.
        if (DONE.equals(key)) {
            hideAllKeyBoard();
            return;
        }
        if (SWITCH.equals(key)) {
            letters = !letters;
            // Switching back from letters to digits uses the stored type to pick the extra key.
            buildKeys();
            return;
        }
        if (SHIFT.equals(key)) {
            upper = !upper;
            buildKeys();
            return;
        }
        if (ed == null) return;
        Editable text = ed.getText();
        // Both ends are ordered and clamped, because the selection can be reversed or -1. Example:
        // a selection from 5 to 2 gives start 2, end 5.
        int start = Math.max(0, Math.min(ed.getSelectionStart(), ed.getSelectionEnd()));
        int end = Math.max(0, Math.max(ed.getSelectionStart(), ed.getSelectionEnd()));
        if (DELETE.equals(key)) {
            // Delete removes the selection if there is one, otherwise the character before the
            // cursor. At position 0 it does nothing.
            if (start != end) {
                text.delete(start, end);
            } else if (start > 0) {
                text.delete(start - 1, start);
            }
        } else {
            // Inserts at the cursor, or overwrites the selected range with the key's text.
            text.replace(start, end, key);
        }
    }

    private static String[] split(String s) {
        String[] keys = new String[s.length()];
        for (int i = 0; i < s.length(); i++) keys[i] = String.valueOf(s.charAt(i));
        return keys;
    }

    /**
     * Sums the part lengths first, then copies each part in order into one array.
     */
    private static String[] concat(String[]... parts) {
        int n = 0;
        for (String[] p : parts) n += p.length;
        String[] all = new String[n];
        int i = 0;
        for (String[] p : parts) {
            System.arraycopy(p, 0, all, i, p.length);
            i += p.length;
        }
        return all;
    }
}
