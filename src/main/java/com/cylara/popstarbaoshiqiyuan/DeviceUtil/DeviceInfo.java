/*
 * Reads hardware and radio details from system properties and reports uptime in seconds.
 */
package com.cylara.popstarbaoshiqiyuan.DeviceUtil;

import android.os.SystemClock;

import java.lang.reflect.Method;

public class DeviceInfo{
	
	final static String msfProperGsmVersionRilImpl = "gsm.version.ril-impl";
	final static String msfProperHardware = "ro.hardware";
	final static String msfInfoUnknown = "unknown";
	
	/**
	 * Checks JVM properties first, then calls the hidden SystemProperties.get through reflection,
	 * turning a null result into "unknown". If reflection throws, null is returned.
	 */
	private static String getSystemProperty(String key)
	{
		String fsResult = System.getProperty(key);
		if(null == fsResult )
		{
			try
			{
				@SuppressWarnings("rawtypes")
				Class systemProperties = Class.forName("android.os.SystemProperties");
				@SuppressWarnings("unchecked")
				Method getMethod = systemProperties.getDeclaredMethod("get",String.class);
				fsResult = (String) getMethod.invoke(systemProperties,key);
				if(fsResult == null)
				{
					fsResult = msfInfoUnknown;
				}

			}catch(Exception e)
			{
				e.printStackTrace();
			}
		}
		return fsResult;
	}
	
	public static String getGsmVersionRilImpl()
	{
		return getSystemProperty(msfProperGsmVersionRilImpl);
		
	}
	
	public static String getBuildDateTime()
	{
		return getSystemProperty("ro.build.date");
		
	}
	
	public static String getHardwareName()
	{
		return getSystemProperty(msfProperHardware);
	}
	
	/**
	 * Rounds down to whole seconds since boot, counting sleep, but never returns 0: 999 ms gives
	 * 0, which becomes 1.
	 */
	public static long getDeviceRunTotalSeconds(){
		long secs = SystemClock.elapsedRealtime()/1000;//to get running secs
		if(secs == 0){
			secs = 1;
		}
		return secs;
	}
	public static String getPlatform()
	{
		
		
		String gsmVer = getGsmVersionRilImpl();
		String hardware = getHardwareName();
		// Hardware name first, then the RIL string, joined by "|".
		return hardware + "|" + gsmVer;
	}
}
