/*
 * Shows projects from IProjectService as a pull-to-refresh list, one page per request. Each row
 * shows the project name plus a sender, transport or consignee marker where the main account fills
 * that role. Callers set the public fields through the setters, and getHttpServicesHolder reads
 * them again each time the base class asks for a page. Tapping a row passes the row's item to
 * itemClickedListener. An optional extra item with only a name can be put first while the rendered
 * list is empty.
 */
package com.belvaro.shipper.ui.project;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belvaro.common.constant.ProjectStore;
import com.belvaro.common.entity.Projectline;
import com.belvaro.common.interfaces.IResultListener;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.ui.template.RefreshListRetrofitFragment;
import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.common.views.expandListItemView.ItemExpandMenu;
import com.belvaro.common.widget.XListView;
import com.belvaro.shipper.R;
import com.belvaro.shipper.adapter.MenuHolderAdapterImpl;
import com.belvaro.shipper.entity.ProjectListResp;
import com.belvaro.shipper.service.api.IProjectService;

import io.reactivex.Observable;

import java.util.List;

public class ProjectSelectList extends RefreshListRetrofitFragment<XListView, Projectline,ProjectListResp> {
  public IResultListener<Projectline> itemClickedListener;
  public View headerView;
  public String keyWord;
  public long mainAccountId;
  public long projectOwnerId;
  /**
   * Sent unchanged as the type argument of getProject unless setProjectType replaces it.
   */
  public int projectType = 2;
  public boolean isGetAllProject = false;
  public int motorcadeMgmt;
  /**
   * Null means no extra item. When set, the item carries only a project name, so its ids and other
   * fields are left at whatever a new Projectline holds.
   */
  public Projectline allProjectItem;

  @Override
  public BaseAdapter createTempBaseAdapter() {
    return new MenuHolderAdapterImpl<Projectline>(context, mDatas) {
      @Override
      public void onInitItemExpandMenu(ItemExpandMenu itemExpandMenu) {
        itemExpandMenu.setItemContentView(R.layout.list_item_frame_project_select);
      }

      @Override
      public MenuViewContainer<Projectline> instanceViewContainer(View itemRootView) {
        return new Attachment(itemRootView);
      }

      class Attachment extends MenuViewContainer<Projectline>{

        public TextView projectNameView;
        public TextView senderView;
        public TextView transportView;
        public TextView consigneeView;

        public Attachment(View itemRootView) {
          super(itemRootView);
          projectNameView = (TextView) itemRootView.findViewById(R.id.tv_project_name);
          senderView = (TextView) itemRootView.findViewById(R.id.tv_sender);
          transportView = (TextView) itemRootView.findViewById(R.id.tv_transport);
          consigneeView = (TextView) itemRootView.findViewById(R.id.tv_consignee);
        }

        @Override
        public void onPrepareItemContent(Projectline projectline) {
          ViewUtil.setText(projectNameView,projectline.getProjectName());
          // Read from the fragment at bind time, so a later setMainAccountId affects only rows
          // bound after it. If never set, it stays 0, and a marker shows only for roles whose user
          // id is also 0.
          long mainAccountId = ProjectSelectList.this.mainAccountId;
          // Each role is checked on its own, so one account can light several markers. For
          // example, with mainAccountId 7, sendUserId 7 and consigneeUserId 7, both the sender and
          // consignee markers show and the transport marker is hidden.
          if(mainAccountId == projectline.getSendUserId()){
            ViewUtil.setVisibility(senderView,View.VISIBLE);
          }else{
            ViewUtil.setVisibility(senderView,View.GONE);
          }
          if(mainAccountId == projectline.getTransportUserId()){
            ViewUtil.setVisibility(transportView,View.VISIBLE);
          }else{
            ViewUtil.setVisibility(transportView,View.GONE);
          }

          if(mainAccountId == projectline.getConsigneeUserId()){
            ViewUtil.setVisibility(consigneeView,View.VISIBLE);
          }else{
            ViewUtil.setVisibility(consigneeView,View.GONE);
          }
        }

        @Override
        public boolean interceptor(int position) {
          // Hands the bound item to the listener and returns true even when no listener is
          // registered.
          if(null != ProjectSelectList.this.itemClickedListener){
            ProjectSelectList.this.itemClickedListener.onResult(getData());
          }
          return true;
        }

        @Override
        public void registerMenuItemClickListener(ItemExpandMenu menu) {

        }
      }
    };
  }

