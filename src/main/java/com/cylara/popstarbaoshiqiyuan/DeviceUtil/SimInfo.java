package com.cylara.popstarbaoshiqiyuan.DeviceUtil;

/**
 * One inserted SIM as CtlDevision reads it: its slot, its ID and its carrier type (one of
 * GlobalValue's mobile, cdma and unicom, or null when the ICCID names none).
 */
public class SimInfo {
	public int simSlot;
	public long simId;
	public String type;
}
