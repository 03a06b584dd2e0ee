/*
 * Lets the user pick project members for one role and returns the picked user ids as a
 * comma-joined string. onCreate reads the project, role number and any earlier selection from the
 * intent, binds a list adapter over configUsers and, 100 ms later, starts loadProjectUsers. For
 * role 2 or 3 that method first fetches the lower roles and records their ids in excludedUserIds,
 * so requestUsers leaves those people out of the list. Row taps toggle ids in selectedUserIds and
 * redraw, and the submit button returns the joined ids and closes the screen.
 */
package com.belvaro.shipper.ui.project.plan.controls;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obnotia.engine.utils.util.StringUtils;
import com.obnotia.support.ui.adapter.BaseListAdapter;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.ui.CommonAbstractBaseActivity;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.ConfigUser;
import com.belvaro.shipper.entity.ConfigUserData;
import com.belvaro.shipper.entity.ProgramListBean;
import com.belvaro.shipper.service.api.IProjectService;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PcSelectPersonsActivity  extends CommonAbstractBaseActivity {
    @BindView(R.id.personList)
    ListView  personList;
    @BindView(R.id.btn_submit)
    Button    btnSubmit;
    private IProjectService projectService =
            HttpClient.createService(IProjectService.class);
    //项目
    private  ProgramListBean program;
    /**
     * Role whose users are listed; defaults to 1 when the intent has none, and only 2 and 3 add
     * exclusion steps.
     */
    private  int    roleType=1;
    private  String selectUser;//已选择的用户

    /**
     * Backing list of the adapter; requestUsers refills it in place so the adapter keeps pointing
     * at the same list.
     */
    private ArrayList<ConfigUser> configUsers=new ArrayList<>();
    /**
     * Ids are kept as strings so they match both the comma-split input and String.valueOf of each
     * user id.
     */
    private Set<String>    selectedUserIds=new HashSet<>();
    //前面角色中已有的用户，不在列表中显示
    private Set<String> excludedUserIds=new HashSet<>();
    @BindView(R.id.tv_no_content)
    View tv_no_content;
    private BaseAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activty_controls_selectpersons);
        ButterKnife.bind(this);
        program= (ProgramListBean) getIntent().getSerializableExtra("data");
        roleType  =getIntent().getIntExtra("roleType",1);
        selectUser=getIntent().getStringExtra("selectUser");
        // For example "7,12" yields ids "7" and "12", so those rows start out checked.
        List<String> selectArray= StringUtils.splitString2List(selectUser,",");
        selectedUserIds.addAll(selectArray);
        // Posting defers the network call until onCreate has returned and the adapter below is
        // assigned, which the response handler relies on.
        btnSubmit.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadProjectUsers();
            }
        },100);
        personList.setAdapter(adapter=new BaseListAdapter<ConfigUser,PcSelectPersonsActivity.ViewHolder>(configUsers,this) {
            @Override
            public void initializeViews(final int position, ConfigUser object, ViewHolder holder) {
                final String userId= String.valueOf(object.getUserId());
                // The checkbox image is recomputed from selectedUserIds on each bind because list
                // rows are recycled for other users.
                holder.checkButton.setImageResource(selectedUserIds.contains(userId)?R.drawable.checkbox_select:R.drawable.checkbox_norm);
                holder.tvName.setText(object.getShipperName());
                // A user with no department name shows the fixed label instead of a blank line.
                holder.dept.setText(TextUtils.isEmpty(object.getUserDMName())?"公司直属":object.getUserDMName());
                // The listener is set again on each bind, so a recycled row toggles the user it
                // currently shows, captured in userId.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                       if(selectedUserIds.contains(userId)){
                           selectedUserIds.remove(userId);
                       }else{
                           selectedUserIds.add(userId);
                       }
                       // Redraws every row so the checkbox images follow the changed set.
                       notifyDataSetChanged();
                    }
                });

            }

            @Override
            public PcSelectPersonsActivity.ViewHolder getViewHolder(View itemView) {
                return new PcSelectPersonsActivity.ViewHolder(itemView);
            }

            @Override
            public int getItemLayout() {
                return R.layout.item_controls_select_person;
            }
        });
    }

    @OnClick(R.id.btn_submit)
    public void onViewClicked() {
        // Joins ids with commas, and counter i skips the separator after the last one: {"7","12"}
        // gives "7,12" in the set's iteration order, and an empty set gives "".
        StringBuilder stringBuilder=new StringBuilder();
        int i=0;
        for (String userId: selectedUserIds) {
            stringBuilder.append(userId);
            i++;
            if(i!=selectedUserIds.size()){
                stringBuilder.append(",");
            }
        }
        Intent intent=new Intent();
        intent.putExtra("selectUser",stringBuilder.toString());
        setResult(RESULT_OK,intent);
        finish();
    }

    static class ViewHolder {
        @BindView(R.id.checkButton)
        ImageView checkButton;
        @BindView(R.id.ivAvatar)
        ImageView ivAvatar;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.dept)
        TextView dept;

         /**
          * Row root, kept so the adapter can attach the tap listener to the whole row.
          */
         View itemView;
        ViewHolder(View view){
            itemView=view;
            ButterKnife.bind(this, view);
        }
    }
    private void loadProjectUsers(){
        showLoadingDialog();
        Observable<ConfigUserData> roleOneObservable = projectService.
                getProjectUsers(app.getUserId_2(), program.getProjectId(), 1);
        final Observable<ConfigUserData> roleTwoObservable = projectService.
                getProjectUsers(app.getUserId_2(), program.getProjectId(), 2);
        final Observable<ConfigUserData> roleThreeObservable = projectService.
                getProjectUsers(app.getUserId_2(), program.getProjectId(), 3);
        // Role 1 uses the first request as is, so nothing is excluded.
        Observable<ConfigUserData> observable=roleOneObservable;
        if(roleType==2){
            // For role 2 the role-1 result only fills excludedUserIds; the stream then switches to
            // the role-2 request, whose result reaches requestUsers.
            observable = roleOneObservable.subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                    .flatMap(new Function<ConfigUserData, Observable<ConfigUserData>>() {
                @Override
                public Observable<ConfigUserData> apply(ConfigUserData configUserData) throws Exception {
                    for (ConfigUser user: configUserData.getConfigUsers()) {
                        excludedUserIds.add(String.valueOf(user.getUserId()));
                    }
                    return roleTwoObservable;
                }
            });
        }else if(roleType==3){
            // Role 3 chains twice, excluding both role-1 and role-2 users and showing only the
            // role-3 list; a user who also holds role 1 is left out.
            observable = roleOneObservable.subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                    .flatMap(new Function<ConfigUserData, Observable<ConfigUserData>>() {
                @Override
                public Observable<ConfigUserData> apply(ConfigUserData configUserData) throws Exception {
                    for (ConfigUser user: configUserData.getConfigUsers()) {
                        excludedUserIds.add(String.valueOf(user.getUserId()));
                    }
                    return roleTwoObservable;
                }
            }).subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                    .flatMap(new Function<ConfigUserData, Observable<ConfigUserData>>() {
                @Override
                public Observable<ConfigUserData> apply(ConfigUserData configUserData) throws Exception {
                    for (ConfigUser user: configUserData.getConfigUsers()) {
                        excludedUserIds.add(String.valueOf(user.getUserId()));
                    }
                    return roleThreeObservable;
                }
            });
        }
        requestUsers(observable);

    }
    private void requestUsers(Observable<ConfigUserData> observable){
        HttpClient.sendRequest(this, observable,
                new BaseHttpObserver<ConfigUserData>(){

                    @Override
                    public void handleResultOkResp(ConfigUserData someBody) {
                        super.handleResultOkResp(someBody);
                        dismissLoadingDialog();
                        // Cleared first so a repeated load replaces rows instead of appending
                        // duplicates.
                        configUsers.clear();
                        for (ConfigUser user: someBody.getConfigUsers()) {
                            // Users already holding an earlier role are skipped here, after the
                            // server response.
                            if(!excludedUserIds.contains(String.valueOf(user.getUserId()))){
                                configUsers.add(user);
                            }
                        }
                        adapter.notifyDataSetChanged();
                        tv_no_content.setVisibility(configUsers.isEmpty()?View.VISIBLE:View.GONE);
                        // Enabled from the server list before exclusion, not from the filtered
                        // configUsers.
                        btnSubmit.setEnabled(someBody.getConfigUsers()!=null&&!someBody.getConfigUsers().isEmpty());
                    }
                    @Override
                    public void handleResultNoDataResp(ConfigUserData data) {
                        super.handleResultNoDataResp(data);
                        // Shows the empty-state view when the server reports no data for the role.
                        tv_no_content.setVisibility(View.VISIBLE);
                    }

                });
    }
}
