/*
 * Shared constants for SIM counts and slots, platform labels, ICCID prefixes and the operator type
 * codes used by the device helpers.
 */
package com.cylara.popstarbaoshiqiyuan.DeviceUtil;

public class GlobalValue {

	public static final int SINGLE_CARD = 1;
	public static final int DOUBLE_CARD = 2;
	public static final int NO_CARD = 0;
	/**
	 * Slot indices are zero-based, unlike the card counts above.
	 */
	public static final int SIM_CARD_ONE = 0;
	public static final int SIM_CARD_TWO = 1;
	public static final String unknown = "UNKNOWN";

	public static final String GREYPRODUCT = "greyproduct";
	
	public static final String SPREADTRUM = "zhanxun";
	public static final String MTK = "mtk";
	
	/**
	 * CtlDevision compares an ICCID's leading digits with these prefixes to assign the type codes
	 * below.
	 */
	public static final String CM_ICCID = "898600";
	public static final String CM_ICCID1 = "898602";
	public static final String CM_ICCID2 = "898607";
	
	public static final String CU_ICCID = "898601";
	
	public static final String CT_ICCID = "898603";

	public static final String mobile = "CM";
	public static final String cdma = "CT";
	public static final String unicom = "CU";
	
}
