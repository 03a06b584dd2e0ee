/*
 * Maps bank codes to a display name, a logo drawable and a background drawable. A constant's key
 * can differ from its name (GDB is "CGB", BOHC is "CBHB", PINGANBK is "PAB"). Some banks have two
 * constants, and CITIC and CNCB share the key "CITIC". getImageId scans in declaration order and
 * returns the first key match's logo, while putToHashMap lets a later constant overwrite an
 * earlier one with the same key.
 */
package net.sourceforge.gallarel;

import com.belvaro.paylib.R;

import java.util.HashMap;

public enum  BankImage{
	YUE("YUE","余额支付",R.drawable.icon_bank_yue, R.drawable.icon_violet),
	ABC("ABC","中国农业银行",R.drawable.icon_bank_abc, R.drawable.icon_green),
	BANKSH("BANKSH", "上海银行", R.drawable.icon_bank_banksh, R.drawable.icon_green),
	BOC("BOC", "中国银行", R.drawable.icon_bank_boc, R.drawable.icon_red),
	CCB("CCB","中国建设银行" ,R.drawable.icon_bank_ccb, R.drawable.icon_blue),
	CEB("CEB", "中国光大银行", R.drawable.icon_bank_ceb, R.drawable.icon_violet),
	CIB("CIB", "兴业银行", R.drawable.icon_bank_cib, R.drawable.icon_blue),
	CITIC("CITIC", "中信银行", R.drawable.icon_bank_citic, R.drawable.icon_red),
	CMB("CMB","招商银行" ,R.drawable.icon_bank_cmb, R.drawable.icon_red),
	CMBC("CMBC", "民生银行", R.drawable.icon_bank_cmbc, R.drawable.icon_green),
	COMM("COMM", "交通银行", R.drawable.icon_bocom, R.drawable.icon_blue),
	BOCOM("BOCOM", "交通银行", R.drawable.icon_bocom, R.drawable.icon_blue),
	CQCB("CQCB", "重庆银行", R.drawable.icon_bank_cqcb, R.drawable.icon_violet),
	CQRCB("CQRCB","重庆农村商业银行" ,R.drawable.icon_bank_cqrcb, R.drawable.icon_violet),
	CQTGB("CQTGB", "重庆三峡银行", R.drawable.icon_bank_cqtgb, R.drawable.icon_violet),
	/**
	 * Looked up by "CGB", so getImageId("GDB") gives the default logo.
	 */
	GDB("CGB","广发银行" ,R.drawable.icon_bank_gdb, R.drawable.icon_red),
	HXB("HXB", "华夏银行", R.drawable.icon_bank_hxb, R.drawable.icon_red),
	ICBC("ICBC", "中国工商银行", R.drawable.icon_bank_icbc, R.drawable.icon_red),
	BOBJ("BOBJ", "北京银行", R.drawable.icon_bank_bobj, R.drawable.icon_red),
	PINGANBK("PAB", "平安银行", R.drawable.icon_bank_pinganbk, R.drawable.icon_yellow),
	PINGANBK1("PINGANBK", "平安银行", R.drawable.icon_bank_pinganbk, R.drawable.icon_yellow),
	
	PSBC("PSBC", "中国邮政储蓄银行", R.drawable.icon_bank_psbc, R.drawable.icon_green),
	SDB("SDB", "深圳发展银行", R.drawable.icon_bank_sdb, R.drawable.icon_violet),
	SPDB("SPDB", "浦发银行", R.drawable.icon_bank_spdb, R.drawable.icon_blue),
	HEBNX("HEBNX","河北农村信用社" ,R.drawable.icon_bank_nx, R.drawable.icon_violet),
	UNION("UNION", "中国银联", R.drawable.icon_bank_union, R.drawable.icon_violet),
	BOHC("CBHB", "渤海银行", R.drawable.icon_bohc, R.drawable.icon_blue),
	CZSB("CZSB", "浙商银行", R.drawable.icon_czsb, R.drawable.icon_yellow),
	HFB("HFB","恒丰银行",R.drawable.icon_hfb,R.drawable.icon_blue),
	ZJMTCB("ZJMTCB","浙江民泰商业银行",R.drawable.icon_zjmtcb,R.drawable.icon_red),
	ZJTLCB("ZJTLCB","浙江泰隆商业银行",R.drawable.icon_zjtlcb,R.drawable.icon_yellow),
	CZCB("CZCB", "浙江稠州商业银行", R.drawable.icon_czcb, R.drawable.icon_red),
	NBCB("NBCB", "宁波银行", R.drawable.icon_nbcb, R.drawable.icon_yellow),
	HZCB("HZCB", "杭州银行", R.drawable.icon_hzcb, R.drawable.icon_blue),
	BOJS("BOJS", "江苏银行", R.drawable.icon_bojs, R.drawable.icon_blue),
	NJCB("NJCB", "南京银行", R.drawable.icon_njcb, R.drawable.icon_red),
	/**
	 * Its key matches CITIC above, so getImageId("CITIC") returns CITIC's logo, yet putToHashMap
	 * leaves CNCB in the map because CNCB is put later.
	 */
	CNCB("CITIC", "中信银行", R.drawable.icon_cncb, R.drawable.icon_red),

	/**
	 * Fallback whose logo getImageId returns for any key without a match; its own key is "NO".
	 */
	UNKNOW("NO", "", R.drawable.icon_bank_default, R.drawable.icon_violet);

	/**
	 * Enum constants are single shared instances, so changing these public fields changes them for
	 * every user of the constant.
	 */
	public String key;
	public String desc;
	public int value;
	public int backResId;
	
	BankImage(String key, String desc, int value, int backResId) {
		this.key = key;
		this.desc = desc;
		this.value = value;
		this.backResId = backResId;
	}

	public int getBackResId() {
		return backResId;
	}
	
	public String getDesc() {
		return desc;
	}

	public String getKey() {
		return key;
	}
	
	
	public int getValue() {
		return value;
	}

	/**
	 * A changed key takes effect in every later getImageId and putToHashMap call.
	 */
	public void setKey(String key) {
		this.key = key;
	}
	
	public void setValue(int value) {
		this.value = value;
	}
	
	/**
	 * Adds one entry per constant to the given map and leaves entries under other keys in place.
	 */
	public static void putToHashMap(HashMap<String, BankImage> map) {
		BankImage[] values = BankImage.values();
		for (BankImage bankImage : values) {
			map.put(bankImage.getKey(), bankImage);
		}
	}
	/**
	 * 有些银行没有logo使用默认的icon_bank_default;
	 * @param cardName 银行代码
	 */
	public static int getImageId(String cardName){
		BankImage[] values = BankImage.values();
		for (BankImage bankImage : values) {
			if(bankImage.getKey().equals(cardName))
				return  bankImage.getValue();
		}
		return UNKNOW.getValue();
	}
}
