/*
 * Validates account, SMS-code and password input and returns a user-facing message, or "" when the
 * input passes. Password strength comes from computePasswordStrongScore, a 0–100 score. Driver
 * apps need at least DRIVER_SCORE and all others at least OTHER_APP_SCORE. Scoring adds points for
 * length and for mixing character classes. It subtracts points for repeated characters, adjacent
 * characters of the same class, and alphabet, digit or symbol triplets. main scores tokens read
 * from standard input.
 */
package com.belvaro.common.utils;

import android.text.TextUtils;

import com.belvaro.common.application.FkhApplicationHolder;
import com.belvaro.common.constant.AppType;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.common.utils.validateUtils.ValidateUtils;

import java.util.Scanner;

/** 
 * 非严格密码强度的检测
 * 
 */
public class PasswordCheckUtil{

	public static final int DRIVER_SCORE = 8;
	/**
	 * computePasswordStrongScore returns OTHER_APP_SCORE-1 for all-letter or all-digit passwords
	 * outside the driver app, which always falls just short of this threshold.
	 */
	public static final int OTHER_APP_SCORE = 22;

	public static boolean isNullOrEmpty(String str){
		return null==str || "".equals(str);
	}
	public static void logMessage(String msg){
		System.out.println(msg);
	}
	public static String reverseString(String str){
		return new StringBuffer(str).reverse().toString();
	}
	/**
	 * The account check runs first, and its message wins. The code must then be exactly six
	 * characters and pass ValidateUtils.validateIsNumber.
	 */
	public static String checkForgetPwdSubMitCode(int appType,String userValue , String messageCode){
		String getCodeData = checkoutForgetPwdForGetCode(appType, userValue);
		if(!TextUtils.isEmpty(getCodeData)){
			return getCodeData;
		}
		if(StringUtils.isEmpty(messageCode)){
			return "请输入6位正确的短信验证码！";
		}else if(  !ValidateUtils.validateIsNumber(messageCode) || messageCode.length() !=6){
			return "请输入6位正确的短信验证码！";
		}else{
			return "";
		}
	}
	/**
	 * Length must be 8–20 before scoring. The threshold is picked from the appType argument, while
	 * the letters-only/digits-only shortcut inside the score reads the app type from
	 * FkhApplicationHolder.
	 */
	public static String checkPwdInputData(int appType,String pwd){
		if(TextUtils.isEmpty(pwd)){
			return "请输入8-20位的密码！";
		}
		else{
			if(pwd.length() < 8 || pwd.length() >20){
				return "请输入8-20位的密码！";
			}
			int nScore = computePasswordStrongScore(pwd);
			if(appType == AppType.Driver.getType()){
				if(nScore < DRIVER_SCORE){
					return "请不要输入相同字母、相同数字、连续数字！";
				}
			}else{
				if(nScore < OTHER_APP_SCORE){
					return "请输入至少2种字符的密码！\n请不要输入相同字母、相同数字、连续数字！";
				}
			}
			return "";
		}
	}
	/**
	 * Checks run in a fixed order: empty, length, empty confirmation, mismatch, then strength.
	 * Only the first failure is reported.
	 */
	public static String checkSetNewPwd(int appType,String nPwd ,String checkPwd){
		if(TextUtils.isEmpty(nPwd)){
			return "新密码不能为空";
		}
		if(nPwd.length() < 8 || nPwd.length() > 20){
			return "请输入8-20位的密码！";
		}
		if(TextUtils.isEmpty(checkPwd)){
			return "确认密码不能为空！";
		}
		if(!nPwd.equals(checkPwd)){
			return "两次输入的密码不相同！";
		}
		int nScore = computePasswordStrongScore(nPwd);
		if(appType == AppType.Driver.getType()){
			if(nScore < DRIVER_SCORE){
				return "请不要输入相同字母、相同数字、连续数字！";
			}
		}else{
			if(nScore < OTHER_APP_SCORE){
				return "请输入至少2种字符的密码！\n请不要输入相同字母、相同数字、连续数字！";
			}
		}
		return "";
	}
	/**
	 * The old password is only checked for a 6–20 length here. Reusing it as the new password is
	 * rejected before strength is scored.
	 */
	public static String checkUpdatePasswordInputData(int appType,String oldPwd,String nPwd ,String checkPwd){
		if(TextUtils.isEmpty(oldPwd)){
			return "旧密码不能为空！";
		}
		if(oldPwd.length() < 6 || oldPwd.length() > 20){
			return "旧密码错误！";
		}
		if(TextUtils.isEmpty(nPwd)){
			return "请输入新密码！";
		}
		if(nPwd.length() < 8 || nPwd.length() > 20){
			return "请输入8-20位的密码！";
		}
		if(TextUtils.isEmpty(checkPwd)){
			return "确认密码不能为空！";
		}
		if(!nPwd.equals(checkPwd)){
			return "两次输入的密码不相同！";
		}
		if(oldPwd.equals(nPwd)){
			return "新密码与旧密码不能一致";
		}
		int nScore = computePasswordStrongScore(nPwd);
		if(appType == AppType.Driver.getType()){
			if(nScore < DRIVER_SCORE){
				return "请不要输入相同字母、相同数字、连续数字！";
			}
		}else{
			if(nScore < OTHER_APP_SCORE){
				return "请输入至少2种字符的密码！\n请不要输入相同字母、相同数字、连续数字！";
			}
		}
		return "";
	}
	/**
	 * Shipper accounts take 5–20 characters and Driver accounts 5–11. Any other app type is
	 * treated as a mobile number and needs exactly 11 characters that pass
	 * CommonUtils.validateIsMobileNum.
	 */
	public static String checkoutForgetPwdForGetCode(int appType,String userValue){
		if(appType == AppType.Shipper.getType()){
			if(TextUtils.isEmpty(userValue)||userValue.length()<5||userValue.length() > 20){
				return "请输入5-20位字母或数字的登录账号！";
			}
		}else if(appType == AppType.Driver.getType()){
			if(TextUtils.isEmpty(userValue) || userValue.length()<5 ||userValue.length() > 11){
				return "请输入5-11位字母或数字的登录账号！";
			}
		}else{
			if(TextUtils.isEmpty(userValue)){
				return "手机号码不能为空！";
			}else if(userValue.length() != 11 || !CommonUtils.validateIsMobileNum(userValue)){
				return "手机号码错误";
			}
		}
		return "";
	}
	
 
 
