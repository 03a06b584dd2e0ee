/*
 * Static helpers for the plan screens: checks on the vehicles and drivers picked for dispatch, a
 * gate for the flow-control configuration permission, and renderers that write a picked product
 * code, dictionary entry or contact into a TextView or ChoiceTextItemView. The dispatch check
 * isChoiceCarDriverOk calls findDuplicateDriverName. renderProductCode and renderUserDictionarie
 * each come as a TextView and a ChoiceTextItemView overload that behave the same.
 */
package com.belvaro.shipper.ui.project.plan.util;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.belvaro.common.service.CommonBaseApplication;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.appUtils.AndroidUtil;
import com.belvaro.shipper.constant.Permission;
import com.belvaro.shipper.constant.PlanType;
import com.belvaro.shipper.constant.ProjectType;
import com.belvaro.shipper.entity.ProductCode;
import com.belvaro.shipper.entity.ProgramListBean;
import com.belvaro.shipper.entity.VehicleBean;
import com.belvaro.shipper.entity.plan.PlanContactBean;
import com.belvaro.shipper.request.UserDictionarie;
import com.belvaro.shipper.ui.car.utils.SendCarUtil;
import com.belvaro.shipper.utils.FunctionUtils;
import com.belvaro.shipper.widget.itemview.ChoiceTextItemView;

import java.util.List;

public class PlanUtil {

    /**
     * 检查重复司机名称
     * @param vehicleBeans
     * */
    public static String findDuplicateDriverName(List<VehicleBean> vehicleBeans) {
        // Duplicates are judged by getSijiId, not by name. The inner count includes the entry
        // itself, so a count of 2 or more means another entry shares the id. Example: ids [5, 7,
        // 5] give count 2 at index 0, which returns that entry's driver name. An empty list
        // returns null.
        for (int i=0; i<vehicleBeans.size(); i++) {
            String name = vehicleBeans.get(i).getDriverName();
            long id = vehicleBeans.get(i).getSijiId();

            int count = 0;
            for (VehicleBean bean : vehicleBeans) {
                if (id == bean.getSijiId()) {
                    count++;
                }
            }

            if (count >= 2) {
                return name;
            }
        }

        return null;
    }

