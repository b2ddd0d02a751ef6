/*
 * Probes dual-SIM telephony on vendor chipsets through reflection on hidden framework classes and
 * a system setting, and picks the chipset family from system properties. devisionPlatform decides
 * which family applies. getMtkCurrentSimCard combines getMtkInsertSimInfo with the data-SIM
 * setting to find the active slot. Reflection failures are caught and printed, which leaves null
 * or -1 as the result.
 */
package com.cylara.popstarbaoshiqiyuan.DeviceUtil;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class CtlDevision {
	/**
	 * Reads the vendor data-SIM setting as a long, or -1 when the key is absent.
	 */
	public static long getMtkMobileDataEnabled(Context con){
		String operType = "gprs_connection_sim_setting";
		return Settings.System.getLong(con.getContentResolver(), operType, -1);
	}
	
	/**
	 * Returns the slot whose simId equals the data-SIM setting. With several matches the last one
	 * wins, with none the first listed slot is used, and the result is -1 when no SIM list is
	 * available.
	 */
	public static int getMtkCurrentSimCard(Context con){
		int res = -1;
		List<SimInfo> simList = getMtkInsertSimInfo(con);
		long id = getMtkMobileDataEnabled(con);
		if(simList != null){
			for(int i = 0; i < simList.size(); i++){
				if(simList.get(i).simId == id){
					res = simList.get(i).simSlot;
				}
			}
			if(res == -1)
				res = simList.get(0).simSlot;
			
			return res;
		}
		return res;
	}
	
	/**
	 * Calls the static getInsertedSIMList and copies each entry's slot, ID and ICCID-derived
	 * operator type into a SimInfo. Returns null when the list is empty or any reflective step
	 * throws.
	 */
	public static List<SimInfo> getMtkInsertSimInfo(Context con){
		try {
			String className = "android.provider.Telephony$SIMInfo";
			String listMethodName = "getInsertedSIMList";
			String contextClassName = "android.content.Context";
			String slotFieldName = "mSlot";
			String iccIdFieldName = "mICCId";
			String simIdFieldName = "mSimId";

			Class<?> cls = Class.forName(className);
			Method getInsertedSIMList = cls.getDeclaredMethod(listMethodName,Class.forName(contextClassName));

			Field mSlot = cls.getDeclaredField(slotFieldName);
			Field mICCId = cls.getDeclaredField(iccIdFieldName);
			Field mSimId = cls.getDeclaredField(simIdFieldName);

			ArrayList<SimInfo> list;
			// The receiver argument is ignored for a static method, so passing the class works.
			ArrayList<?> insertList = (ArrayList<?>) getInsertedSIMList.invoke(cls,con);

			if(insertList != null && insertList.size()>0){
				list = new ArrayList<SimInfo>();
				for(int i = 0; i< insertList.size(); i++){
					SimInfo sim = new SimInfo();
					sim.simSlot = ((Integer) mSlot.get(insertList.get(i))).intValue();
					sim.simId = ((Long) mSimId.get(insertList.get(i))).longValue();
					String id = mICCId.get(insertList.get(i)).toString();
					if(id != null){
						// Matches the ICCID prefix against the GlobalValue constants; an ICCID
						// that matches none leaves the type unset.
						if(id.startsWith(GlobalValue.CM_ICCID) || id.startsWith(GlobalValue.CM_ICCID1) || id.startsWith(GlobalValue.CM_ICCID2)){
							sim.type = GlobalValue.mobile;
						}else if(id.startsWith(GlobalValue.CT_ICCID)){
							sim.type = GlobalValue.cdma;
						}else if(id.startsWith(GlobalValue.CU_ICCID)){
							sim.type = GlobalValue.unicom;
						}
					}
					list.add(sim);
				}
				return list;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Both properties are lowercased before matching. "mt" in both gives MTK; otherwise "android"
	 * in the RIL string together with "sp" in the hardware name gives SPREADTRUM; anything else is
	 * GREYPRODUCT. For example, RIL "mtk ril" with hardware "mt1234" gives "mtk".
	 */
	public static String devisionPlatform(){
		//平台分发
		String res = GlobalValue.GREYPRODUCT;
		String verRIL = DeviceInfo.getGsmVersionRilImpl();
		String hardware = DeviceInfo.getHardwareName();
		verRIL = verRIL.toLowerCase();
		hardware =  hardware.toLowerCase();
		if(-1 != verRIL.indexOf("mt") && -1 != hardware.indexOf("mt")){
			res = GlobalValue.MTK;
		}else if(-1 != verRIL.indexOf("android") && -1 != hardware.indexOf("sp")){
			res = GlobalValue.SPREADTRUM;
		}
		return res;
	}

	/**
	 * Builds a TelephonyManager through its Context constructor and calls the per-slot
	 * getSubscriberIdGemini(int). Returns null if any step throws.
	 */
	public static String getMtkImsi(Context con,int simId){
		String rlt = null;
		try
		{
			String className = "android.telephony.TelephonyManager";
			String methodName = "getSubscriberIdGemini";

			Class<?> classObj = Class.forName(className);
			Constructor<?> clsConstrObj = classObj.getConstructor(Context.class);
			Object instObj = clsConstrObj.newInstance(con);
			Method methodObj = classObj.getDeclaredMethod(methodName, int.class);
			if(!methodObj.isAccessible()){ 
				methodObj.setAccessible(true);
			}
			rlt = (String) methodObj.invoke(instObj, simId);
		}catch(Exception exp){
			
			exp.printStackTrace();
		}

		return rlt;
	}

	/**
	 * Uses a constructor that takes a slot number, then calls the ordinary no-argument
	 * getSubscriberId on that instance.
	 */
	public static String getSpreadtrumImsi(Context con,int simId){
		String rlt = null;
		try{
			String className = "android.telephony.TelephonyManager";
			String methodName = "getSubscriberId";

			Class<?> cls = Class.forName(className);
			Constructor<?> constructor = cls.getConstructor(Context.class,int.class);
			Object obj = constructor.newInstance(con, simId);
			Method methodObj = cls.getDeclaredMethod(methodName);
			if(!methodObj.isAccessible()){ 
				methodObj.setAccessible(true);
			}
			rlt = (String) methodObj.invoke(obj);
		}catch(Exception e){
			e.printStackTrace();
		}
		return rlt;

	}

	/**
	 * getMethod finds only public methods, including inherited ones. Returns -1 if the method is
	 * missing or the call fails.
	 */
	public static int getSpreadtrumPhoneId(Context ctx){
		int id = -1;
		try{
			String methodName = "getDefaultDataPhoneId";
			TelephonyManager tm = (TelephonyManager)ctx.getSystemService(Context.TELEPHONY_SERVICE);
			Method getDefaultDataPhoneId = tm.getClass().getMethod(methodName, Context.class);
			id = (Integer) getDefaultDataPhoneId.invoke(tm, ctx);

		}catch(Exception e){
			e.printStackTrace();
		}
		return id;

	}

	/**
	 * Standard API for the default SIM's IMSI. It needs phone-state permission and can return null
	 * when there is no SIM.
	 */
	public static String getDefaultImsi(Context context){
		TelephonyManager telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		return telManager.getSubscriberId();
	}
}
