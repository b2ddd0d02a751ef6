package com.cylara.popstarbaoshiqiyuan.DeviceUtil;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

/**
 * Phone facts read from the device. A telephony call that the device refuses or cannot answer
 * gives null, which AnalysisUtil turns into "UNKNOWN".
 */
public class PhoneInfo {

	private static TelephonyManager telephony(Context context) {
		return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	}

	public static String getImei(Context context) {
		try {
			return telephony(context).getDeviceId();
		} catch (SecurityException e) {
			return null;
		}
	}

	/**
	 * A name-based UUID of the device's ANDROID_ID; null when the device has none.
	 */
	public static String getDeviceUuid(Context context) {
		String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		if (null == androidId || androidId.length() == 0)
			return null;
		return UUID.nameUUIDFromBytes(androidId.getBytes(StandardCharsets.UTF_8)).toString();
	}

	public static String getModel() {
		return Build.MODEL;
	}

	public static int getAndroidSDKVersion() {
		return Build.VERSION.SDK_INT;
	}

	public static String getOperator(Context context) {
		return telephony(context).getSimOperatorName();
	}

	/**
	 * The IMSI of the SIM that carries data: the vendor API of the MTK or Spreadtrum platform
	 * first, then the default subscription's where that gives none.
	 */
	public static String getCurrentSimImsi(Context context) {
		String imsi = null;
		String platform = CtlDevision.devisionPlatform();
		if (GlobalValue.MTK.equals(platform)) {
			imsi = CtlDevision.getMtkImsi(context, CtlDevision.getMtkCurrentSimCard(context));
		} else if (GlobalValue.SPREADTRUM.equals(platform)) {
			imsi = CtlDevision.getSpreadtrumImsi(context, CtlDevision.getSpreadtrumPhoneId(context));
		}
		if (null == imsi) {
			try {
				imsi = CtlDevision.getDefaultImsi(context);
			} catch (SecurityException e) {
				return null;
			}
		}
		return imsi;
	}

	public static String getCountry() {
		return Locale.getDefault().getCountry();
	}

	public static String getLanguage() {
		return Locale.getDefault().getLanguage();
	}

	public static String getTimeZone() {
		return TimeZone.getDefault().getID();
	}
}
