/*
 * Collects the choices made while creating a project and validates them before submission. The
 * sender and the receiver each come either as an existing ShipperInfoEntity or as a NewCompanyInfo
 * to be created. For each pair, the setter that gets a non-null value clears the other slot, so
 * through the setters at most one slot per side is filled. checkRules then requires a sender, a
 * carrier and a receiver. It uses which sides are new to decide which roles the creator's own
 * company, selfCompany, must or may hold.
 */
package com.belvaro.shipper.ui.project.holder;

import com.belvaro.shipper.entity.CarrierCompany;
import com.belvaro.shipper.entity.NewCompanyInfo;
import com.belvaro.shipper.entity.ProjectDetailResp;
import com.belvaro.shipper.entity.ShipperInfoEntity;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;

public class CreateProjectBean implements Serializable{
    public ProjectDetailResp getProjectDetailResp() {
        return projectDetailResp;
    }

    public void setProjectDetailResp(ProjectDetailResp projectDetailResp) {
        this.projectDetailResp = projectDetailResp;
    }

    public ProjectDetailResp projectDetailResp;
	public  String projectName = "";
	public  String projectDesc = "";
	public static final String CreateProjectBeanParam="CreateProjectBean";
	public String getProjectType() {
		return projectType;
	}

	public void setProjectType(String projectType) {
		this.projectType = projectType;
	}

	public String projectType;

