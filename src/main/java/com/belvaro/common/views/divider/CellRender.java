/*
 * Provides pluggable per-cell drawing for DivideLineTextView. When isDrawInOne is false, the view
 * calls renderCellBackground, renderCursor and renderSellContent in turn, with the paint already
 * set for the border, cursor or text. When it is true, the view calls only drawSell. Background
 * drawing is empty by default, so a subclass calls one of the two helpers from it.
 */
package com.belvaro.common.views.divider;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

public class CellRender {

    public boolean isDrawInOne() {
        return false;
    }

    public void drawSell(DivideLineTextView view, int currentIndex,boolean isCurrent, Canvas canvas, RectF cell, Paint paint) {

    }

    public void renderCellBackground(DivideLineTextView view, int currentIndex, Canvas canvas, RectF cell, Paint paint) {
    }

    public void drawCellBackgroundRect(DivideLineTextView view, int currentIndex, Canvas canvas, RectF cell, Paint paint) {
        paint.setStyle(Paint.Style.STROKE);
        // Insets the top and bottom by half the stroke so that the centred stroke stays inside the
        // cell; this changes the passed RectF.
        cell.inset(0, paint.getStrokeWidth() / 2);
        canvas.drawRect(cell, paint);
    }

    public void drawCellBackgroundBottomLine(DivideLineTextView view, int currentIndex, Canvas canvas, RectF cell, Paint paint) {
        canvas.drawLine(cell.left, cell.bottom - paint.getStrokeWidth() / 2, cell.right, cell.bottom - paint.getStrokeWidth() / 2, paint);
    }

    public void renderCursor(DivideLineTextView divView, int currentIndex,Canvas canvas, RectF cell, Paint paint) {
        canvas.drawLine(cell.centerX(), cell.height() * 0.1f, cell.centerX(), cell.height() * 0.9f, paint);
    }


    public void renderSellContent(DivideLineTextView divView, int currentIndex,Canvas canvas, RectF cell, String content,Rect textBound, Paint paint) {

        Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
        // Placing the baseline at centerY minus half of top plus bottom centres the glyphs
        // vertically: with top -30 and bottom 8, the baseline sits 11 pixels below the centre.
        canvas.drawText(content, cell.centerX() - paint.measureText(content) / 2f, cell.centerY() - (fontMetricsInt.bottom+ fontMetricsInt.top) / 2, paint);
    }

}
