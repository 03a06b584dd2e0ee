/*
 * Answers permission questions by testing bits of a BigInteger, where each Permission or
 * FunctionModel gives a bit position; the application supplies the stored value through
 * getFunctionInt, and getFunctionIntByEntity builds such a value from a list of entities. Most
 * show helpers grant access when the account is the main account or any listed bit is set. The
 * list builders return fixed FunctionModel entries for menu groups, two of them varying with the
 * enterprise type.
 */
package com.belvaro.shipper.utils;

import android.app.Activity;
import android.app.Application;

import com.belvaro.common.service.CommonBaseApplication;
import com.belvaro.common.utils.logUtils.LogUtil;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.shipper.constant.FunctionModel;
import com.belvaro.shipper.constant.Permission;
import com.belvaro.shipper.constant.ShipperType;
import com.belvaro.shipper.entity.AppFunctionEntity;
import com.belvaro.shipper.service.FkhApplication;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 判断货主功能通用工具类
 */

public class FunctionUtils {

	/**
	 * 判断是否拥有 该模块的权限
	 */
    public static boolean hasFunction(Activity activity, Permission models) {
        // Returns false when the activity's application is not a CommonBaseApplication, instead of
        // failing on the cast.
        Application application = activity.getApplication();
        if (application instanceof CommonBaseApplication) {
            return hasFunction((CommonBaseApplication) application, models);
        }
        return false;
    }
    
