/*
 * Stand-in for China Mobile's GameInterface billing SDK, which is not rebuilt here. It keeps each
 * pay code it is asked for and always answers unpaid: onResult with the failure code 2.
 */
package cn.cmgame.billing.api;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class GameInterface {

	public interface IPayCallback {
		void onResult(int resultCode, String billingIndex, Object obj);
	}

	/** The activity given to initializeApp; null until then. */
	public static Activity app;
	/** The pay codes asked for, in order. */
	public static final List<String> payCodes = new ArrayList<String>();

	public static void initializeApp(Activity activity) {
		app = activity;
	}

	public static void doBilling(Activity activity, boolean useSms, boolean repeated,
			String payCode, String cpParam, IPayCallback callback) {
		payCodes.add(payCode);
		callback.onResult(2, payCode, null);
	}
}
