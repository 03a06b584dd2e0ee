/*
 * Shows the current project's cargo waybills as a paged, pull-to-refresh list whose rows expand
 * into a menu for editing or deleting an entry. The base template asks getHttpServicesHolder for
 * each page's request, and the result is passed to renderListDatas, which appends it to mDatas.
 * searchKeyword is shared state: searchProject sets it before reloading page 1, and a refresh
 * clears it. Add, edit and delete actions lead back to a reload through onActivityResult, onResume
 * flags or onRefresh. The add button is shown only when the user's role and CARGO_MGMT function
 * bit allow it, and it hides while the soft keyboard is up.
 */
package com.belvaro.shipper.ui.cargos.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.belvaro.common.cache.RunTimeCache;
import com.belvaro.common.constant.ProjectStore;
import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.entity.waybill.Waybill;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.network.ResultCode;
import com.belvaro.common.ui.template.RefreshListRetrofitFragment;
import com.belvaro.common.utils.PrefsUtils.PrefUtils;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.UIHelper;
import com.belvaro.common.utils.ui.CargoInfoFillUtils;
import com.belvaro.common.utils.viewUtils.RepeatClickUtils;
import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.common.views.cityview.CargoCityLayout;
import com.belvaro.common.views.dialog.DialogUtils;
import com.belvaro.common.views.expandListItemView.ItemExpandMenu;
import com.belvaro.common.views.keyboard.KeyboardMeasureLayout;
import com.belvaro.common.widget.XListView;
import com.belvaro.shipper.R;
import com.belvaro.shipper.adapter.MenuHolderAdapterImpl;
import com.belvaro.shipper.constant.ConfigStore;
import com.belvaro.shipper.constant.FunctionModel;
import com.belvaro.shipper.entity.WaybillResp;
import com.belvaro.shipper.service.FkhApplication;
import com.belvaro.shipper.service.api.ICargoService;
import com.belvaro.shipper.service.api.IWaybillService;
import com.belvaro.shipper.utils.FunctionUtils;
import com.belvaro.shipper.utils.XListStyle;

import io.reactivex.Observable;

import java.util.List;

