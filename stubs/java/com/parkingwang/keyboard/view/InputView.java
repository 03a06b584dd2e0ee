// Stand-in for the Parkingwang plate keyboard (not served by Maven Central): shows the plate typed so far, one cell per character.
package com.parkingwang.keyboard.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.parkingwang.keyboard.engine.NumberType;

public class InputView extends TextView {
    private String number = "";
    private NumberType numberType = NumberType.AUTO_DETECT;

    public InputView(Context context) {
        super(context);
    }

    public InputView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public String getNumber() {
        return number;
    }

    public void updateNumber(String number) {
        this.number = number == null ? "" : number;
        StringBuilder cells = new StringBuilder();
        for (int i = 0; i < Math.max(numberType.length(), this.number.length()); i++) {
            cells.append(i < this.number.length() ? this.number.charAt(i) : '_').append(' ');
        }
        // In this stub the plate shows as one line of text, with a '_' for each empty cell; the
        // library's InputView instead draws a separate button for each cell.
        setText(cells.toString().trim());
    }

    public NumberType getNumberType() {
        return numberType;
    }

    public void setNumberType(NumberType type) {
        numberType = type;
        updateNumber(number);
    }
}
