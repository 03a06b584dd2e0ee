/*
 * Lets a tester set the server base address and global config values in preferences. An address
 * can be typed, picked from a dialog, or returned by an external tool. Every path ends in
 * saveServerAddress, which normalizes the address, stores it as ServerApi and resets
 * HttpRequestService and HttpClient. Saved addresses form a history list, persisted as JSON under
 * configResult and mirrored in configSet to skip duplicates. handleShareToConfig starts the
 * external tool with startActivityForResult, and handleSharkResult reads the intent it returns.
 */
package com.belvaro.common.ui.test_inner;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.belvaro.adapterlib.CommonAdapter;
import com.belvaro.adapterlib.ViewHolder;
import com.belvaro.common.R;
import com.belvaro.common.application.FkhApplicationHolder;
import com.belvaro.common.entity.ValueObject;
import com.belvaro.common.net.HttpRequestService;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.RetrofitHelper;
import com.belvaro.common.utils.PrefsUtils.PrefUtils;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.fileUtils.SystemDownloadUtils;
import com.belvaro.common.views.dialog.ShowInfoDialog;
import com.belvaro.runtime.interfaces.JSONEntityConvert;
import com.belvaro.runtime.utils.JSONUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class AppConfigActivity extends Activity {
	public EditText addressInput;
	public ListView listView;
	public CommonAdapter<String> adapter;
	/**
	 * History rows shown by the adapter, newest saved first. The list is kept in step with
	 * configSet, which gives constant-time duplicate checks.
	 */
	public final List<String> configList = new ArrayList<String>();
	public final HashSet<String> configSet = new HashSet<String>();
	private void setTextOrEmpty(TextView ti,String txt){
		// Null or empty text shows as an empty string.
		ti.setText(TextUtils.isEmpty(txt)?"":txt);
	}
	
	/**
	 * Sends a VIEW intent with a custom-scheme link, passing this package name as appId. If no
	 * installed activity resolves it, this activity opens instead so the address can be typed by
	 * hand.
	 */
	public static void handleShareToConfig(Activity activity, int requestCode){
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
        intent.putExtra("appId",activity.getPackageName());
        intent.setData(
        		Uri.parse("tools://dev.company.example/login"));
        if ( isIntentResolvable( activity, intent ) ) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            // Intent后退处理
        	activity.startActivity(new Intent(activity,AppConfigActivity.class));
        }
	}
	/**
	 * Returns false when the result is not RESULT_OK or carries no intent. Otherwise it returns
	 * true, even when the JSON extra is absent or fails to parse. Each JSON key maps to an object
	 * holding type and value, and the type picks how the value is written to the __global_config__
	 * preferences.
	 */
	public static boolean handleSharkResult(Context activity, int resultCode, Intent data){
		 switch ( resultCode ) {
         case Activity.RESULT_OK:
                 if ( data == null ) {
                     return false;
                 }
                 if( data.hasExtra("im_type") ){
                 	String im = data.getStringExtra("im_type");
                 	// im is written only when the extra is present, so an absent extra keeps the
                 	// previous value.
                 	PrefUtils.setStringPreferences(activity, "__global_config__", "im", im);
                 }
                 String serverAddr= data.getStringExtra("serverAddr");
                 data.getStringExtra("loginAccount");
                 data.getStringExtra("loginPwd");
                 // Goes through the same trailing-slash trimming and service reset as a manual
                 // save. A missing serverAddr extra is stored as null.
                 saveServerAddress(activity, serverAddr);
                 String jsonString = data.getStringExtra("JSONObject");
                 if(!TextUtils.isEmpty(jsonString)){
                     try {
                     		JSONObject obj = new JSONObject(jsonString);
                     		// The converter reads each member object's type and value into a fresh
                     		// ValueObject.
                     		Map<String,ValueObject> map = JSONUtil.toMap(obj, new JSONEntityConvert<ValueObject>() {
                     			@Override
                     			public void fromJSON(JSONObject object, ValueObject valueObject) {
                     				valueObject.setType(JSONUtil.getInt(object, "type"));
                     				valueObject.setValue(JSONUtil.getString(object, "value"));
                     			}

                     			@Override
                     			public ValueObject createInstance() {
                     				return new ValueObject();
                     			}
                     		});
                     		
                     		for(Map.Entry<String, ValueObject> item:map.entrySet()){
                     			ValueObject value = item.getValue();
                     			// A null entry removes the key instead of writing it.
                     			if(value!=null){
                     				switch (value.getType()) {
									case 1:
										// Type 1 stores the value as a string, unchanged.
										PrefUtils.setStringPreferences(activity, "__global_config__", item.getKey(),value.getValue());
										
										break;
									case 2:
										// Only the exact lowercase words pass. "True" or "1"
										// writes nothing and leaves the old value in place.
										if("true".equals(value.getValue())||"false".equals(value.getValue())){
											PrefUtils.setBooleanPreferences(activity, "__global_config__", item.getKey(), Boolean.parseBoolean(value.getValue()));
										}
										break;
									case 3:
										if(!TextUtils.isEmpty(value.getValue())){
											//校验是否全是数值
											if(Pattern.compile("[0-9]+").matcher(value.getValue()).matches()){
												// The pattern admits only unsigned digits, so "-5"
												// is skipped. A digit run beyond int range, e.g.
												// 3000000000, throws in parseInt. The catch below
												// takes that exception, and map entries not yet
												// visited are not written.
												PrefUtils.setIntPreferences(activity, "__global_config__", item.getKey(), Integer.parseInt(value.getValue()));
											}
										}
										break;
									case 4:
										if(!TextUtils.isEmpty(value.getValue())){
											//校验是否全是数值
											if(Pattern.compile("[0-9]+").matcher(value.getValue()).matches()){
												// Same digit check as type 3, but the value is
												// parsed and stored as a long.
												PrefUtils.setLongPreferences(activity, "__global_config__", item.getKey(), Long.parseLong(value.getValue()));
											}
										}
										break;
									// Unknown type codes write nothing.
									default:
										
										break;
									}
                     			}else{
                     				PrefUtils.remove(activity, "__global_config__", item.getKey());
                     			}
                     		}
						
					} catch (Throwable e) {
					}
                 }
                 break;
			default:
				return false;
         }
		 return true;
	}
	public static boolean isIntentResolvable( Activity activity, Intent intent ) {
        // resolveActivity returns null when no installed activity matches the intent.
        return intent.resolveActivity( activity.getPackageManager() ) != null;
    }
	
	/**
	 * Builds a dialog with one row per labelled address, and each row's tag carries the address.
	 * Tapping a row copies the address into addressInput and closes the dialog without saving. The
	 * dialog is final so the row listeners can dismiss it.
	 */
	public void choiceAddress(View view){
		
		List<APIBean> apiList=new ArrayList<APIBean>();
		apiList.add(new APIBean("测试地址","https://dev.company.example/test/api"));
		apiList.add(new APIBean("开发地址","https://dev.company.example/dev/api"));
		apiList.add(new APIBean("预演地址","https://staging.company.example/api/api"));
		apiList.add(new APIBean("正式地址","https://api.company.example/v2.0/api"));
		apiList.add(new APIBean("王五","http://192.168.8.100:8082/app-api/api"));
		apiList.add(new APIBean("赵六","http://192.168.8.113:8080/app-api/api"));
		apiList.add(new APIBean("钱七","http://192.168.8.115:8082/app-api/api"));
		apiList.add(new APIBean("孙八","http://192.168.8.126:8082/app-api/api"));
		apiList.add(new APIBean("周九","http://192.168.8.163:8082/app-api/api"));
		apiList.add(new APIBean("郑十","http://192.168.8.111:8082/app-api/api"));
		apiList.add(new APIBean("冯一","http://192.168.8.127:8080/app-api/api"));
		
	    View mainContentView = LayoutInflater.from(this).inflate(R.layout.view_show_server_path,null);
	    	LinearLayout mainContentLin= (LinearLayout) mainContentView.findViewById(R.id.mainContent);
	    	final ShowInfoDialog dialog = new ShowInfoDialog(this);
	    	for(APIBean item:apiList){
	    		View lineView=LayoutInflater.from(this).inflate(R.layout.view_path_text,null);
	    		TextView  pathData= (TextView) lineView.findViewById(R.id.pathData);
	    		pathData.setText(item.getPathKey());
	    		pathData.setTag(item.getPathValue());
	    		mainContentLin.addView(lineView);
	    		pathData.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						String path =(String) v.getTag();
						addressInput.setText(path);
						dialog.dismiss();
						
					}
				});
	    		
	    	}
	    dialog.setContextView(mainContentView);
	    dialog.show();
	    
	    
	}
	public void installShareApk(View view){
		// Hands a fixed download address and file name to SystemDownloadUtils to fetch the
		// companion APK.
		SystemDownloadUtils.downloadApk(this,"http://192.168.2.15/files/apps/Android/Config/publiclogin.apk",
				"publiclogin.apk");
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_app_config);
		addressInput=(EditText) this.findViewById(R.id.et_server_address);
		listView = (ListView)this.findViewById(R.id.list_view);

		// The input box starts with the base URL that HttpRequestService reports after a reset.
		HttpRequestService.resetUrl();
		String url = HttpRequestService.getBaseURL(FkhApplicationHolder.getFkhApplication().getContext());
		setTextOrEmpty(addressInput, url);
		adapter = new CommonAdapter<String>(this, configList, R.layout.list_item_string_layout) {
			@Override
			public void convert(ViewHolder helper, final String item) {
				// Tapping a history row only copies its address into the input; saveConfig must
				// run to store it.
				helper.setText(R.id.tv_content,item);
				helper.getConvertView().setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						addressInput.setText(item);
					}
				});
				
			}
		};
		listView.setAdapter(adapter);
		// Restores the saved history, a JSON array of strings. The set drops repeats, so each
		// address appears once, in stored order.
		String url2 = PrefUtils.getStringPreferences(this, "app_config_test", "configResult", "");
		if(!TextUtils.isEmpty(url2)){
			List<String> lists = RetrofitHelper.getFormatedGson().fromJson(url2, List.class);
			if(lists!=null&&!lists.isEmpty()){
				for(String item:lists){
					if(!configSet.contains(item)){
						configList.add(item);
						configSet.add(item);
					}
				}
				adapter.notifyDataSetChanged();
			}
		}
	}
	/**
	 * Saves the trimmed input, then adds the normalized form to the top of the history only if it
	 * is new. The whole history JSON is then rewritten. The toast shows even when the history is
	 * unchanged.
	 */
	public void saveConfig(View view){
		String url = addressInput.getText().toString().trim();
		url= saveServerAddress(this, url);
		ToastUtil.showMessage("保存成功!请返回直接登录即可");
		// The check uses the normalized form. Typing "abc/" after "abc" was saved finds "abc" in
		// the set and adds nothing.
		if(!configSet.contains(url)){
			configList.add(0, url);
			adapter.notifyDataSetChanged();
			configSet.add(url);
			PrefUtils.setStringPreferences(this, "app_config_test", "configResult", RetrofitHelper.getFormatedGson().toJson(configList));
		}
	}
	
	/**
	 * Blanks the stored ServerApi, resets, and shows the base URL HttpRequestService then reports.
	 * It then stores that shown value back through saveServerAddress. The history list is left
	 * untouched.
	 */
	public void useDefault(View view){
		PrefUtils.setStringPreferences(this, "app_config_test", "ServerApi", "");
		HttpRequestService.resetUrl();
		setTextOrEmpty(addressInput, HttpRequestService.getBaseURL(FkhApplicationHolder.getFkhApplication().getContext()));	
		String url = addressInput.getText().toString().trim();
		saveServerAddress(this, url);

		ToastUtil.showMessage("重置成功!请返回直接登录即可");
	}
	/**
	 * Strips every trailing slash, e.g. "abc///" becomes "abc", stores the result as ServerApi,
	 * resets both request services, and returns the stored value. A null url skips the trimming
	 * and is stored as null.
	 */
	public static String saveServerAddress(Context ac,String url){
		if(url!=null){
			while(url.endsWith("/")){
				int len = url.length()-1;
				url = url.substring(0, len);
			}
		}
		PrefUtils.setStringPreferences(ac, "app_config_test", "ServerApi", url);
		HttpRequestService.resetUrl();
		HttpClient.reset();
		return url;
	}
}
