/*
 * Gathers device, SIM, network and app facts as strings for analytics, and falls back to "UNKNOWN"
 * when a source yields nothing. Every lookup that needs a Context uses the static one set by init,
 * so init must run before those getters. getDeviceID and getDeviceIDType share one private
 * preferences file that holds a persisted ID and its source type, so whichever runs first fills
 * both keys for the other. The channel ID and type are plain static values that the host activity
 * sets and reads back unchanged.
 */
package com.cylara.popstarbaoshiqiyuan.DeviceUtil;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

public class AnalysisUtil {

    /**
     * Application context stored by init and read without a null check by each getter that needs a
     * context.
     */
    private static Context mContext = null;
    /**
     * Both channel values stay "UNKNOWN" until the matching setter runs.
     */
    private static String mChannelID = "UNKNOWN";
    private static String mChannelType = "UNKNOWN";
    
    public static void init(Context context)
    {
        mContext = context;
    }
    public static void setChannelID(String channelID) {
    	mChannelID = channelID;
    }
    
    public static void setChannelType(String channelType) {
    	mChannelType = channelType;
    }
    
    /**
     * Returns the cached ID when present. Otherwise it tries the IMEI, then a UUID from PhoneInfo,
     * then "UNKNOWN", and persists the result with its type. A stored "UNKNOWN" counts as missing,
     * so a failed lookup is retried on every call rather than cached for good.
     */
    public static String getDeviceID()
    {   
        final String SHAREFILE = "device_id.xml";
        final String USERIDFLAG = "device_id";
        final String USERIDTYPE = "device_id_type";
        String deviceID = "UNKNOWN";
        String deviceIDType = "UNKNOWN";
        SharedPreferences sp = mContext.getSharedPreferences(SHAREFILE, Context.MODE_PRIVATE);
        deviceID = sp.getString(USERIDFLAG, null);
        if (null == deviceID || deviceID.length() == 0 || "UNKNOWN".equals(deviceID))
        {
            deviceIDType = "IMEI";
            deviceID = PhoneInfo.getImei(mContext);
            if (null == deviceID || deviceID.length() == 0)
            {
                deviceIDType = "UUID";
                deviceID = PhoneInfo.getDeviceUuid(mContext);
            }
            
            if (null == deviceID || deviceID.length() == 0){
                deviceIDType = "UNKNOWN";
                deviceID = "UNKNOWN";
            }
            
            // commit writes synchronously, so a later getDeviceIDType call in the same process
            // reads the new type.
            sp.edit().putString(USERIDFLAG, deviceID).putString(USERIDTYPE, deviceIDType).commit();
        }
        return deviceID;
    }
    
    /**
     * Mirrors getDeviceID but checks the cache on the type entry instead. On a miss it reruns the
     * same IMEI, UUID, UNKNOWN chain and rewrites both entries; for example, no IMEI but a UUID
     * stores the type "UUID".
     */
    public static String getDeviceIDType()
    {   
        final String SHAREFILE = "device_id.xml";
        final String USERIDFLAG = "device_id";
        final String USERIDTYPE = "device_id_type";
        String deviceID = "UNKNOWN";
        String deviceIDType = "UNKNOWN";
        SharedPreferences sp = mContext.getSharedPreferences(SHAREFILE, Context.MODE_PRIVATE);
        deviceIDType = sp.getString(USERIDTYPE, null);
        if (null == deviceIDType || deviceIDType.length() == 0 || "UNKNOWN".equals(deviceIDType))
        {
            deviceIDType = "IMEI";
            deviceID = PhoneInfo.getImei(mContext);
            if (null == deviceID || deviceID.length() == 0)
            {
                deviceIDType = "UUID";
                deviceID = PhoneInfo.getDeviceUuid(mContext);
            }
            
            if (null == deviceID || deviceID.length() == 0){
                deviceIDType = "UNKNOWN";
                deviceID = "UNKNOWN";
            }
            
            sp.edit().putString(USERIDFLAG, deviceID).putString(USERIDTYPE, deviceIDType).commit();
        }
        return deviceIDType;
    }
    
    public static String getPhoneModel()
    {
        String phoneModel = PhoneInfo.getModel();
        if (null == phoneModel || phoneModel.length() == 0)
            phoneModel = "UNKNOWN";
        return phoneModel;
    }
    
    public static String getOperator()
    {
        String operator = PhoneInfo.getOperator(mContext);
        if (null == operator || operator.length() == 0)
            operator = "UNKNOWN";
        return operator;
    }
    
    public static String getIMSI()
    {
        String imsi = PhoneInfo.getCurrentSimImsi(mContext);
        if (null == imsi || imsi.length() == 0)
            imsi = "UNKNOWN";
        return imsi;
    }
    
    /**
     * The SDK level as a decimal string, such as "29".
     */
    public static String getAndroidVersion()
    {
        return String.valueOf(PhoneInfo.getAndroidSDKVersion());
    }
    
    public static String getAccess()
    {
        return NetInfo.getDetailNetType(mContext);
    }
    
    /**
     * Falls back to "1.0.0" if the package lookup throws.
     */
    public static String getVersion()
    {
        String strVersion = "1.0.0";
        try {
            strVersion = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName;
         } catch (Exception e) {
        }
        return strVersion;
    }
    
    public static String getPackageName()
    {
        String strPackageName = "UNKNOWN";
        try {
            strPackageName = mContext.getPackageName();
         } catch (Exception e) {
        }
        return strPackageName;
    }
    
    public static String getCountry()
    {
        return PhoneInfo.getCountry();
    }
    
    public static String getLanguage()
    {
        return PhoneInfo.getLanguage();
    }
    
    public static String getTimeZone()
    {
        return PhoneInfo.getTimeZone();
    }
    
    /**
     * getRealMetrics measures the full display including the system bars. The result puts width
     * first, as in "1080X1920".
     */
    public static String getScreenResolution()
    {
        DisplayMetrics dm=new DisplayMetrics();
        WindowManager wm = (WindowManager)mContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        display.getRealMetrics(dm);
        return dm.widthPixels + "X" + dm.heightPixels;
    }
    
    public static int getNetworkState() {
       return NetInfo.getNetworkState(mContext);
    }
    
    public static String getChannelID() {
    	return mChannelID;
    }
    public static String getChannelType() {
    	return mChannelType;
    }
    
   
}
