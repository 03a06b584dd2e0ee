/*
 * Binds the views of one company card and fills them from either an existing ShipperInfoEntity or
 * a NewCompanyInfo that is still being created. Both constructors look up the same view ids, from
 * an inflated View or from an Activity's content. Any id missing from that layout leaves its field
 * null, which is why every setter checks for null before touching its view. applyEnterprise and
 * applyNewCompanyInfo store their argument in separate fields. They then show the info part and
 * copy name, contact, address and phone into it, or, when given null, hide it and blank the name.
 */
package com.belvaro.shipper.ui.project.holder;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.NewCompanyInfo;
import com.belvaro.shipper.entity.ShipperInfoEntity;

public class ComanyInfoHolder {
    public View companyInfoLayout;
    public View addCompanyLayout;

    public TextView companyNameTitle;
    public View infoPart;
    public TextView selectIndex;
    public TextView companyName;
    public TextView headerName;
    public TextView phone;
    public TextView address;
    public View selectCompanyLayout;

    public NewCompanyInfo getNewCompanyInfo() {
        return newCompanyInfo;
    }

    /**
     * Set only by applyNewCompanyInfo. applyEnterprise leaves it untouched, so after switching
     * from one source to the other both fields can be non-null at once.
     */
    public NewCompanyInfo newCompanyInfo;

    public ComanyInfoHolder(View contentView) {
        companyInfoLayout=contentView.findViewById(R.id.fl_company_info);
        addCompanyLayout=contentView.findViewById(R.id.fl_add_company);

        companyNameTitle=contentView.findViewById(R.id.tv_company_name_title);
        infoPart=contentView.findViewById(R.id.ll_info_part);
        selectIndex= contentView.findViewById(R.id.tv_select_index);
        companyName=contentView.findViewById(R.id.tv_company_name);
        headerName=contentView.findViewById(R.id.tv_header_name);
        phone=contentView.findViewById(R.id.tv_phone);
        address=contentView.findViewById(R.id.tv_address);
        selectCompanyLayout=contentView.findViewById(R.id.rl_select_company);
    }

    /**
     * Mirrors the View constructor for a layout that is the Activity's own content view, so the
     * same setters work on a full screen.
     */
    public ComanyInfoHolder(Activity contentView) {
        companyInfoLayout= contentView.findViewById(R.id.fl_company_info);
        addCompanyLayout=contentView.findViewById(R.id.fl_add_company);

        companyNameTitle=contentView.findViewById(R.id.tv_company_name_title);
        infoPart=contentView.findViewById(R.id.ll_info_part);
        selectIndex=contentView.findViewById(R.id.tv_select_index);
        companyName=contentView.findViewById(R.id.tv_company_name);
        headerName=contentView.findViewById(R.id.tv_header_name);
        phone=contentView.findViewById(R.id.tv_phone);
        address=contentView.findViewById(R.id.tv_address);
        selectCompanyLayout=contentView.findViewById(R.id.rl_select_company);
    }

    public ShipperInfoEntity getmShipperInfoEntity() {
        return shipperInfoEntity;
    }

    /**
     * Set only by applyEnterprise, including to null.
     */
    public ShipperInfoEntity shipperInfoEntity;
    public void setAddress(String address) {
        if(this.address!=null){
            this.address.setText(address);
        }
    }

    /**
     * On null, only the name is cleared. Header, address and phone keep whatever text the previous
     * call wrote.
     */
    public void applyEnterprise(ShipperInfoEntity shipperInfoEntity) {
        this.shipperInfoEntity = shipperInfoEntity;
        if(shipperInfoEntity!=null){
            setCompanyInfoVisible(View.VISIBLE);
            setCompanyName(shipperInfoEntity.getCompanyName());
            setHeaderName(shipperInfoEntity.getShipperName());
            setAddress(shipperInfoEntity.getCompanyAddr());
            setPhone(shipperInfoEntity.getCompanyTel());
        }else{
            setCompanyInfoVisible(View.GONE);
            setCompanyName("");
        }

    }

    /**
     * Same steps as applyEnterprise but for a company that does not exist yet. It does not touch
     * shipperInfoEntity.
     */
    public void applyNewCompanyInfo(NewCompanyInfo newCompanyInfo) {
         this.newCompanyInfo = newCompanyInfo;

        if(this.newCompanyInfo!=null){
            setCompanyInfoVisible(View.VISIBLE);
            setCompanyName(this.newCompanyInfo.getCompanyName());
            setHeaderName(this.newCompanyInfo.getShipperName());
            setAddress(this.newCompanyInfo.getCompanyAddr());
            setPhone(this.newCompanyInfo.getCompanyTel());
        }else{
            setCompanyInfoVisible(View.GONE);
            setCompanyName("");
        }
    }

    public void setCompanyIndex(int index) {
        if (selectIndex != null) {
            // Concatenating with an empty string turns the int into its decimal text, so 3 becomes
            // "3". Passing the int straight to setText would make TextView treat it as a string
            // resource id.
            selectIndex.setText(index+"");
        }
    }

    /**
     * Expects one of View.VISIBLE, View.INVISIBLE or View.GONE.
     */
    public void setCompanyInfoVisible(int visibility) {
        if (infoPart != null) {
            infoPart.setVisibility(visibility);
        }
    }

    public void setCompanyName(String name) {
        if (companyName != null) {
            companyName.setText(name);
        }
    }

    public void setCompanyNameTitle(String title) {
        if (companyNameTitle != null) {

            companyNameTitle.setText(title);
        }
    }

    public void setHeaderName(String headerName) {
        if (this.headerName != null) {
            this.headerName.setText(headerName);
        }
    }

    public void setIndexVisibility(int visibility) {
        if (selectIndex != null) {
            selectIndex.setVisibility(visibility);
        }
    }

    /**
     * If the layout has no rl_select_company view, the listener is dropped without notice.
     */
    public void setOnSelectCompanyClickListener(View.OnClickListener onClickListener) {
        if (selectCompanyLayout != null) {
            selectCompanyLayout.setOnClickListener(onClickListener);
        }

    }

    public void setPhone(String phone) {
        if (this.phone != null) {
            // Null and empty numbers both fall through to the fixed placeholder text, so the phone
            // view is never left blank.
            if(!TextUtils.isEmpty(phone)){
                this.phone.setText(phone);
            }else{
                this.phone.setText("未设置");
            }

        }
    }
}