public class CargoListFragment extends RefreshListRetrofitFragment<XListView, Waybill, WaybillResp>
{
  public KeyboardMeasureLayout keyboardLayout;
  public ImageView addImageView;
  public ImageView guideImage;
  public View guideView;
  /**
   * Keyword sent with every page request; null lists without a filter.
   */
  public String   searchKeyword;
  public View addButton;
  @Override
  public BaseAdapter createTempBaseAdapter()
  {
    // Each row is an ItemExpandMenu: a cargo summary as the content, plus a menu layout revealed
    // under it.
    return new MenuHolderAdapterImpl<Waybill>(getActivity(), mDatas)
    {

      // 初始化二级菜单
      @Override
      public void onInitItemExpandMenu(ItemExpandMenu itemExpandMenu)
      {
        itemExpandMenu.setItemContentView(R.layout.list_item_cargo_info);
        itemExpandMenu.setItemMenuView(R.layout.menu_good_info_layout);
      }

      @Override
      public MenuViewContainer<Waybill> instanceViewContainer(View itemView)
      {
        return new MyMenuView(itemView);
      }

      @Override
      public boolean forceNewViewInstance()
      {
        return true;
      }

      class MyMenuView extends MenuViewContainer<Waybill>
      {
        public View ratingStatusView;

        public MyMenuView(View itemView)
        {
          super(itemView);
          this.ratingStatusView = itemView.findViewById(R.id.tv_rating_status);
        }

        @Override
        public void onPrepareItemContent(Waybill data)
        {
          // Fills the summary from the Waybill: program name, departure and arrival city and
          // detail, cargo type, weight, car length and last update time.
          this.setText(R.id.tv_plan_name, data.getProgramName());
          CargoCityLayout view_cargo_city_layout =
              (CargoCityLayout) this.getTypeView(R.id.view_cargo_city_layout);
          view_cargo_city_layout.setStartCity(data.getDepartureCity());
          view_cargo_city_layout.setStartDetailedAddr(data.getDeparturePoint());
          view_cargo_city_layout.setEndCity(data.getArrivalCity());
          view_cargo_city_layout.setEndDetailedAddr(data.getArrivalPoint());
          CargoInfoFillUtils.setCargoType(this.getContent(), data.getCargoType());
          CargoInfoFillUtils.setCargoWeight(this.getContent(), data.getCargoNum());
          CargoInfoFillUtils.setCarLength(this.getContent(), data.getCarLength());
          this.setText(R.id.tv_time, com.belvaro.common.utils.timeUtils.DateTimeUtils.format(data.getLastUpdateTime()));
        }

        //设置菜单
        @Override
        public void registerMenuItemClickListener(ItemExpandMenu itemExpandMenu)
        {
          // The gl_view_waybill entry opens the edit screen, and the gl_rating_waybill entry opens
          // the delete confirmation; both act on the row's current data.
          itemExpandMenu.registerMenuItemClickListener(R.id.gl_view_waybill, new ShowWaybillDetailListener());
          itemExpandMenu.registerMenuItemClickListener(R.id.gl_rating_waybill, new DeleteGoodInfoListener());
        }

        @Override
        public void onPrepareItemMenu(ItemExpandMenu itemExpandMenu, Waybill waybill)
        {
          super.onPrepareItemMenu(itemExpandMenu, waybill);
          FkhApplication fkhApplication = (FkhApplication) getActivity().getApplication();
          // Menu entries are enabled only if the app's role check passes and the function bit
          // CARGO_MGMT is set. Otherwise updateGoodInfo and deleteGoodInfo are disabled and the
          // two menu views get the one-argument setViewAlpha.
          if (ProjectStore.asMeSenderOrTransporter(fkhApplication) && FunctionUtils
              .hasFunction(fkhApplication.getFunctionInt(), FunctionModel.CARGO_MGMT))
          {
            itemExpandMenu.setMenuAndParentEnabled(R.id.updateGoodInfo, true);
            itemExpandMenu.setMenuAndParentEnabled(R.id.deleteGoodInfo, true);
            ViewUtil.setViewAlpha(itemExpandMenu.getMenuView(R.id.gl_rating_waybill), 1f);
            ViewUtil.setViewAlpha(itemExpandMenu.getMenuView(R.id.gl_view_waybill), 1f);
          }
          else
          {
            itemExpandMenu.setMenuAndParentEnabled(R.id.updateGoodInfo, false);
            itemExpandMenu.setMenuAndParentEnabled(R.id.deleteGoodInfo, false);
            ViewUtil.setViewAlpha(itemExpandMenu.getMenuView(R.id.gl_rating_waybill));
            ViewUtil.setViewAlpha(itemExpandMenu.getMenuView(R.id.gl_view_waybill));
          }
        }

        class DeleteGoodInfoListener implements View.OnClickListener
        {
          @Override
          public void onClick(View v)
          {
            showDeleteDialog(getData());
          }
        }

        class ShowWaybillDetailListener implements View.OnClickListener
        {
          @Override
          public void onClick(View v)
          {
            startEditWaybill(getData());
          }
        }
      }
    };
  }

  @Override
  public HttpServicesHolder<?, WaybillResp> getHttpServicesHolder(final long pageIndex)
  {

    return new HttpServicesHolder<IWaybillService, WaybillResp>()
    {

      @Override
      public Observable<WaybillResp> getHttpObservable(IWaybillService service)
      {
        // pageIndex comes from the base template; the user id and stored project id scope the
        // list.
        return service.getWaybillList(app.getUserId_2(),
            -1,
            pageIndex,
            searchKeyword,
            ProjectStore.getProjectId(getActivity()));
      }

    };
  }

