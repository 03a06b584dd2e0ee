/*
 * Shows a full-screen welcome layout while a background task runs MultiDex.install for the
 * application and then calls its installFinish. After that the activity finishes and the whole
 * process exits with System.exit(0), whether or not loading succeeded.
 */
package com.belvaro.common.ui;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.multidex.MultiDex;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.belvaro.common.service.CommonBaseApplication;
import com.belvaro.common.utils.timeUtils.DateTimeUtils;
import com.belvaro.fkhcommonui.R;

public class LoadResActivity extends Activity {

    public TextView copyrightView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Full screen window without a title
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        super.onCreate(savedInstanceState);

        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        overridePendingTransition(R.anim.null_anim, R.anim.null_anim);
        setContentView(R.layout.activity_welcome);
        this.copyrightView = (TextView) findViewById(R.id.copyright);
        if(this.copyrightView != null){
            this.copyrightView.setText(String.format(getResources().getString(R.string.copyright), DateTimeUtils.getYear()));
        }

        new LoadDexTask().execute();
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while the dex files are loading
    }
    class LoadDexTask extends AsyncTask{

        @Override
        public Object doInBackground(Object[] objects) {
            try {
                // Runs off the main thread. If MultiDex.install throws, installFinish is skipped
                // and only the message is logged.
                MultiDex.install(LoadResActivity.this.getApplication());
                Log.d("loadDex", "install finish");
                ((CommonBaseApplication)LoadResActivity.this.getApplication()).installFinish(LoadResActivity.this.getApplication());
            } catch (Exception e) {
                Log.e("loadDex", e.getLocalizedMessage());
            }
            return null;
        }
        @Override
        public void onPostExecute(Object o) {
            Log.d("loadDex", "get install finish");
            // Runs on the main thread after doInBackground, even after a failure, so the process
            // ends either way.
            LoadResActivity.this.finish();
            System.exit(0);
        }
    }
}
