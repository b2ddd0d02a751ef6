/*
 * Starts purchases through the Unicom SDK's Utils.getInstances().pay for eight commodities, each
 * named by a pay code. init stores the activity and creates one shared IAPListener4Unicom. Each
 * buy method posts a runnable to a static Handler, and that runnable passes the activity, the code
 * and that single listener to pay, so the results for every commodity go to the same listener. The
 * two 100-star methods send the same code and differ only in which flag they set first.
 */
package com.cylara.popstarbaoshiqiyuan;

import android.app.Activity;
import android.os.Handler;

import com.unicom.dcLoader.Utils;

public class IAPHelper4Unicom {

	static final String TAG = "IAPHelper4Unicom";

	public static final String LEASE_PAYCODE_Commodity1 = "001"; // 15 stars
	public static final String LEASE_PAYCODE_Commodity2 = "002"; // 30 stars
	public static final String LEASE_PAYCODE_Commodity3 = "003"; // 50 stars
	public static final String LEASE_PAYCODE_Commodity4 = "004"; // 100 stars
	public static final String LEASE_PAYCODE_Commodity5 = "005"; // 200 stars
	public static final String LEASE_PAYCODE_Commodity6 = "006"; // 10 stars
	public static final String LEASE_PAYCODE_Commodity7 = "007"; // 200 stars new
	public static final String LEASE_PAYCODE_Commodity8 = "008"; // all gift

	private static Activity m_activity;
	private static IAPListener4Unicom mListener;
	/**
	 * Bound to the Looper of the thread that initializes the class; every pay call runs there.
	 */
	static Handler mHandler = new Handler();

	/**
	 * Set before posting. Both 100-star calls pass "004" and the same listener, so these flags
	 * alone tell the variants apart, and a later call overwrites them.
	 */
	public static boolean mGet100Stars1 = false;
	public static boolean mGet100Stars2 = false;

	/**
	 * Must run first, because the runnables read m_activity and mListener when they execute;
	 * calling it again replaces both.
	 */
	public static void init(Activity activity) {
		m_activity = activity;
		mListener = new IAPListener4Unicom();
	}

	public static void buy10stars() {
		mHandler.post(new Runnable() {

			@Override
			public void run() {
				// The SDK instance is fetched on every purchase rather than kept in a field.
				Utils.getInstances().pay(m_activity, LEASE_PAYCODE_Commodity6,
						mListener);
			}
		});
	}

	public static void buy15stars() {
		mHandler.post(new Runnable() {

			@Override
			public void run() {
				Utils.getInstances().pay(m_activity, LEASE_PAYCODE_Commodity1,
						mListener);
			}
		});
	}

	public static void buy30stars() {
		mHandler.post(new Runnable() {

			@Override
			public void run() {

				Utils.getInstances().pay(m_activity, LEASE_PAYCODE_Commodity2,
						mListener);
			}
		});
	}

	public static void buy50stars() {
		mHandler.post(new Runnable() {

			@Override
			public void run() {

				Utils.getInstances().pay(m_activity, LEASE_PAYCODE_Commodity3,
						mListener);
			}
		});
	}

	public static void buy100stars1() {
		mGet100Stars1 = true;
		mGet100Stars2 = false;
		mHandler.post(new Runnable() {

			@Override
			public void run() {

				Utils.getInstances().pay(m_activity, LEASE_PAYCODE_Commodity4,
						mListener);
			}
		});
	}

	public static void buy100stars2() {
		mGet100Stars1 = false;
		mGet100Stars2 = true;
		mHandler.post(new Runnable() {

			@Override
			public void run() {

				Utils.getInstances().pay(m_activity, LEASE_PAYCODE_Commodity4,
						mListener);
			}
		});
	}

	public static void buy200stars() {
		mHandler.post(new Runnable() {

			@Override
			public void run() {

				Utils.getInstances().pay(m_activity, LEASE_PAYCODE_Commodity5,
						mListener);
			}
		});
	}

	public static void buy200starsnew() {
		mHandler.post(new Runnable() {

			@Override
			public void run() {

				Utils.getInstances().pay(m_activity, LEASE_PAYCODE_Commodity7,
						mListener);
			}
		});
	}

	public static void buyallgift() {
		mHandler.post(new Runnable() {

			@Override
			public void run() {

				Utils.getInstances().pay(m_activity, LEASE_PAYCODE_Commodity8,
						mListener);
			}
		});
	}

} // end of class IAPHelper4Unicom
