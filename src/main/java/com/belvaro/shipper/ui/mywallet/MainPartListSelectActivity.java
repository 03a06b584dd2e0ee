/*
 * Lists the current user's company entries for the current project so one can be picked: tapping a
 * row returns that entity to the caller under the "MainPartEntity" extra with RESULT_OK and closes
 * the screen. Fetched rows fill both the base list and displayList, which backs the adapter.
 * Title-bar searches are posted to the handler, which rebuilds displayList from mDatas by company
 * name.
 */
package com.belvaro.shipper.ui.mywallet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PersistableBundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.belvaro.adapterlib.CommonAdapter;
import com.belvaro.adapterlib.ViewHolder;
import com.belvaro.common.constant.ProjectStore;
import com.belvaro.common.entity.baseentity.EntityListResp;
import com.belvaro.common.entity.baseentity.EntityResp;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.ui.template.RegularListRetrofitActivity;
import com.belvaro.common.views.searchview.SearchTitleBarManager;
import com.belvaro.common.views.searchview.SearchView;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.ProjectBalanceEntity;
import com.belvaro.shipper.request.MainPartEntity;
import com.belvaro.shipper.service.api.IMainPartService;
import com.belvaro.shipper.utils.XListStyle;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class MainPartListSelectActivity extends RegularListRetrofitActivity<ListView,MainPartEntity,EntityResp<EntityListResp<MainPartEntity>>>
{
	
	public SearchTitleBarManager searchTitleBarManager = new SearchTitleBarManager();
	public List<MainPartEntity> displayList = new ArrayList<>();

    public ProjectBalanceEntity projectBalance;
	
	/**
	 * Message 11 carries the search pattern. A non-empty pattern keeps only rows whose non-null
	 * company name contains it, case-sensitively. An empty or null pattern restores every row from
	 * mDatas. Either way the adapter is notified afterwards.
	 */
	public Handler handler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			switch (msg.what)
			{
				// search request from the title bar
				case 11:
					displayList.clear();
					String patternStr = (String) msg.obj;
					if (!TextUtils.isEmpty(patternStr))
					{
                        List<MainPartEntity> sources = mDatas;
						for (MainPartEntity li : sources)
						{
							if (li.getCompanyName() != null)
							{
								if (li.getCompanyName().contains(patternStr))
								{
									displayList.add(li);
								}
							}
						}
					} else
					{
						addListToRenderList(mDatas, displayList);
					}
					
					notifyListDataSetChanged();
					
					break;
			}
			super.handleMessage(msg);
		}
	};

	@Override
	public BaseAdapter createTempBaseAdapter()
	{
		// Bound to displayList, so only rows matching the current search can be tapped.
		return new CommonAdapter<MainPartEntity>(this, displayList,
				R.layout.list_item_main_part_info_select)
		{
			@Override
			public void convert(ViewHolder holder,final MainPartEntity entity)
			{
				holder.setText(R.id.tv_main_part_name, entity.getCompanyName());
				// The listener is set on every bind, so a reused row view returns the entity it
				// shows now, not one from an earlier bind.
				holder.getConvertView().setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						
						Intent intent = new Intent();
						intent.putExtra("MainPartEntity",entity);
						// The result is set before finish, so the caller gets RESULT_OK together
						// with the tapped entity.
						setResult(Activity.RESULT_OK,intent);
						finish();
						
					}
				});
			}
		};
	}

	@Override
	public HttpServicesHolder<?, EntityResp<EntityListResp<MainPartEntity>>> getHttpServicesHolder(int requestType)
	{
		return new HttpServicesHolder<IMainPartService,EntityResp<EntityListResp<MainPartEntity>>>()
		{
			@Override
			public Observable<EntityResp<EntityListResp<MainPartEntity>>>
										getHttpObservable(IMainPartService service)
			{
				// Always passes an empty type string, unlike the wallet list, which may send a
				// payment channel name.
				return service.getUserCompanyAmountList(app.getUserId_2(),ProjectStore.getProjectId(getActivity()),"");
			}
		};
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState)
	{
		// Android calls this two-argument form only for activities declared with persistableMode
		// persistAcrossReboots; it just delegates to the superclass.
		super.onCreate(savedInstanceState, persistentState);
	}

	@Override
	public void onCreateContentTitle(ViewGroup contentViewGroup)
	{
		searchTitleBarManager.applyStyleBackAndSearchImg(context, contentViewGroup, "选择主体公司");
	}

	@Override
	public void onInitRootViewGroup(ViewGroup rootViewGroup)
	{
		searchTitleBarManager.applyStyleVisibility(context,rootViewGroup,View.GONE,"请搜索主体公司名称");
		searchTitleBarManager.setOnSearchBtnListener
				(new SearchView.OnSearchBtnListener()
				 {
					 @Override
					 public void getSearchData(String patternStr)
					 {
						 Message msg = new Message();
						 msg.what = 11;
						 msg.obj = patternStr;
						 handler.sendMessage(msg);
					 }
				 }
				);
	}

	@Override
	public void updateXListViewAttribute(ListView mListView)
	{
        XListStyle.setXListNewStyleV3(mListView,getResources());
	}

	@Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Read from the "data" extra before super.onCreate runs.
        projectBalance = (ProjectBalanceEntity) getIntent().getSerializableExtra("data");
        super.onCreate(savedInstanceState);
    }

	@Override
	public void renderListDatas(List<MainPartEntity> dataList, EntityResp<EntityListResp<MainPartEntity>> result)
	{
		// This response's rows replace the contents of both dataList and displayList. A response
		// with null data changes nothing.
		if(result.getData()!=null)
		{
			dataList.clear();
			displayList.clear();
			addListToRenderList(result.getData().getData(), dataList);
			addListToRenderList(result.getData().getData(), displayList);
		}
	}

}
