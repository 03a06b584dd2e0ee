/*
 * Picker screen that shows a list of Serializable items and returns the tapped one to the caller.
 * start packs a title and a copy of the items into an Intent and launches the page for a result.
 * getIntentParamter reads the items back into the items list, which the adapter renders. Each row
 * shows the item's display name when it implements INameProvider, and a fixed notice otherwise.
 * Tapping a row sets RESULT_OK with that item under the same extra key and closes the page; the
 * title slot shows the passed title or a default prompt.
 */
package com.belvaro.common.ui.template;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.belvaro.adapterlib.CommonAdapter;
import com.belvaro.adapterlib.ViewHolder;
import com.belvaro.common.interfac.INameProvider;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.fkhcommonui.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 只进行显示在页面上的设置，对外提供接口
 */
public class SelectListActivity extends RegularSectionActivity {

    public ListView listView;
    /**
     * Filled from the intent extras; it starts empty, so without data the list shows no rows.
     */
    public List<Serializable> items = new ArrayList<>();

    public static void start(Activity activity, int requestCode, String title, List<? extends Serializable> data) {
        // A null caller only gets a toast; nothing is launched.
        if(activity == null){
            ToastUtil.showMessage("当前上下文没有确定!");
            return;
        }

        Intent intent = new Intent(activity, SelectListActivity.class);
        intent.putExtra("TITLE_TEXT", title);
        if(data != null) {
            // putExtra needs a Serializable value, and copying into an ArrayList gives one
            // whatever List type the caller passed.
            ArrayList<Serializable> data_1 = new ArrayList<Serializable>(data);
            intent.putExtra("SerialData", data_1);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void getIntentParamter(Intent intent) {
        @SuppressWarnings("unchecked")
        List<Serializable> items1 = (List<Serializable>) intent.getSerializableExtra("SerialData");
        if(items1 != null) {
            items.addAll(items1);
        }
    }


    @Override
    public void onCreateContentBody(ViewGroup viewGroup){
        View body = View.inflate(this, R.layout.frame_list, viewGroup);
        listView = (ListView) body.findViewById(R.id.lv_listView);
        listView.setDivider(ViewUtil.getColorDrawable(getResources(), R.color.line_color));
        listView.setDividerHeight(ViewUtil.getIDimensionPixel(getResources(), R.dimen.lenght_pix_1));
        listView.setAdapter(new CommonAdapter<Serializable>(this, items,
                R.layout.list_item_string_layout) {
            @Override
            public void convert(ViewHolder holder, final Serializable item) {
                if (item instanceof INameProvider) {
                    INameProvider provider = (INameProvider) item;
                    holder.setText(R.id.tv_content,provider.getDisplayName());
                } else {
                    // Items without INameProvider still get a row and stay selectable, showing
                    // only the fixed notice.
                    holder.setText(R.id.tv_content,"没有集成显示接口 INameProvider");
                }
                // The listener is set on every bind because row views are reused for different
                // items; each listener captures its own item.
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        // The chosen item is returned under the same key used for the input list,
                        // so callers read SerialData from the result.
                        intent.putExtra("SerialData", item);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }
                });
            }
        });

    }

    @Override
    public void onCreateContentTitle(ViewGroup viewGroup){
        View title = View.inflate(this, R.layout.frame_title_with_white_width_wrap_button, viewGroup);
        title.findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackEvent();
            }
        });

        TextView tv_title = (TextView) title.findViewById(R.id.tv_title);
        // start always adds this extra, even for a null title, so the default prompt appears only
        // when the page is launched some other way.
        if(getIntent().hasExtra("TITLE_TEXT")){
            String title4 = getIntent().getStringExtra("TITLE_TEXT");
            ViewUtil.setText(tv_title,title4);
        }else{
            ViewUtil.setText(tv_title,"请选择项目");
        }
    }
}
