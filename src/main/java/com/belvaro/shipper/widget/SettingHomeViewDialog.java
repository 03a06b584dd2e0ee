/*
 * Dialog offering three choices for the main view, with a check mark on the saved choice and
 * labels that depend on the template flag. initData stores the flag, loads the tab list from
 * MainTabManger and redraws the dialog. A tap on a choice reports its label to choiceListener and
 * saves the position through MainTabManger. Every click, including close, then sends the
 * update_main_view_action broadcast and dismisses the dialog.
 */
package com.belvaro.shipper.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvaro.common.utils.PrefsUtils.PrefUtils;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.MainTabDataBean;
import com.belvaro.shipper.utils.MainTabManger;

import java.util.List;

public class SettingHomeViewDialog extends Dialog  implements View.OnClickListener{

    public Context context;
    public FrameLayout firstTabLayout;
    public FrameLayout secondTabLayout;
    public FrameLayout thirdTabLayout;
    public ImageView closeImage;
    public TextView firstTabText;
    public TextView secondTabText;
    public TextView thirdTabText;

    public ImageView firstTabCheck;
    public ImageView secondTabCheck;
    public ImageView thirdTabCheck;

    /**
     * Selects the label set, where true gives 系统默认(首页)/项目/监控 and false gives 系统默认(项目)/待办/监控. It is
     * set only by initData and stays false until that runs.
     */
    public boolean useHomeTemplate;

    public onChoiceListener choiceListener;
    public List<MainTabDataBean> mainTabDataList ;
    public SettingHomeViewDialog(Context context) {
        super(context, R.style.alert_dialog);
        this.context = context;
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);
        init();
    }

    public interface onChoiceListener{

        void onChoice(String content);
    }

    /**
     * Binds the three choice areas and the close icon to this dialog's onClick. The text and check
     * views are only looked up here and are filled later by updateView.
     */
    public void  init(){
        this.setContentView(R.layout.view_setting_home_dialog);
        firstTabLayout = (FrameLayout)findViewById(R.id.frameLay1);
        secondTabLayout = (FrameLayout) findViewById(R.id.frameLay2);
        thirdTabLayout  = (FrameLayout) findViewById(R.id.frameLay3);
        firstTabLayout.setOnClickListener(this);
        secondTabLayout.setOnClickListener(this);
        thirdTabLayout.setOnClickListener(this);

        firstTabText = (TextView)findViewById(R.id.item1);
        secondTabText = (TextView)findViewById(R.id.item2);
        thirdTabText = (TextView)findViewById(R.id.item3);
        firstTabCheck = (ImageView)findViewById(R.id.image1);
        secondTabCheck = (ImageView)findViewById(R.id.image2);
        thirdTabCheck = (ImageView)findViewById(R.id.image3);
        closeImage = (ImageView) findViewById(R.id.closeImg);
        closeImage.setOnClickListener(this);

    }

    public void setOnChoiceListener(onChoiceListener choiceListener){

        this.choiceListener = choiceListener;

    }

    public void initData(boolean templateType){

        this.useHomeTemplate = templateType;
        mainTabDataList = MainTabManger.getMainTabDataBeanList();
        updateView();

    }

    public void updateView(){

        if(useHomeTemplate){
            firstTabText.setText("系统默认(首页)");
            secondTabText.setText("项目");
            thirdTabText.setText("监控");
        }else{
            firstTabText.setText("系统默认(项目)");
            secondTabText.setText("待办");
            thirdTabText.setText("监控");
        }

     // The saved position is read from the update_main_view_file preferences under
     // update_main_view_key, defaulting to 0 when nothing is stored. Only one check mark is shown:
     // 0 marks the first item, 1 the second, and any other value, such as 2 or 5, the third.
     int data = PrefUtils.getIntPreferences(context, "update_main_view_file", "update_main_view_key", 0);

     // Both template branches set the check marks the same way, and only the labels above differ.
     if(useHomeTemplate){
         if(data == 0){
             firstTabCheck.setImageResource(R.drawable.gou);
             firstTabCheck.setVisibility(View.VISIBLE);
             secondTabCheck.setVisibility(View.GONE);
             thirdTabCheck.setVisibility(View.GONE);
         }else if(data == 1){
             secondTabCheck.setImageResource(R.drawable.gou);
             secondTabCheck.setVisibility(View.VISIBLE);
             firstTabCheck.setVisibility(View.GONE);
             thirdTabCheck.setVisibility(View.GONE);
         }else{
             thirdTabCheck.setImageResource(R.drawable.gou);
             thirdTabCheck.setVisibility(View.VISIBLE);
             firstTabCheck.setVisibility(View.GONE);
             secondTabCheck.setVisibility(View.GONE);
         }
     }else{
        if(data == 0){
            firstTabCheck.setImageResource(R.drawable.gou);
            firstTabCheck.setVisibility(View.VISIBLE);
            secondTabCheck.setVisibility(View.GONE);
            thirdTabCheck.setVisibility(View.GONE);

        }else if(data == 1){
            secondTabCheck.setImageResource(R.drawable.gou);
            secondTabCheck.setVisibility(View.VISIBLE);
            firstTabCheck.setVisibility(View.GONE);
            thirdTabCheck.setVisibility(View.GONE);

        }else{
            thirdTabCheck.setImageResource(R.drawable.gou);
            thirdTabCheck.setVisibility(View.VISIBLE);
            firstTabCheck.setVisibility(View.GONE);
            secondTabCheck.setVisibility(View.GONE);
        }
     }

    }

    private void  sendUpdateBroadcast(){
        Intent intent = new Intent();
        intent.setAction("update_main_view_action");
        context.sendBroadcast(intent);
    }

    /**
     * Maps the tapped position to the label shown for the current template and passes it to
     * choiceListener, then saves the position; for example, position 1 with useHomeTemplate false
     * reports 待办. A position outside 0 to 2 reports nothing but is still saved.
     */
    public void changeMainData(int changePosition){

        if(useHomeTemplate){
            switch (changePosition){
                case 0:
                    choiceListener.onChoice("系统默认(首页)");
                    break;
                case 1:
                    choiceListener.onChoice("项目");
                    break;
                case 2:
                    choiceListener.onChoice("监控");
                    break;
                }
        }else{
            switch (changePosition){
                case 0:
                    choiceListener.onChoice("系统默认(项目)");
                    break;
                case 1:
                    choiceListener.onChoice("待办");
                    break;
                case 2:
                    choiceListener.onChoice("监控");
                    break;
            }
        }

      // Saved after the callback, so the listener runs before the new position is stored.
      MainTabManger.saveChoiceMainViewTemplate(changePosition,context);
    }
    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.closeImg:
                dismiss();
                break;
            case R.id.frameLay1:
                changeMainData(0);
                break;
            case R.id.frameLay2:
                changeMainData(1);
                break;
            case R.id.frameLay3:
                changeMainData(2);
                break;
        }
        // Runs after the switch for every click, so closing also sends the broadcast before
        // dismissing. A choice tap reaches this point only after changeMainData has saved the
        // position.
        sendUpdateBroadcast();
        dismiss();
    }
}
