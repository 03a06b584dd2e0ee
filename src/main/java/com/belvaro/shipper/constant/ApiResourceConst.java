/*
 * Holds server request paths as string constants with no host part, in a class with no methods.
 * Most paths end in a slash, while login and ADD_EMPLOYEE do not, so callers must not assume a
 * trailing separator.
 */
package com.belvaro.shipper.constant;

public class ApiResourceConst {
    /**
     *	用户管理的接口地址
     */
    public static final String login = "/logins/shipper";


    public static final String ADD_EMPLOYEE = "/shipper/child_add";//新增职员
    public static final String Shipper_Check_App_Update = "/versions/android/";//发货端检查更新
    public static final String GET_PROJECT_DETAIL = "/obd/project/detail/";//项目详情
    public static final String GET_EMPLOYEE_DETAIL  = "/users/shipper/";//获取职员详情
    public static final String EDIT_EMPLOYEE_DETAIL  = "/shipper/child_edit/";//修改职员详情
    /**
     * DELETE_EMPLOYEE and DELETE_DEPARTMENT_MEMBER both sit under /obd/dept/ but are separate
     * paths.
     */
    public static final String DELETE_EMPLOYEE = "/obd/dept/del_user/";//删除职员详情
    public static final String DELETE_DEPARTMENT_MEMBER = "/obd/dept/delete/";//删除部门成员
    public static final String GET_ALL_DEPARTMENT_STAFF = "/obd/dept/list_by_owner/";//获取所有部门以及员工
    public static final String SAVE_OR_UPDATE_DEPARTMENT = "/obd/dept/save_or_update/";//编辑部门




}