 /**
  * Adjacent triplets from this string, forward or reversed, are penalised. LETTER_TRIPLET_COUNT 23
  * covers every start from "abc" to "xyz".
  */
 public static final String     LETTERS = "abcdefghijklmnopqrstuvwxyz";
 /**
  * With DIGIT_TRIPLET_COUNT 8, only start indexes 0–7 are used, giving "012" through "789".
  */
 public static final String     DIGITS = "01234567890";
 /**
  * SYMBOL_TRIPLET_COUNT 8 gives the triplets "~!@" through "&*(".
  */
 public static final String     SYMBOLS = "~!@#$%^&*()";
 
 //检查的连续3个字母组合个数
 public static final int        LETTER_TRIPLET_COUNT = 23;    
 
 //检查的连续3个数字组合个数
 public static final int        DIGIT_TRIPLET_COUNT = 8;
 
 public static final int        SYMBOL_TRIPLET_COUNT = 8;
 
 public static final int        REPEAT_GROUP_LIMIT = 8;
 
 public static final int        CASE_RUN_PENALTY_UNIT = 1;    
 
 public static final int        DIGIT_RUN_PENALTY_UNIT = 1;    
 
 //大写字母奖励基数（*(length-n)）
 public static final int        UPPER_BONUS_FACTOR = 2;    
 
 //小写字母奖励基数（*(length-n)）
 public static final int        LOWER_BONUS_FACTOR = 2;    
 
 public static final int        DIGIT_BONUS_FACTOR = 2;
 
 public static final int        SYMBOL_BONUS_FACTOR = 2;
 
 public static final int        MIDDLE_BONUS_FACTOR = 2;    
 
 //包含连续字母的惩罚基数（*3）
 public static final int        SEQUENCE_PENALTY_UNIT = 3;    
 
 public static final int        DIGIT_SEQUENCE_PENALTY_UNIT = 3;
 
 public static boolean printLog = false;
 
 public static final int        SYMBOL_SEQUENCE_PENALTY_UNIT = 3;    
 
 public static final int        UPPER_BONUS_UNIT = 3;
 
 //最低要求项的个数
 public static final int        REQUIREMENT_MIN_COUNT = 3;    
 
 public static final int        LOWER_BONUS_UNIT = 3;    
 
 //数字奖励基数（*n）
 public static final int        DIGIT_BONUS_UNIT = 4;
 
 public static final int        SYMBOL_BONUS_UNIT = 4;
 
