package com.belvaro.common.entity;

/**
 * 用户在项目中的角色
 *
 */
public enum UserInProjetRole {
    /**
     * 发布者
     */
    SENDER(1),
    /**
     * 运输者
     */
    TRANSPORTER(2),
    /**
     * 发布者和运输者
     */
    SENDER_AND_TRANSPORTER(3),
    /**
     * 收货者
     */
    CONSIGNEE(4),
    /**
     * 发布者和收货者
     */
    SENDER_AND_CONSIGNEE(5),
    /**
     * 收货者和运输司机
     */
    CONSIGNEE_AND_TRANSPORTER(6),
    /**
     * 发布者，运输者，收货者
     */
    ALL(7)
    ;

    /**
     * This is the numeric role code; isTransporterRole compares raw ints against it.
     */
    public int status ;

    UserInProjetRole(int status){
        this.status = status ;
    }

    /**
     * 是否是运输者角色
     * @param role
     * @return
     */
    public static boolean isTransporterRole(int role){
        // Returns true for codes 2, 3, 6 and 7 only. No code outside
        // the enum is matched.
        boolean flag = false ;
        if(role == TRANSPORTER.getStatus() || role == CONSIGNEE_AND_TRANSPORTER.getStatus()
            || role == SENDER_AND_TRANSPORTER.getStatus() || role == ALL.getStatus() ){
            flag = true ;
        }
        return flag ;
    }

    public int getStatus() {
        return status;
    }
}
