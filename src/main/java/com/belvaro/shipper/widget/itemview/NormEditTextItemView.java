/*
 * Simpler form row with a title, a star, an EditText and a divider, inflated from
 * norm_edittext_item_view; when XML attributes are present init sets the title, text and hint and
 * the star and line visibility. Unlike EditTextItemView it has no delete button or text watcher,
 * and setEditorEnable only toggles the EditText.
 */
package com.belvaro.shipper.widget.itemview;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvaro.shipper.R;

public class NormEditTextItemView extends LinearLayout {
    public TextView titleTv;
    public View starsView;
    public EditText editText;
    public Context context;
    public View line;


    public NormEditTextItemView(Context context) {
        super(context);
        this.context = context;
        init(null);
    }

    public NormEditTextItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(attrs);
    }

    public NormEditTextItemView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init(attrs);
    }
    private void init(AttributeSet attrs){

        LayoutInflater.from(context).inflate(R.layout.norm_edittext_item_view,this);

        titleTv = (TextView) findViewById(R.id.title);
        starsView = findViewById(R.id.startView);
        editText = (EditText) findViewById(R.id.content);
        line = findViewById(R.id.line);


        if(attrs != null){
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.NormEditTextItemView);

            String title = ta.getString(4);
            String text = ta.getString(0);
            String hint = ta.getString(1);
            // Star: 0 removes it, -1 hides it keeping its space, any other value including the
            // default 1 shows it; the line is shown unless the attribute turns it off.
            int showStars = ta.getInteger(3,1);
            boolean isShowLine = ta.getBoolean(2,true);

            if(showStars==0){
                starsView.setVisibility(GONE);
            }else if(showStars == -1){
                starsView.setVisibility(INVISIBLE);
            }else{
                starsView.setVisibility(VISIBLE);
            }
            line.setVisibility(isShowLine?VISIBLE:GONE);
            titleTv.setText(title);
            editText.setText(text);
            editText.setHint(hint);
            ta.recycle();
        }
    }
    public String getText(){
        return editText.getText().toString();
    }

    public void setText(String text){
        editText.setText(text);
    }

    /**
     * Only the EditText changes; the star keeps whatever visibility init gave it.
     */
    public void setEditorEnable(boolean enable){
        editText.setEnabled(enable);
    }

    public void setFilters(InputFilter[] filters){
        editText.setFilters(filters);
    }

    /**
     * The new params carry over just the line's width and height, then get the given side margins
     * with top and bottom 0.
     */
    public void setLineMargin(int marginLeft,int marginRight){
        LinearLayout.LayoutParams paras = new LinearLayout.LayoutParams(line.getLayoutParams());
        paras.setMargins(marginLeft,0,marginRight,0);
        line.setLayoutParams(paras);
    }
}