	public String getProjectName() {
		return projectName;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	public String getProjectDesc() {
		return projectDesc;
	}

	public void setProjectDesc(String projectDesc) {
		this.projectDesc = projectDesc;
	}

	public ShipperInfoEntity getSelfCompany() {
		return selfCompany;
	}

	public void setSelfCompany(ShipperInfoEntity selfCompany) {
		this.selfCompany = selfCompany;
	}

	public  ShipperInfoEntity selfCompany;
	
	//正常创建的企业
	public  ShipperInfoEntity shipper = null;
	
	//缓存的创建的企业
	public  NewCompanyInfo cachedShipperNewCompanyInfo = null;
	public  NewCompanyInfo cachedReciverNewCompanyInfo = null;

	public  ShipperInfoEntity transportor = null;
	
	public  ShipperInfoEntity reciver = null;
	
	public boolean checkSender() {
		// True when the sender is missing, that is, when neither an existing nor a new company has
		// been chosen.
		return shipper == null && newCompanyInfoShipper == null;
	}

	public boolean checkReciver() {
		return reciver == null && newCompanyInfoReciver == null;
	}

	public boolean checkTransportor() {
		// The carrier can only be an existing company; this bean has no new-company slot for it.
		return transportor == null;
	}


    public List<CarrierCompany> getCopyTranporter(){
        return null;
	}

	public NewCompanyInfo getCachedReciverNewCompanyInfo() {
		return cachedReciverNewCompanyInfo;
	}

	public void setCachedReciverNewCompanyInfo(NewCompanyInfo cachedReciverNewCompanyInfo) {
		this.cachedReciverNewCompanyInfo = cachedReciverNewCompanyInfo;
	}

	public NewCompanyInfo getCachedShipperNewCompanyInfo() {
		return cachedShipperNewCompanyInfo;
	}

	public void setCachedShipperNewCompanyInfo(NewCompanyInfo cachedShipperNewCompanyInfo) {
		this.cachedShipperNewCompanyInfo = cachedShipperNewCompanyInfo;
	}

	public ShipperInfoEntity getTransportor() {
		return transportor;
	}

	public void setTransportor(ShipperInfoEntity transportor) {
		this.transportor = transportor;
	}

	public void addTranporter(CarrierCompany tranporter) {

	}

	public Collection getTranporter() {
		return null;
	}

	public ShipperInfoEntity getReciver() {
		return reciver;
	}

	public void setReciver(ShipperInfoEntity reciver) {
		this.reciver = reciver;
		// Only a non-null value clears the new-company slot, so setReciver(null) leaves a pending
		// NewCompanyInfo in place.
		if(reciver!=null){
			this.newCompanyInfoReciver=null;
		}
	}

	public ShipperInfoEntity getShipper() {
		return shipper;
	}

	public void setShipper(ShipperInfoEntity shipper) {
		this.shipper = shipper;
		if(shipper!=null){
			this.newCompanyInfoShipper=null;
		}
	}

	public  boolean isSenderIsNew(){

		return newCompanyInfoShipper!=null;
	}
	public NewCompanyInfo newCompanyInfoShipper=null;

	public NewCompanyInfo getNewCompanyInfoShipper() {
		return newCompanyInfoShipper;
	}

	/**
	 * Choosing a new company drops any existing shipper, keeping the two sender slots exclusive.
	 */
	public void setNewCompanyInfoShipper(NewCompanyInfo newCompanyInfo) {
		this.newCompanyInfoShipper = newCompanyInfo;
		if(newCompanyInfo!=null){
			this.shipper=null;
		}
	}

	public boolean isRecverIsNew(){
		return getNewCompanyInfoReciver()!=null;
	}

	public NewCompanyInfo newCompanyInfoReciver=null;

	public NewCompanyInfo getNewCompanyInfoReciver() {
		return newCompanyInfoReciver;
	}

	public void setNewCompanyInfoReciver(NewCompanyInfo newCompanyInfoReciver) {
		this.newCompanyInfoReciver = newCompanyInfoReciver;
		if(newCompanyInfoReciver!=null){
			this.reciver=null;
		}
	}

	/**
	 * Checks run in the order sender, carrier, receiver, so the first missing role is the one
	 * reported. Every failure throws a plain Exception carrying a fixed message.
	 */
	public void checkRules() throws Exception {
		if(checkSender()){
			throw new Exception("请选择发货公司");
		}
		if(checkTransportor()){
			throw new Exception("请选择承运公司");
		}
		if(checkReciver()){
			throw new Exception("请选择收货公司");
		}

		boolean recverIsNew=isRecverIsNew();
		boolean senderIsNew=isSenderIsNew();
		// Participation is decided with ShipperInfoEntity.equals, so it depends on how that class
		// defines equality. selfCompany must be set before this call because it is dereferenced
		// directly.
		ShipperInfoEntity myCompany=getSelfCompany();
 		// A new company on either end is never compared with selfCompany, so the carrier is the
 		// only role left for it to match.
 		if(recverIsNew&&senderIsNew) {//两边都是新建
			//创建者一定是承运方
			if(!myCompany.equals(transportor)){
				throw new Exception("创建者公司必须参与项目！");
			}
		}else if(recverIsNew==false&&senderIsNew==false){//两边都是已经存在
			// Example: if selfCompany equals shipper, transportor and reciver, this throws.
			// Holding two of the three roles passes this check.
			if(myCompany.equals(shipper)&&myCompany.equals(transportor)&&myCompany.equals(reciver)){
				throw new Exception("创建者公司必须是发货方、承运方、收货方中的最多2方！");
			}

			//发货方、承运方、收货方中找我
			if(!myCompany.equals(shipper)&&!myCompany.equals(transportor)&&!myCompany.equals(reciver)){
				throw new Exception("创建者公司必须参与项目！");
			}
		}else{//一边是新建，一边是存在
			// Exactly one side is new here, so only the existing side and the carrier are
			// compared. For example, with a new sender, selfCompany must equal reciver or
			// transportor.
			if(senderIsNew){
				if(!myCompany.equals(reciver)&&!myCompany.equals(transportor)){
					throw new Exception("创建者公司必须参与项目！");
				}
			}
			if(recverIsNew){
				if(!myCompany.equals(shipper)&&!myCompany.equals(transportor)){
					throw new Exception("创建者公司必须参与项目！");
				}
			}
		}
	}
}