  @Override
  public void isRefresh(boolean refresh)
  {
    // A refresh drops the search filter, so pulling to refresh lists all cargo again.
    if (refresh) {
      searchKeyword = null;//刷新时清空searchKey
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data)
  {

    // Any child activity that returns RESULT_OK triggers a reload, whatever the request code (102
    // for add, 10 for edit).
    if (resultCode == Activity.RESULT_OK)
    {
      refreshData();
    }
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void onCreateContentBody(ViewGroup container)
  {
    View view = View.inflate(context, R.layout.frame_project_list_body_layout, container);
    // addImageView and addButton both look up R.id.img_createProject, so they reference the same
    // view.
    addImageView =
        (ImageView) view.findViewById(R.id.img_createProject);
    keyboardLayout = (KeyboardMeasureLayout) view.findViewById(R.id.keyboard_container);
    xListView = (XListView) view.findViewById(R.id.lv_list_coupon);
    guideView = view.findViewById(R.id.img_project_guide);
    guideImage = (ImageView) view.findViewById(R.id.img_guide);
    guideImage.setImageResource(R.drawable.cargo_guide);
    // Tapping the guide overlay stores the flag that stops renderListDatas from showing it again.
    guideView.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        ConfigStore.setCargoGuide(context, true);
        guideView.setVisibility(View.GONE);
      }
    });
    addButton = view.findViewById(R.id.img_createProject);
    // bindAddCargoClick later calls setOnClickListener on the same view, and that listener
    // replaces this one. Clicks therefore use startActivity without a result code.
    addButton.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {

        Intent intent = new Intent();
        intent.putExtra("PROJECT_ID", ProjectStore.getProjectId(getActivity()));
        intent.setClass(context, com.belvaro.shipper.ui.cargos.AddCargoActivity.class);
        startActivityForResult(intent, 102);
      }
    });
    keyboardLayout.setOnSoftKeyboardListener(new KeyboardMeasureLayout.OnSoftKeyboardListener()
    {
      @Override
      public void onMeasureFinished()
      {

      }

      @Override
      public void onHidden()
      {
        // The create button is hidden while the soft keyboard is shown and restored when the
        // keyboard closes. setCreateButtonVisible still forces it GONE for users without
        // permission.
        setCreateButtonVisible(View.VISIBLE);
      }

      @Override
      public void onShown(int keyboardHeight)
      {

        setCreateButtonVisible(View.GONE);
      }
    });
    setCreateButtonVisible(View.VISIBLE);
    FkhApplication fkhApplication = (FkhApplication) app;
    addImageView.setImageResource(R.drawable.project_add_goods);
    this.bindAddCargoClick();
  }

  @Override
  public void onResume()
  {
    super.onResume();
    // A reload of page 1 happens when either the runtime-cache marker or the "repeatAddGood"
    // preference is set. If both are set, page 1 is requested twice.
    Object reload = RunTimeCache.instance.getOnce("ADD_CARGO_SUCCESS");
    if (reload != null)
    {
      requestPageData(1);
    }
    boolean addGoods = PrefUtils.getBooleanPreferences(getActivity(),
        "addGood",
        "repeatAddGood",
        false);
    if (addGoods)
    {
      requestPageData(1);
    }
    // The preference is removed after it is read, so it causes at most one reload.
    PrefUtils.remove(getActivity(),
        "addGood",
        "repeatAddGood");
  }

  @Override
  public boolean paramterFoundError()
  {
    // Returning true, after a toast asking the user to pick a project first, reports that no
    // project is stored to the base template.
    if (ProjectStore.isStoredProject(context))
    {
      return false;
    }
    else
    {
      ToastUtil.showMessage("请先选择项目");
      return true;
    }
  }

  public void searchProject(String keyword)
  {
    // The keyword is stored before requesting page 1, so later pages of the same search keep the
    // filter.
    this.searchKeyword = keyword;
    requestPageData(1);
  }

  @Override
  public void updateXListViewAttribute(final XListView view)
  {
    XListStyle.setXListNewStyleV1(view, getResources());
  }

  private void bindAddCargoClick() {
    addImageView.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        Intent intent = new Intent();
        intent.putExtra("PROJECT_ID", ProjectStore.getProjectId(getActivity()));
        intent.setClass(context, com.belvaro.shipper.ui.cargos.AddCargoActivity.class);
        startActivity(intent);
      }
    });
  }

  @Override
  public void renderListDatas(List<Waybill> mDatas, WaybillResp result) {
    // A null response or a null waybill list leaves mDatas unchanged. After appending, an empty
    // list shows the guide overlay (unless it was dismissed before) and an "no content" toast.
    if (result != null && result.getWaybills() != null) {
      mDatas.addAll(result.getWaybills());
      if (mDatas.isEmpty()) {
        if (!ConfigStore.getCargoGuide(getActivity())) {
          if (guideView != null)
          {
            guideView.setVisibility(View.VISIBLE);
          }
        }
        ToastUtil.showMessage("暂无内容");
      }
    }
  }

  private void startEditWaybill(Waybill waybill)
  {
    // RepeatClickUtils.check() makes the method return early on a repeated tap.
    if (RepeatClickUtils.check())
      return;
    if (waybill != null)
    {
      if (TextUtils.isEmpty(waybill.getProgramName()))
      {
        waybill.setProgramName(waybill.getProgramName());
      }
      if (waybill.getProgramId() <= 0)
      {
        waybill.setProgramId(waybill.getProgramId());
      }
    }
    // The edit screen receives the waybill, EDIT_MODE=true and the project id, and is started with
    // request code 10. A RESULT_OK reply reloads the list through onActivityResult.
    Bundle data = new Bundle();
    data.putSerializable("waybill", waybill);
    data.putBoolean("EDIT_MODE", true);
    data.putLong("PROJECT_ID", ProjectStore.getProjectId(getActivity()));
    UIHelper.startActivityForResult(CargoListFragment.this,
        10, com.belvaro.shipper.ui.cargos.AddCargoActivity.class,
        data);
  }

  private void setCreateButtonVisible(int visible) {
    // The same role and CARGO_MGMT test as the row menu. When it fails, the requested visibility
    // is ignored.
    if (ProjectStore.asMeSenderOrTransporter(app) && FunctionUtils.hasFunction(app.getFunctionInt(), FunctionModel.CARGO_MGMT))
    {
      addButton.setVisibility(visible);
    }else {
      addButton.setVisibility(View.GONE);
    }
  }

  private void showDeleteDialog(final Waybill waybill) {
    if (RepeatClickUtils.check())
      return;
    // The request is sent only when the "delete" button is confirmed; "cancel" has no listener.
    DialogUtils.showDefaultShipperCustomDialog(getActivity(), null, "取消", "删除", "是否删除该货源?", null,
        new DialogInterface.OnClickListener()
        {
          @Override
          public void onClick(DialogInterface dialog, int which)
          {
            HttpClient.sendRequest(null, new HttpServicesHolder<ICargoService, BaseResp>()
            {

              @Override
              public Observable<BaseResp> getHttpObservable(ICargoService service)
              {
                // The delete request identifies the entry by user, stored project, the waybill's
                // program id and its own id.
                return service.deleteWaybill(app.getUserId_2(),
                    ProjectStore.getProjectId(getActivity()),
                    waybill.getProgramId(),
                    waybill.getId());
              }
            }, new BaseHttpObserver<BaseResp>()
            {
              @Override
              public void onNext(BaseResp result)
              {
                // PASS_OK shows a success toast and refreshes the list. Any other code is passed
                // to onError with the server message, and a null result does nothing.
                if (result != null) {
                  if (result.getRescode() == ResultCode.PASS_OK.getId()) {
                    CargoListFragment.this.toast("删除成功");
                    onRefresh();
                  } else {
                    onError(result.getMessage());
                  }
                }
              }
            });
          }
        });
  }

}