    /**
     * Registers a click listener that copies text to the clipboard and shows a toast; the text is
     * fixed when this is called, not read at click time.
     */
    public static void copyText(View mView, final String text, final Activity activity) {
        mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AndroidUtil.clipboardCopy(activity, text);
                ToastUtil.showMessage("已复制到剪切板");
            }
        });
    }

    /**
     * True only if all five conditions hold, tested in this short-circuit order: the current main
     * account sent the program, the account has FLOW_CONTROL_CONFIG, the plan unit passes
     * PlanType.isDun, the program status is 2 or lower, and the material type passes
     * ProjectType.isNorProject.
     */
    public static boolean hasMangerConfigPermission(CommonBaseApplication app, ProgramListBean data) {
        return app.getMainAccountId()==data.getSendUserId()
                && FunctionUtils.hasFunction(app, Permission.FLOW_CONTROL_CONFIG)
                && PlanType.isDun(data.getUnits())
                && data.getProgramStatus() <= 2
                && ProjectType.isNorProject(data.getMaterialType());
    }

    /**
     * 调度界面-检查车辆司机选择
     * @param vehicleBeans
     * @return null：检查没问题
     *
     * */
    public static String isChoiceCarDriverOk(List<VehicleBean> vehicleBeans) {
        // Checks run in order and the first failure's message is returned: null list, missing
        // driver, duplicate driver id, then any driver with a non-empty state from
        // SendCarUtil.getDriverState. An empty list passes every check and yields null.
        String msg = null ;
        if (vehicleBeans == null) {
            return "未选择车辆";
        }

        for (VehicleBean bean : vehicleBeans) {
            if (TextUtils.isEmpty(bean.getDriverName())) {
                // The message names the vehicle by its plate number.
                return bean.getLicensePlateNo() + "未选择司机";
            }
        }

        String duplicateName = findDuplicateDriverName(vehicleBeans);
        if (!TextUtils.isEmpty(duplicateName)) {
            return "司机"+duplicateName+"已经存在!请勿重复选择";
        }

        for (VehicleBean bean : vehicleBeans) {
            if (!TextUtils.isEmpty(SendCarUtil.getDriverState(bean))) {
                return "部分司机不可用，请更换司机";
            }
        }

        // msg is never reassigned, so reaching here always returns null.
        return msg;
    }

    /**
     * Reads the Serializable extra "ProductCode" from a picker result and returns it. It returns
     * null when the intent, its extras or that extra is missing, and in that case the text is
     * cleared only if resetWhenNoData is set.
     */
    public static ProductCode renderProductCode(TextView mTvProductCode, Intent data, boolean resetWhenNoData) {
        ProductCode productCode = null;
        if (data == null || data.getExtras() == null) {
            if (resetWhenNoData) {
                mTvProductCode.setText("");
            }

            return productCode;
        }
        productCode = (ProductCode) data.getSerializableExtra("ProductCode");
        if (productCode != null) {
            mTvProductCode.setText(productCode.getContent());
        } else if (resetWhenNoData) {
            mTvProductCode.setText("");
        }

        return productCode;
    }

    /**
     * Same flow as renderProductCode, but reads the extra "UserDictionarie_Bean" and shows its
     * getParamVlue text.
     */
    public static UserDictionarie renderUserDictionarie(TextView mTvUserDictionarie, Intent data, boolean resetWhenNoData) {
        UserDictionarie userDictionarie = null;
        if (data == null || data.getExtras() == null) {
            if (resetWhenNoData) {
                mTvUserDictionarie.setText("");
            }

            return userDictionarie;
        }
        userDictionarie = (UserDictionarie) data.getSerializableExtra("UserDictionarie_Bean");
        if (userDictionarie != null) {
            mTvUserDictionarie.setText(userDictionarie.getParamVlue());
        } else if (resetWhenNoData) {
            mTvUserDictionarie.setText("");
        }

        return userDictionarie;
    }

    /**
     * Shows name, mobile number and role name joined by single spaces; bean must be non-null.
     */
    public static void setPlanContact(ChoiceTextItemView mChoiceDhr, PlanContactBean bean) {
        mChoiceDhr.setText(bean.getShipperName() + " " + bean.getMobileNo() + " " + bean.getUserRoleName());
    }

    public static void setPlanContact(ChoiceTextItemView mChoiceDhr, ProgramListBean data) {
        // A null program leaves the view's current text unchanged.
        if (data != null) {
            mChoiceDhr.setText(data.getContacterName() + " " + data.getContacterTel() + " " + data.getContacterRoleName());
        }
    }

    /**
     * ChoiceTextItemView form of renderProductCode, with the same extra key and clearing rule.
     */
    public static ProductCode renderProductCode(ChoiceTextItemView mChoiceProductType, Intent data, boolean resetWhenNoData) {
        ProductCode productCode = null;
        if (data == null || data.getExtras() == null) {
            if (resetWhenNoData) {
                mChoiceProductType.setText("");
            }

            return productCode;
        }
        productCode = (ProductCode) data.getSerializableExtra("ProductCode");
        if (productCode != null) {
            mChoiceProductType.setText(productCode.getContent());
        } else if (resetWhenNoData) {
            mChoiceProductType.setText("");
        }

        return productCode;
    }

    /**
     * ChoiceTextItemView form of renderUserDictionarie, with the same extra key and clearing rule.
     */
    public static UserDictionarie renderUserDictionarie(ChoiceTextItemView mChoiceProductType, Intent data, boolean resetWhenNoData) {
        UserDictionarie userDictionarie = null;
        if (data == null || data.getExtras() == null) {
            if (resetWhenNoData) {
                mChoiceProductType.setText("");
            }

            return userDictionarie;
        }
        userDictionarie = (UserDictionarie) data.getSerializableExtra("UserDictionarie_Bean");
        if (userDictionarie != null) {
            mChoiceProductType.setText(userDictionarie.getParamVlue());
        } else if (resetWhenNoData) {
            mChoiceProductType.setText("");
        }

        return userDictionarie;
    }
}
