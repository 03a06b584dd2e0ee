/*
 * Shows fixed hint dialogs for trial-run projects and locks form item views into a read-only
 * display of a given value. The lock helpers do nothing when the text is empty, so the view stays
 * editable.
 */
package com.belvaro.shipper.utils;

import android.content.Context;
import android.text.TextUtils;

import com.belvaro.common.views.dialog.DialogUtils;
import com.belvaro.shipper.widget.itemview.ChoiceCustomItemView;
import com.belvaro.shipper.widget.itemview.EditTextItemView;

public class ShipperViewUtil {

	  public static void altProjectError(Context context){
		  // The message says a trial-run project cannot settle payments for now and should be
		  // switched to a formal project.
		  String error = "该项目为试运行项目，"
				  			   + "\n暂时无法结算支付！"
				               + "\n请及时申请转为正式运行项目";
		  
		  DialogUtils.showDefaultHintCustomDialog(context, error);
	  }
	  
	  /**
	   * Same warning, but for adding a prepayment.
	   */
	  public static void altTestRunPProjectPrePay(Context context){
		  String error = "该项目为试运行项目，"
	  			   + "\n暂时无法新增预付款！"
	               + "\n请及时申请转为正式运行项目";
		  DialogUtils.showDefaultHintCustomDialog(context, error);
	  }
	  
	  public static void setDisableChoiceCustomItemView(ChoiceCustomItemView customItemView, String text, int color){
		  if(!TextUtils.isEmpty(text)){
				customItemView.contentTv.setTextColor(color);
				customItemView.contentTv.setText(text);
				// Hiding the chooser and arrow keeps the item from looking selectable, and both
				// the inner text view and the outer view are disabled.
				customItemView.contentTv.hiddenChoosenView();
				customItemView.hidenRightArrowImage();
				customItemView.contentTv.setEnabled(false);
				customItemView.setEnabled(false);
			}
	  }
	  
	  public static void setDisableEditTextItemView(EditTextItemView editTextItemView, String text, int color){
		  if(!TextUtils.isEmpty(text)){
			  editTextItemView.setText(text);
			  // The colour is set on the inner EditText, after the text.
			  editTextItemView.getEditText().setTextColor(color);
			  editTextItemView.setEditorEnable(false);
		  }
	  }

}
