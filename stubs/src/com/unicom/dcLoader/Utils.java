/*
 * Stand-in for China Unicom's pay SDK, which is not rebuilt here. It keeps each pay code it is
 * asked for and always answers unpaid: PayResult with the failure flag 2.
 */
package com.unicom.dcLoader;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class Utils {

	public interface UnipayPayResultListener {
		void PayResult(String paycode, int flag, int flag2, String error);
	}

	private static final Utils instance = new Utils();
	/** The pay codes asked for, in order. */
	public static final List<String> payCodes = new ArrayList<String>();

	public static Utils getInstances() {
		return instance;
	}

	public void pay(Context context, String payCode, UnipayPayResultListener listener) {
		payCodes.add(payCode);
		listener.PayResult(payCode, 2, 0, "(no pay service)");
	}
}