 /**
  * Used in the requirement loop as 1 + 6 + 1, so the length requirement is 8 characters.
  */
 public static final int        MIN_PASSWORD_LENGTH = 6;    
 
 
 /**
  * Empty input scores 0. Outside the driver app, a password made only of digits or only of ASCII
  * letters skips scoring and gets OTHER_APP_SCORE-1, that is 21.
  */
 public static int computePasswordStrongScore(String password) {
	 if(StringUtils.isEmpty(password)){
		return 0;
	 }
	 if(AppType.Driver.getType() != FkhApplicationHolder.getFkhApplication().getAppType()
			 && ( password.matches("^\\d+$") || password.matches("^[a-zA-Z]+$") )){
		 return OTHER_APP_SCORE-1;
	 } else{
		 return computePasswordStrongScoreInner(password);
	 }
 }
 
 /**
  * Trace for "abcdefgh": length gives 32 and letters-only costs 8. The 7 lower-case letters that
  * follow another cost 14, and the six triplets abc…fgh cost 18. Only 2 requirements are met, so
  * the total of -8 is clamped to 0.
  */
 public static int computePasswordStrongScoreInner(String password) {
  
     if (isNullOrEmpty(password)) {
         logMessage("Strong: " + "Too Short");
         return 0;
     }
 
     //密码总得分
     int nScore = 0;
     
     logScoreItem("密码长度", password.length() * 4);
     nScore += password.length() * 4;
     
     //密码长度
     int nLength = password.length();
     int nAlphaUC = 0;
     int nAlphaLC = 0;
     int nMidChar = 0;
     int nRequirements = 0;
     int nNumber = 0;
     int nSequenceLetter = 0;
     int nSequenceDigit = 0;
     int nSequenceSymbol = 0;
     int nUpperCount = 0;
     int nLowerCount = 0;
     int nDigitCount = 0;
     int nSymbolCount = 0;
     //有重复的字符/符号字符个数（次数）
     int nRepeatCharCount = 0;
     Integer nConsecAlphaUC = null;
     Integer nConsecAlphaLC = null;
     Integer nConsecNumber = null;
     Integer nConsecSymbol = null;

     double nRepInc = 0;
     
     for (int i = 0; i < nLength; i++) {
         
         // Both branches yield the single character at i.
         String tmpLetter = i < nLength-1 ? password.substring(i,i + 1):password.substring(i);
         
         //包含大写字母
         if (tmpLetter.matches("[A-Z]")) {
             // This counts each upper-case letter directly after another, so "ABC" adds 2. The
             // lower-case and digit branches count the same way.
             if (nConsecAlphaUC != null && nConsecAlphaUC + 1 == i) {
                 nAlphaUC++;
             }
             nConsecAlphaUC = i; 
             nUpperCount++;
         }
         
         else if (tmpLetter.matches("[a-z]")) {
             if (nConsecAlphaLC != null && nConsecAlphaLC + 1 == i) {
                 nAlphaLC++;
             }
             nConsecAlphaLC = i;
             nLowerCount++;
         }
         // 包含数字
         else if (tmpLetter.matches("[0-9]")) {  
             // Digits and symbols that are neither first nor last each earn MIDDLE_BONUS_FACTOR
             // later.
             if (i > 0 && i < (nLength - 1)) {
                 nMidChar++;
             }
             if (nConsecNumber != null && nConsecNumber + 1 == i) {
                 nNumber++;
             }
             nConsecNumber = i;
             nDigitCount++;
         }
         // 包含特殊字符
         else if (tmpLetter.matches("[^a-zA-Z0-9_]")) {  
             if (i > 0 && i < (nLength - 1)) {
                 nMidChar++;
             }
             if (nConsecSymbol != null && nConsecSymbol +1== i){
                 //连续特殊字符不扣分
             }
             nConsecSymbol = i;
             nSymbolCount++;
         }
         
         //内循环中使用
         boolean bCharExists = false;
         // For each other position holding the same character, this adds nLength divided by the
         // distance. In "aXa" (length 3), the two a's are 2 apart and each adds 1.5.
         for (int a = 0; a < nLength; a++){
             
             String tmpLetter2 = a < nLength-1?password.substring(a,a + 1):password.substring(a);
             
             if (isEqual(tmpLetter, tmpLetter2) && i != a){
                 //含有相同的字符/符号
                 bCharExists = true;
                 nRepInc += Math.abs(nLength*1.0/(a - i));
             }
         }
         
         // nRepInc carries over between outer iterations. Each repeated character divides the
         // running total by the number of characters not yet seen as repeated, then rounds up. In
         // "aXa": i=0 gives 1.5/2 = 0.75, rounded to 1. i=2 gives (1+1.5)/1 = 2.5, rounded to 3,
         // so the penalty is 3.
         if (bCharExists){
             nRepeatCharCount++;
             int nUnqChar = nLength - (nRepeatCharCount);
             // When every character is a repeat, nUnqChar reaches 0 and the total is left
             // undivided.
             nRepInc = (nUnqChar != 0)? (nRepInc / nUnqChar) : nRepInc;
             
             nRepInc = Math.ceil(nRepInc);
             
         }
     }
     for (int s = 0; s < LETTER_TRIPLET_COUNT; s++) {
         // 包含连续的3个字母abc,def
         String sFwd = LETTERS.substring(s, s + 3);
         
         //倒转为cba
         String sRev = reverseString(sFwd);
         // Matching is case-insensitive and also finds reversed triplets. Each triplet counts once
         // however often it occurs, so "abcd" hits "abc" and "bcd" for a penalty of 6.
         if (password.toLowerCase().indexOf(sFwd) != -1 ||
                 password.toLowerCase().indexOf(sRev) != -1) {
             nSequenceLetter ++;
         }
     }
     for (int s = 0; s < DIGIT_TRIPLET_COUNT; s++) {
         String sFwd = DIGITS.substring(s, s + 3);
         String sRev = reverseString(sFwd);
         
         if (password.toLowerCase().indexOf(sFwd) != -1 ||
                 password.toLowerCase().indexOf(sRev) != -1) {
             nSequenceDigit ++;
         }
     }
     for (int s = 0; s < SYMBOL_TRIPLET_COUNT; s++) {
         String sFwd = SYMBOLS.substring(s, s + 3);
         String sRev = reverseString(sFwd);
         
         if (password.toLowerCase().indexOf(sFwd) != -1 ||
                 password.toLowerCase().indexOf(sRev) != -1) {
             nSequenceSymbol ++;
         }
     }
 
     
     // Mixed upper-case earns 2 for every character that is not upper-case. An all-upper-case
     // password earns nothing here.
     if (nUpperCount > 0 && nUpperCount < nLength) {
         //含有大写
         nScore += (UPPER_BONUS_FACTOR * (nLength - nUpperCount));
         
         logScoreItem("大写字母 :", UPPER_BONUS_FACTOR * (nLength - nUpperCount));
     }
     
     if (nLowerCount > 0 && nLowerCount < nLength) {
         //含有小写
         nScore += (LOWER_BONUS_FACTOR * (nLength - nLowerCount));
         
          logScoreItem("小写字母 :", LOWER_BONUS_FACTOR *((nLength - nLowerCount)));
     }
     
     // Each digit earns 4 unless the password is all digits.
     if (nDigitCount > 0 && nDigitCount < nLength) {
         nScore += (DIGIT_BONUS_UNIT * nDigitCount);
         
          logScoreItem("数字 :", DIGIT_BONUS_UNIT * nDigitCount);
     }
     if (nSymbolCount > 0){
         // Each symbol earns 6. Unlike the other classes, an all-symbol password still gets this
         // bonus.
         nScore += (6 * nSymbolCount);
         
         logScoreItem("特殊符号 :", 6 * nSymbolCount);
     }
         
     if (nMidChar > 0){
         nScore += (MIDDLE_BONUS_FACTOR * nMidChar);
         
         logScoreItem("密码中间包含该数字或特殊符号 :", MIDDLE_BONUS_FACTOR * nMidChar);
     }
     // 只有字母(全大写或全小写)
     if((nLowerCount>0||nUpperCount>0)
         && nSymbolCount == 0 && nDigitCount==0 ){
         // This applies to any password with letters but no digits or symbols, mixed case
         // included. "AbCd" loses 4.
         nScore = nScore - nLength;
         
         logScoreItem("只有小写字母 :", -nLength);
     }   
     if (nLowerCount==0 && nUpperCount==0
         && nSymbolCount==0 && nDigitCount>0){
         nScore = nScore - nLength;
         
          logScoreItem("只有数字 :", -nLength);
     }
         
     if (nRepeatCharCount > 0){         
         // nRepInc was already rounded up, so the cast loses nothing.
         nScore = nScore - (int)nRepInc;
         
         logScoreItem("重复字符 (区分大小写) :", (int)-nRepInc );
     }
 
     if (nAlphaUC > 0 ){
         nScore = nScore - (2 * nAlphaUC);
         
         logScoreItem("连续大写字母 :", -(2 * nAlphaUC));
     }
     
     if (nAlphaLC > 0){
         nScore = nScore - (2 * nAlphaLC);
         
         logScoreItem("连续小写字母 :", -(2 * nAlphaLC));
     }
     
     if (nNumber > 0){
         nScore = nScore - (2 * nNumber);
         
         logScoreItem("连续数字 :", -(2 * nNumber));
     }
     
     //包含abc,def这样的连续字母
     if(nSequenceLetter > 0){
         nScore = nScore - (SEQUENCE_PENALTY_UNIT * nSequenceLetter);
         
         logScoreItem("超过三个连续字母(如abc,def,hij) :", -(SEQUENCE_PENALTY_UNIT * nSequenceLetter));
     }
     
     //包含123，456这样的连续数字
     if(nSequenceDigit > 0){
         nScore = nScore - (DIGIT_SEQUENCE_PENALTY_UNIT * nSequenceDigit);
         
         logScoreItem("超过三个连续数字(如123，567):", -(DIGIT_SEQUENCE_PENALTY_UNIT * nSequenceDigit));
     }
     
     //包含!@#，^&*等连续特殊字符
     if(nSequenceSymbol > 0){
         nScore = nScore - (SYMBOL_SEQUENCE_PENALTY_UNIT * nSequenceSymbol);
         
         logScoreItem("超过三个连续特殊字符(如!@#,^&*) :", -(SYMBOL_SEQUENCE_PENALTY_UNIT * nSequenceSymbol));
     }
     
     // The items are length of at least 8 plus at least one upper-case letter, lower-case letter,
     // digit and symbol, five items in all.
     int[] nArrChecker = new int[]{nLength,nUpperCount,nLowerCount,nDigitCount,
             nSymbolCount};
     int nMinReqChars = nArrChecker.length;  
     
     String[] sArrChecker = new String[]{"nLength","nAlphaUC","nAlphaLC",
             "nNumber","nSymbol"};  
     
     for (int x = 0; x < nMinReqChars; x++) {
        
         //长度最低要求为8，其余各项最低要求为1
         int checker= isEqual("nLength",sArrChecker[x])?(1 + MIN_PASSWORD_LENGTH + 1):1;
         
         if (nArrChecker[x] == checker ||
             nArrChecker[x] > checker
         ){  
             nRequirements++;     
         }
     }
     
     //小于8位密码时需要满足更多的最低要求项
     int nMinRequirements = password.length() < 8 ? 4 : REQUIREMENT_MIN_COUNT;
     // The bonus needs strictly more items than the minimum. Under 8 characters the length item
     // fails, so at most 4 of the 4 required can be met and no bonus is given. With 8 or more,
     // meeting 4 or 5 items adds 8 or 10.
     if (nRequirements > nMinRequirements) {
         int nMinReqCharsInc = nRequirements * 2;
         nScore += nMinReqCharsInc;
         
          logScoreItem("已达到最低要求项目 :", nMinReqCharsInc);
     }
     
 
     // The score is clamped to 0–100 after all bonuses and penalties.
     if(nScore > 100)
         nScore = 100;
     else if(nScore < 0)
         nScore = 0;
     
    logMessage("nScore: " + nScore);
 
    
    // The label is only logged; callers use the numeric score.
    StringBuilder sb = new StringBuilder();
    sb.append("Strong: ");
    if(nScore >=0 && nScore < 20){
        sb.append("Very Weak ");
    }else if(nScore >= 20 && nScore < 40){
        sb.append("Weak");
    }else  if(nScore >= 40 && nScore < 60){
        sb.append("Good");
    }else  if(nScore >= 60 && nScore < 80){
        sb.append("Strong");
    }else  if(nScore >= 80 && nScore <= 100){
        sb.append("Very Strong");
    }else{
        sb.append("Too Short");
    }
    logMessage(sb.toString());
    return nScore;
 }
 
 /**
  * Prints only when printLog is set, while logMessage prints every time.
  */
 public static void logScoreItem(String strItem,int nScoreChanged){
	 if(printLog){
		 System.out.println(strItem + ":" + nScoreChanged);
	 }
 }
	/**
	 * Each whitespace-separated token is scored until "exit" is read. The results are visible only
	 * through the log output.
	 */
	public static void main(String[] args) {
		Scanner sc = new Scanner(System.in);
		System.out.println("please input [exit] to break!");
		String arg = sc.next();
		while (!"exit".equals(arg)) {
			computePasswordStrongScore(arg);
			arg = sc.next();
		}
		
	}
 
 
	public static boolean isEqual(String  tComp1,String tComp2) {
		return tComp1.equals(tComp2);
		
	}
 }
