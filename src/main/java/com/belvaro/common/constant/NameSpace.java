/*
 * Lists string field names, which its own note describes as the fields exchanged with the server,
 * grouped under login, location, bank-card and password-reset headings. A nested class adds keys
 * and int codes for a picture-selection screen. The constants' text, not their Java names, is what
 * gets used as a key.
 */
package com.belvaro.common.constant;

/**
 * 所有和后台接口的字段
 */
public class NameSpace {
	//url
	public final static String url = "url";
	
	//loginAct
	public static String loginAccount="loginAccount",//登录账号     
	                     password="password",//登录密码
	                     machineCode="machineCode",//手机机器码   
	                     status="status",//响应状态
	                     mobile="mobile",//手机号码
	                     path="path", 
	                     title="title",
	                     dynamicCode="dynamicCode",//动态登录码
                         user_mobile="user_mobile",
                         userPassword="userPassword",
                         
                         userId="userId",
                         signUrl = "signUrl",
                         
                         mybankAccount="mybankAccount",//绑定mybank的账号
                         feedbackId="feedbackId",
                         pushId="pushId";
	
	public static String lat = "lat", //纬度
                         lng = "lng", //经度
                         zoom = "zoom", //放大
                         width = "width", //宽 
                         height = "height", //高
                         
                         accAccountName = "accAccountName",//银行卡账户名
                         accBankName = "accBankName",//银行卡账户银行名称
                         bankId = "bankId",//银行卡账户银行id
                         uploadTime = "uploadTime",
                         openStatus = "openStatus",
                         //忘记密码
                         smsCode="smsCode";
			
	/**
	 * Same text as IntentConstant.POSITION.
	 */
	public static String position = "position";
	public static String needChangePwd = "needChangePwd";//登录后服务端要求修改密码
	
	/**
	 * Groups the extras passed into the picture-selection activity (the HIDE_* flags and the
	 * expected type) and the extras read from its result intent (photo path, cancel flag and
	 * picture source).
	 */
	public static class SelectPicture{

		//  ***** Activity 返回的结果 intent 中，包含的字段
		public static final String KEY_CANCEL_PHOTO = "cancelPhoto";
		public static final String KEY_PHOTO_PATH = "photo_path";	//照片的路径
		
		// ****** 调用SelectPictureActivity 需要的参数
		//  是否需要显示现实照片byTackPhoto的选项,
		//  Boolean 型，true 表示要藏起来	
		public static final String 	HIDE_TACK_PHOTO_MASK = "HideTackPhoto";
		
		//  是否需要显示从相册选择照片byPickPhoto的选项，
		//  Boolean 型，true 表示要藏起来	
		public static final String 	HIDE_PICK_PHOTO_MASK = "HidePickPhoto";
		
		//  是否需要查看原始照片的功能，
		//  Boolean 型，true 表示要藏起来	
		public static final String 	HIDE_VIEW_PHOTO_MASK = "HIDE_VIEW_Photo";
				
		//	通知Activity 如果调用，那么期望返回的是一个什么的图片类型
		public static final String 	SELECT_PIC_BY_EXPECT_TYPES = "expect_type";
		//  通知Activity, 需要返回一个从相机采集的图片
		public static final int 	SELECT_PIC_BY_TACK_PHOTO = 1;	
		//	通知Activity ，需要从各种相批选择
		public static final int   	SELECT_PIC_BY_PICK_PHOTO = 2;							
		
		
		//Activity返回的结果
		public static final int 	RESULT_VIEW_ORG_PHOTO = 0x02;

		/**
		 * Key of a result extra whose int value is one of PICTURE_FROM_UNKNOWN, PICTURE_FROM_PICK
		 * or PICTURE_FROM_TACK.
		 */
		public static final String 	PICTURE_FROM ="pictureFrom";
		//图片来源，1 表示 PickPic, 2 表示 tackPhoto
		public static final int		PICTURE_FROM_UNKNOWN =0;
		/**
		 * These numbers run opposite to the request codes above: picking is 1 here but
		 * SELECT_PIC_BY_PICK_PHOTO is 2, and taking a photo is 2 here but SELECT_PIC_BY_TACK_PHOTO
		 * is 1, so the two sets must not be compared with each other.
		 */
		public static final int		PICTURE_FROM_PICK =1;
		public static final int		PICTURE_FROM_TACK =2;
		
		
	}
}
