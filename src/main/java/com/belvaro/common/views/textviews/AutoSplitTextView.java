/*
 * Inserts hard line breaks into a TextView's own text so that no line is wider than the width
 * between its paddings, measuring character by character with the view's Paint. onMeasure runs
 * this only for an exact, non-zero width and height while mEnabled is set. It swaps the new text
 * in before the normal measure runs.
 */
package com.belvaro.common.views.textviews;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

public class AutoSplitTextView extends TextView {

    public boolean mEnabled = true;

    public AutoSplitTextView(Context context) {
        super(context);
    }

    public AutoSplitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoSplitTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private String autoSplitText(TextView tv, float width) {
        String rawText = tv.getText().toString(); //原始文本
        Paint tvPaint = tv.getPaint(); //paint，包含字体等信息
        //将原始文本按行拆分
        String newlinechar = "\n";
        // Spaces become full-width spaces before measuring, and this swapped form is what the view
        // ends up showing.
        rawText = rawText.replace(' ', '　');
        // Carriage returns are removed before splitting on line feeds; split drops trailing empty
        // pieces, so "a\n\n" yields a single line.
        String[] rawTextLines = rawText.replaceAll("\r", "").split("\n");
        StringBuilder sbNewText = new StringBuilder();
        for (String rawTextLine : rawTextLines) {
            if (tvPaint.measureText(rawTextLine) <= width) {
                sbNewText.append(rawTextLine);
            } else {
                //如果整行宽度超过控件可用宽度，则按字符测试，超过可用宽度则强制换行
                float lineWidth = 0;
                for (int cnt = 0; cnt != rawTextLine.length(); ++cnt) {
                    char ch = rawTextLine.charAt(cnt);

                    float chWidth = tvPaint.measureText(String.valueOf(ch));
                    lineWidth += chWidth;
                    // Example: width 100 and every char 30 wide. Three chars fit at 90; the fourth
                    // reaches 120, so a break is written, cnt steps back and that char is measured
                    // again on the new line. The second test lets a char wider than the whole
                    // width stand alone rather than loop forever.
                    if (lineWidth <= width || lineWidth == chWidth) {
                        sbNewText.append(ch);
                    } else {
                        sbNewText.append(newlinechar);
                        --cnt; //针对当前字符的回圈
                        lineWidth = 0;
                    }

                }
            }
            sbNewText.append(newlinechar);
        }
        //移除多余的换行
        if (!rawText.endsWith(newlinechar)) {
            sbNewText.deleteCharAt(sbNewText.length() - 1);
        }
        return sbNewText.toString();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mode_w = MeasureSpec.getMode(widthMeasureSpec);
        int size_w = MeasureSpec.getSize(widthMeasureSpec);
        int mode_h = MeasureSpec.getMode(heightMeasureSpec);
        int size_h = MeasureSpec.getSize(heightMeasureSpec);
        if (mode_w == MeasureSpec.EXACTLY && mode_h == MeasureSpec.EXACTLY &&
                size_w > 0 && size_h > 0 && mEnabled) {
            String newText = autoSplitText(this,
                    size_w - getPaddingLeft() - getPaddingRight());
            if (!TextUtils.isEmpty(newText))
                setText(newText);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * @param en : 是否允许对当前文字进行处理
     */
    public void setAutoSplitEnabled(boolean en) {
        mEnabled = en;
    }
}
