package com.cylara.popstarbaoshiqiyuan.DeviceUtil;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The active network as ConnectivityManager reports it.
 */
public class NetInfo {

	private static NetworkInfo getConnected(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		if (null == info || !info.isConnected())
			return null;
		return info;
	}

	/**
	 * ConnectivityManager's type of the connected network (TYPE_MOBILE, TYPE_WIFI, ...), or -1
	 * when none is connected.
	 */
	public static int getNetworkState(Context context) {
		NetworkInfo info = getConnected(context);
		return null == info ? -1 : info.getType();
	}

	/**
	 * "WIFI" on Wi-Fi, the subtype name (such as "LTE") on a mobile network, "UNKNOWN" when none
	 * is connected.
	 */
	public static String getDetailNetType(Context context) {
		NetworkInfo info = getConnected(context);
		if (null == info)
			return GlobalValue.unknown;
		if (info.getType() == ConnectivityManager.TYPE_WIFI)
			return "WIFI";
		return info.getSubtypeName();
	}
}