  @Override
  public HttpServicesHolder<?, ProjectListResp> getHttpServicesHolder(final long page) {
    return new HttpServicesHolder<IProjectService,ProjectListResp>() {
      @Override
      public Observable<ProjectListResp> getHttpObservable(IProjectService apiService) {
        Long projectId;
        // The stored project id is used only when a project is stored and isGetAllProject is
        // false. In every other case 0 is sent. For example, with a stored project and
        // setIsGetAllProject(true), projectId is 0.
        if(ProjectStore.isStoredProject(ProjectSelectList.this.getActivity()) && !ProjectSelectList.this.isGetAllProject){
          projectId = ProjectStore.getProjectId(ProjectSelectList.this.getActivity());
        }else{
          projectId=0L;
        }
        // Arguments in order are owner id, project type, keyword, page, chosen project id, the
        // fixed value 15 and the motorcade flag.
        return apiService.getProject(ProjectSelectList.this.projectOwnerId,ProjectSelectList.this.projectType,ProjectSelectList.this.keyWord,page,projectId,15,ProjectSelectList.this.motorcadeMgmt);
      }
    };
  }

  @Override
  public void isRefresh(boolean isRefresh) {
    // A refresh clears the keyword, so the request after it goes out without the previous search
    // text. A non-refresh load keeps the keyword.
    if(isRefresh){
      this.keyWord = "";
    }
  }

  @Override
  public void onCreateContentHeader(ViewGroup header) {
    super.onCreateContentHeader(header);
    // With a non-null root, inflate attaches the layout to header and returns header itself.
    // headerView is therefore the whole header container, which setIsShowTitle shows or hides.
    headerView = LayoutInflater.from(getActivity()).inflate(R.layout.project_title,header);
    TextView projectNameText = (TextView) headerView.findViewById(R.id.projectName);
    String projectName = ProjectStore.getProjectName(getActivity());
    // The stored project name replaces the layout's text only when it is non-empty.
    if (!TextUtils.isEmpty(projectName)) {
      projectNameText.setText(projectName);
    }
  }

  public void setAddAllProjectAtFirst(boolean addAllProjectAtFirst){
    // Uses the fixed default label for the extra item.
    this.setAddAllProjectAtFirst(addAllProjectAtFirst,"全部项目");
  }

  public void setAddAllProjectAtFirst(boolean addAllProjectAtFirst,String addProjectName){
    if(addAllProjectAtFirst){
      allProjectItem = new Projectline();
      allProjectItem.setProjectName(addProjectName);
    }else{
      allProjectItem = null;
    }
  }

  public void setIsGetAllProject(boolean isGetAllProject) {
    this.isGetAllProject = isGetAllProject;
  }
  public void setIsMotorcadeMgmt(int isMotorcadeMgmt){
    this.motorcadeMgmt = isMotorcadeMgmt;
  }

  /**
   * headerView is assigned in onCreateContentHeader, so this must be called only after that has
   * run.
   */
  public void setIsShowTitle(boolean show) {
    if (show) {
      headerView.setVisibility(View.VISIBLE);
    } else {
      headerView.setVisibility(View.GONE);
    }
  }

  public void setItemClickedListener(IResultListener<Projectline> itemClickedListener) {
    this.itemClickedListener = itemClickedListener;
  }

  public void setKeyWord(String keyWord) {
    this.keyWord = keyWord;
  }

  public void setMainAccountId(long mainAccountId) {
    this.mainAccountId = mainAccountId;
  }

  public void setProjectOwnerId(long projectOwnerId) {
    this.projectOwnerId = projectOwnerId;
  }

  public void setProjectType(int projectType) {
    this.projectType = projectType;
  }

  @Override
  public void renderListDatas(List<Projectline> allDatas, ProjectListResp response) {
    if(null != allProjectItem){
      // The extra item is added only while nothing is rendered yet, which places it ahead of the
      // response's projects.
      if(allDatas.isEmpty()){
        allDatas.add(allProjectItem);
      }
    }
    // The response's project lines are then appended after any extra item.
    addListToRenderList(response.getProjectlines(),allDatas);
  }
}