    public static boolean hasFunction(CommonBaseApplication fkhApplication, Permission models) {
        // BigInteger.testBit throws ArithmeticException for a negative position, so getPosition
        // must be zero or more.
        return fkhApplication.getFunctionInt().testBit(models.getPosition());
    }
    
    
    public static boolean hasFunctions(CommonBaseApplication fkhApplication, Permission... params) {
        // The parameter is already a CommonBaseApplication, so this test is false only for null,
        // which then returns false. Every permission must be set; an empty argument list returns
        // true.
        if (fkhApplication instanceof CommonBaseApplication) {
            for (Permission permission : params) {
                if (!hasFunction(fkhApplication, permission)) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    public static boolean hasFunction(BigInteger functionInt, FunctionModel models) {
        // Tests a caller-supplied value rather than the application's stored one.
        return functionInt.testBit(models.getPosition());
    }
    
	public static boolean hasFunction(CommonBaseApplication fkhApplication, FunctionModel models) {
		return fkhApplication.getFunctionInt().testBit(models.getPosition());
	}
    
    /**
	 * 按中间项赋值
	 * 
	 * @param integer
	 *            原有数据
	 * @param index
	 *            要置位的位序号
	 * */
	public static BigInteger orBit(BigInteger integer, int index) {
		// BigInteger is immutable, so the input is unchanged and the result is a new value with
		// bit index set along with every bit already set. Both the one-bit mask and the result are
		// printed to standard output. Example: 5 with index 1 gives 7.
		BigInteger or = BigInteger.valueOf(0).setBit(index);
		System.out.println("integer: " + or);
		BigInteger bitor = integer.or(or);
		System.out.println("result: " + bitor);
		return bitor;
		
	}
	
	
    /**
     * 判断是否拥有 该单个模块的权限，如果有则返回true
     */
    public static boolean containsOneFunction(Activity activity, Permission... models) {
        Application application = activity.getApplication();
        if (application instanceof CommonBaseApplication) {
            for (Permission model : models) {
                // Returns at the first set bit; an empty argument list or a
                // non-CommonBaseApplication returns false, and only a match is logged.
                if (((CommonBaseApplication) application).getFunctionInt().testBit(model.getPosition())) {
                	LogUtil.i("containsOneFunction:true");
                    return true;
                }
            }
        }
        return false;
    }
	
	public static boolean containsOneFunction(CommonBaseApplication fkhApplication, FunctionModel... models) {
		for (FunctionModel model : models) {

			if (fkhApplication.getFunctionInt().testBit(model.getPosition())) {
				LogUtil.i("containsOneFunction:true");
				return true;
			}
		}
		// Reached only when no bit was set, including when no models were passed.
		LogUtil.i("containsOneFunction:false");
		return false;
	}
    
    public static boolean containsOneFunctionOrMainAccount(CommonBaseApplication fkhApplication, FunctionModel... models) {
		// The main-account check runs first, so a main account is granted without any bit test.
		return isMainAccount(fkhApplication) || containsOneFunction(fkhApplication, models);
	}
    



    public static boolean isMainAccount(CommonBaseApplication fkhApplication) {
    	// Both ids must match and be nonzero, so an account whose ids are both 0 is not treated as
    	// main.
    	boolean isMainAccount = fkhApplication.getUserId_2() == fkhApplication.getMainAccountId() && fkhApplication.getUserId_2() != 0 && fkhApplication.getMainAccountId() != 0 ;

		LogUtil.i("isMainAccount:" + isMainAccount);


		return isMainAccount;
    }
    
	/**
	 * 账户查询
	 */
	public static boolean isBlanceScanShow(CommonBaseApplication fkhApplication) {
		// Same pair of functions as isCurrentProjectBalanceShow and isPayPassShow, so the three
		// always agree.
		return containsOneFunctionOrMainAccount(fkhApplication,FunctionModel.FINANCIAL_MGMT, FunctionModel.FINANCIAL_REVIEW);
	}
	
	/**
	 * 当前项目余额
	 */
	public static boolean isCurrentProjectBalanceShow(CommonBaseApplication fkhApplication) {
		return containsOneFunctionOrMainAccount(fkhApplication,FunctionModel.FINANCIAL_MGMT, FunctionModel.FINANCIAL_REVIEW);
	}
	
	
	/**
	 * 可提现金额
	 */
	public static boolean isAccountAvailableBalanceShow(CommonBaseApplication fkhApplication) {
		return containsOneFunctionOrMainAccount(fkhApplication,FunctionModel.ACOUNT_RECHARGE,FunctionModel.REVIEW_WITHDRAW);
	}
	
	
	/**
	 * 余额分配
	 */
	public static boolean isAccountBalanceFenPeiShow(CommonBaseApplication fkhApplication) {
		return containsOneFunctionOrMainAccount(fkhApplication,FunctionModel.ACOUNT_RECHARGE);
	}
	
	/**账户查询*/
	public static boolean isAccountTradeLogShow(CommonBaseApplication fkhApplication) {
		return containsOneFunctionOrMainAccount(fkhApplication,FunctionModel.ACOUNT_RECHARGE);
	}
	
	//支付密码
	public static boolean isPayPassShow(CommonBaseApplication fkhApplication) {
		return containsOneFunctionOrMainAccount(fkhApplication,FunctionModel.FINANCIAL_MGMT, FunctionModel.FINANCIAL_REVIEW);
						
	}

	//是否有财务管理权限
	public static boolean isHasFinancialManagement(CommonBaseApplication fkhApplication) {
		// Unlike most helpers here, a main account gets no automatic grant; only the
		// FINANCIAL_MGMT bit counts.
		return hasFunction(fkhApplication,FunctionModel.FINANCIAL_MGMT);
	}
	
    public static boolean isFinancialReviewShow(CommonBaseApplication fkhApplication) {
		return containsOneFunctionOrMainAccount(fkhApplication,FunctionModel.FINANCIAL_REVIEW);
						
	}
    
    /**
     * 账户充值列表（所有项目余额）
     */
    public static boolean isLookAllProjectBalanceShow(CommonBaseApplication fkhApplication) {
		// Any one of the four functions, or being the main account, is enough.
		return containsOneFunctionOrMainAccount(fkhApplication,FunctionModel.FINANCIAL_MGMT,FunctionModel.REVIEW_BALANCE_IN,FunctionModel.REVIEW_BALANCE_OUT,FunctionModel.REVIEW_WITHDRAW);
						
    }
    /**
     * 账户总余额
     */
    public static boolean isAccountTotalBalanceShow(CommonBaseApplication fkhApplication) {
		return containsOneFunctionOrMainAccount(fkhApplication,FunctionModel.FINANCIAL_MGMT,FunctionModel.REVIEW_BALANCE_IN,FunctionModel.REVIEW_BALANCE_OUT, FunctionModel.REVIEW_WITHDRAW);
						
    }
    
    /**
     * 是否显示 提现 银行卡
     */
    public static boolean isWithdrawCardShow(CommonBaseApplication fkhApplication) {
		// Depends only on being the main account; no function bit is tested.
		return isMainAccount(fkhApplication);
    }
    
    /**
     * 账户充值
     */
    public static boolean isAccountRechargeShow(CommonBaseApplication fkhApplication) {
		return containsOneFunctionOrMainAccount(fkhApplication,FunctionModel.ACOUNT_RECHARGE);
    }
    
    
    /**
     * 银行卡快捷支付
     */
    public static boolean isQuickPayCardShow(CommonBaseApplication fkhApplication) {
		return containsOneFunctionOrMainAccount(fkhApplication,FunctionModel.ACOUNT_RECHARGE);
    }

	public static boolean isProjectRechargeShow(CommonBaseApplication fkhApplication) {
		return containsOneFunctionOrMainAccount(fkhApplication,FunctionModel.FINANCIAL_CHARGE);
	}

	public static boolean isProjectWithdrawShow(CommonBaseApplication fkhApplication) {
		// The reverse of the usual rule: a main account never sees this, and any other account
		// needs the FINANCIAL_WITHDRAW bit.
		return !isMainAccount(fkhApplication) && containsOneFunction(fkhApplication, FunctionModel.FINANCIAL_WITHDRAW);
	}

	public static boolean isProjectOutShow(CommonBaseApplication fkhApplication) {
		return containsOneFunctionOrMainAccount(fkhApplication,FunctionModel.ACOUNT_RECHARGE);
	}

	public static boolean isProjectTradeLogShow(CommonBaseApplication fkhApplication) {
		return containsOneFunctionOrMainAccount(fkhApplication,FunctionModel.FINANCIAL_PAY, FunctionModel.FINANCIAL_WITHDRAW, FunctionModel.FINANCIAL_CHARGE, FunctionModel.FINANCIAL_REVIEW);
	}


    public static List<FunctionModel> getTransportPoolFunctionModel() {
        // Each list builder returns a new list in fixed order, so callers may change it without
        // affecting later calls.
        List<FunctionModel> models = new ArrayList<>();
        models.add(FunctionModel.BIZ_AREA_DRIVER);
        models.add(FunctionModel.BIZ_AREA_CAR);
        models.add(FunctionModel.SIJI_MGMT);
        models.add(FunctionModel.SPECIAL_CAR);
        return models;
    }

    public static List<FunctionModel> getCargoFunctionModel() {
        List<FunctionModel> models = new ArrayList<>();
        models.add(FunctionModel.PLAN_SEND_CAR);
        models.add(FunctionModel.CARGO_PUBLISH);
        models.add(FunctionModel.VEHICLE_SEARCH);
        models.add(FunctionModel.FIND_CAR_ON_MAP);
        return models;
    }

    public static List<FunctionModel> getJobFunctionModel() {
        List<FunctionModel> models = new ArrayList<>();
        models.add(FunctionModel.WAYBILL_RUNNING);
        models.add(FunctionModel.WAYBILL_HISTORY);
        models.add(FunctionModel.ELECTRONIC_NUMERAL);
        models.add(FunctionModel.WAYBILL_ALARM);
        return models;
    }

    public static List<FunctionModel> getInvoiceFunctionModel() {
        List<FunctionModel> models = new ArrayList<>();
        models.add(FunctionModel.INVOICE_LIST);
        models.add(FunctionModel.RECEIVABLES_HISTORY);
        return models;
    }

    public static List<FunctionModel> getBillFunctionModel() {
        List<FunctionModel> models = new ArrayList<>();
        models.add(FunctionModel.BILL_PROC);
        models.add(FunctionModel.BILL_HISTORY);
        return models;
    }

    public static List<FunctionModel> getFinancialReviewAdapter(FkhApplication fkhApplication) {
        List<FunctionModel> models = new ArrayList<>();
        // Transportation enterprise types get five review entries; any other type gets only
        // REVIEW_WITHDRAW.
        if (ShipperType.isTransportation(fkhApplication.getEnterpriseType())) {
            models.add(FunctionModel.REVIEW_PAY);
            models.add(FunctionModel.REVIEW_BALANCE_IN);
            models.add(FunctionModel.REVIEW_BALANCE_OUT);
            models.add(FunctionModel.REVIEW_PRE_PAY);
            models.add(FunctionModel.REVIEW_WITHDRAW);
        } else {
            models.add(FunctionModel.REVIEW_WITHDRAW);
        }
        return models;
    }

    public static List<FunctionModel> getProjectFunctionModel() {
        List<FunctionModel> models = new ArrayList<>();
        models.add(FunctionModel.PROJECT_MGMT);
        models.add(FunctionModel.PROJECT_CREATE);
        models.add(FunctionModel.PLAN_MGMT);
        models.add(FunctionModel.PROJECT_CLOSE);
        return models;
    }

    public static List<FunctionModel> getBusinessFunctionModel() {
        List<FunctionModel> models = new ArrayList<>();
        models.add(FunctionModel.DEFINETION);
        models.add(FunctionModel.DEPT_MGMT);
        models.add(FunctionModel.ROLE_MGMT);
        return models;
    }

    public static List<FunctionModel> getFinanceFunctionMode(FkhApplication fkhApplication) {
        List<FunctionModel> models = new ArrayList<>();
        // Transportation types get six finance entries ending with PRE_PAY; other types get
        // PRE_PAY alone.
        if (ShipperType.isTransportation(fkhApplication.getEnterpriseType())) {
            models.add(FunctionModel.PAYMENT_ADVANCE_PAYMENT);
            models.add(FunctionModel.PENDING_BILL_LADING);
            models.add(FunctionModel.APPLY_PAY);
            models.add(FunctionModel.PERSONAL_PAYMENT_ORDER);
            models.add(FunctionModel.PAYMENT_ORDER);
            models.add(FunctionModel.PRE_PAY);
        } else {
            models.add(FunctionModel.PRE_PAY);
        }

        return models;
    }

	/**
	 * transfer a list of AppFunctionEntity to a BigInteger
	 */
	public static BigInteger getFunctionIntByEntity(List<AppFunctionEntity> functionEntities) {

		// A null list yields zero, meaning no function bit is set.
		BigInteger result = BigInteger.ZERO;

		if (functionEntities == null)
			return result;

		Map<String,Permission> functionModelMap = Permission.getFunctionModelMap();

		for (AppFunctionEntity entity : functionEntities) {
			if (entity == null) continue;
			// Entities that are null, whose name fails isNotEmpty, or whose name has no entry in
			// the Permission map are skipped rather than failing.
			if (!StringUtils.isNotEmpty(entity.getModelName())) continue;

			Permission functionModel = functionModelMap.get(entity.getModelName());
			if (functionModel == null) continue;

			// OR is idempotent, so repeated names set the same bit once. Example: permissions at
			// positions 0 and 3 give 9.
			BigInteger integer = BigInteger.ZERO.setBit(functionModel.getPosition());
			result = result.or(integer);
		}

		return result;

	}
}
