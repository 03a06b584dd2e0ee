/*
 * Form row made of a title, a star view, a CustomItemChosenButton that holds the choosable items,
 * and a divider line. init inflates choice_customitem_item_view, binds the child views and, when
 * XML attributes are given, fills the button from a string array resource, sets its text, hint,
 * gravity and item count and picks star, line and title visibility. Choices can also be supplied
 * later as entities through setCustomItemList or as plain strings through setCustomStringList; the
 * remaining methods forward to the button or the title view.
 */
package com.belvaro.shipper.widget.itemview;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvaro.common.views.choiceview.CustomItemChoosenEntity;
import com.belvaro.common.views.choiceview.CustomItemChosenButton;
import com.belvaro.shipper.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ChoiceCustomItemView extends LinearLayout {
    public TextView titleTv;
    public View starsView;
    public CustomItemChosenButton contentTv;
    public Context context;
    public View line;
    /**
     * Set only from the XML attribute; when true, position 0 is chosen at the end of init.
     */
    public boolean isShowDefaultData = false;

    public List<CustomItemChoosenEntity> mCustomItemList;


    public ChoiceCustomItemView(Context context) {
        super(context);
        this.context = context;
        init(null);
    }

    public ChoiceCustomItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(attrs);
    }

    public ChoiceCustomItemView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init(attrs);
    }
    private void init(AttributeSet attrs){

        LayoutInflater.from(context).inflate(R.layout.choice_customitem_item_view,this);
        titleTv = (TextView) findViewById(R.id.title);
        starsView = findViewById(R.id.stats);
        contentTv= (CustomItemChosenButton) findViewById(R.id.content);
        line = findViewById(R.id.line);


        if(attrs != null){
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ChoiceCustomItemView);
            // A resource id of 0 means no string array was given; a non-empty array is wrapped
            // into entities and handed to the button.
            int stringArr = ta.getResourceId(0,0);
            if(stringArr>0){
                String[] items = context.getResources().getStringArray(stringArr);
                if(items!=null&&items.length>0){
                    setCustomStringList(Arrays.asList(items));
                }
            }

            // Passed to the button's setNum; 5 when the attribute is absent.
            int num = ta.getInteger(8,5);
            contentTv.setNum(num);

            String title = ta.getString(10);
            String text = ta.getString(1);
            String hint = ta.getString(3);
            int showStars = ta.getInteger(9,1);
            isShowDefaultData = ta.getBoolean(4,false);
            boolean isShowLine = ta.getBoolean(5,false);
            boolean isShowTitle = ta.getBoolean(6,false);
            int marginLeft = ta.getInteger(7,0);
            setLineMargin(marginLeft);
            // The button's own title part is hidden unless the attribute asks for it; the default
            // is hidden.
            if(!isShowTitle){
                contentTv.hiddenTitle();
            }
            String gravity = ta.getString(2);
            // Any value other than "left", including a missing one, aligns the content right.
            if("left".equals(gravity)){
                contentTv.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
            }else{
                contentTv.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
            }
            line.setVisibility(isShowLine?VISIBLE:GONE);
            // Star visibility: 0 removes it, -1 hides it but keeps its space, any other value,
            // including the default 1, shows it.
            if(showStars==0){
                starsView.setVisibility(GONE);
            }else if(showStars == -1){
                starsView.setVisibility(INVISIBLE);
            }else{
                starsView.setVisibility(VISIBLE);
            }
            titleTv.setText(title);
            contentTv.setText(text);
            contentTv.setHint(hint);
            // Preselects position 0 only after the text and hint have been set.
            if (isShowDefaultData)        {
                contentTv.choicePosition(0);
            }
            ta.recycle();
        }
    }

    public void setOnCustomItemClickListener(CustomItemChosenButton.IOnCustomItemClickListener l){
        contentTv.setOnCustomItemClickListener(l);
    }

    /**
     * The two-argument form hands the default-data flag to the button together with the list; the
     * one-argument form below always passes false.
     */
    public void setCustomItemList(List<? extends CustomItemChoosenEntity> customItemList,boolean isShowDefaultData){
            contentTv.setIsShowDefaultData(isShowDefaultData);
            contentTv.setCustomItemList(customItemList);
    }
    public void setCustomItemList(List<? extends CustomItemChoosenEntity> customItemList){
        setCustomItemList(customItemList,false);
    }
    public void hiddenTitle(){
        contentTv.hiddenTitle();
    }
    public String getText(){
        return contentTv.getText().toString();
    }

    public void setTitleText(String text){
        titleTv.setText(text);
    }
    public void setContext(String text){
        contentTv.setText(text);
    }

    public void setContextEnable(boolean enable){
        contentTv.setEnabled(enable);
    }

    /**
     * A null or empty list is ignored and leaves the current items; otherwise each string becomes
     * a StringEntity whose getText returns it, and the list goes to the button's initData.
     */
    public void setCustomStringList(List<String> customStringList) {
        if(customStringList!=null&&!customStringList.isEmpty()){
            List stringEntityList=new ArrayList<>();
            for (String customString : customStringList) {
                stringEntityList.add(new StringEntity(customString));
            }
            contentTv.initData(stringEntityList);
        }
    }

    private static class  StringEntity implements CustomItemChoosenEntity{

        public String text;

        public StringEntity(String s) {
            text=s;

        }

        @Override
        public String getText() {
            return text;
        }
    }

    /**
     * The new params keep only the line's width and height; the left margin is set and the other
     * three margins become 0.
     */
    public void setLineMargin(int marginLeft){
        LinearLayout.LayoutParams paras = new LinearLayout.LayoutParams(line.getLayoutParams());
        paras.setMargins(marginLeft,0,0,0);
        line.setLayoutParams(paras);
    }

    public void hidenRightArrowImage(){
        contentTv.hidenRightArrowImage();
    }

    public void choicePosition(int pos){
        contentTv.choicePosition(pos);
    }
}
