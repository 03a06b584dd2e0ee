/*
 * "Me" page: it fills the name, phone and company fields and the avatar from the FkhApplication
 * object when the view is set up, and opens either the profile page or the settings page on click.
 * The text and picture are set only in initView, so a change made while the page is open shows
 * after the view is built again.
 */
package com.belvaro.shipper.bangfang.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.obnotia.support.ui.fragment.BaseFragment;
import com.belvaro.shipper.R;
import com.belvaro.shipper.service.FkhApplication;
import com.belvaro.shipper.ui.user.SettingActivity;
import com.belvaro.shipper.ui.user.ShowUserFragmentActivity;

public class MeFragment extends BaseFragment {

    @BindView(R.id.userTouxiang)
    public ImageView userTouxiang;
    @BindView(R.id.userCompany)
    public TextView userCompany;
    @BindView(R.id.userName)
    public TextView userName;
    @BindView(R.id.userPhone)
    public TextView userPhone;

    public FkhApplication app;

    @Override
    public void initView(View view) {
        // Works only when the app's Application class is FkhApplication; any other class makes
        // this cast throw.
        app = (FkhApplication) getActivity().getApplication();
        // Concatenating with "" turns each value into a String, so a null value is shown as the
        // text "null".
        userName.setText(""+app.getUserName());
        userPhone.setText(""+app.getUserMobile());
        userCompany.setText(""+ app.getCompanyName());


        // Glide loads the avatar into the image view; if the load fails, the default user avatar
        // drawable is shown instead.
        Glide.with(this).load(app.getUserAvatar()).apply(new RequestOptions().error(R.drawable.common_user_avatar)).into(userTouxiang);
    }

    @OnClick({R.id.showUserLay,R.id.user_setting})
    public void onViewClicked(View view) {
        // The two ids handled here are the ones MeFragment_ViewBinding routes to this method.
        switch (view.getId()) {
            case R.id.showUserLay://个人信息页面
                startActivity(new Intent(getContext(), ShowUserFragmentActivity.class));
                break;
            case R.id.user_setting://设置
                startActivity(new Intent(getContext(), SettingActivity.class));
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.bf_fragment_me;
    }
}
