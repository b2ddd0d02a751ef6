/*
 * Stand-in for China Telecom's Egame pay SDK, which is not rebuilt here. It keeps the tools alias
 * of each request and always answers unpaid: payFailed with the params it was given.
 */
package cn.egame.terminal.paysdk;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class EgamePay {

	/** The error code of the unpaid answer. */
	public static final int NOT_PAID = -1;
	/** The tools aliases asked for, in order. */
	public static final List<String> payCodes = new ArrayList<String>();

	public static void pay(Activity activity, Map<String, String> params, EgamePayListener listener) {
		payCodes.add(params.get("toolsAlias"));
		listener.payFailed(params, NOT_PAID);
	}
}
