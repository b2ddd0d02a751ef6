/*
 * Starts in-app purchases through the Egame pay SDK for eight commodities, each named by a tools
 * alias. init stores the activity and creates one shared IAPListener4Egame. Each buy method posts
 * a runnable to a static Handler, and that runnable builds a one-entry parameter map and calls
 * EgamePay.pay with the stored activity and listener. The buy methods return nothing, so any
 * outcome reaches the game through the listener handed to the SDK. The only state the class
 * changes itself is the pair of 100-star flags.
 */
package com.cylara.popstarbaoshiqiyuan;

import android.app.Activity;
import android.os.Handler;

import cn.egame.terminal.paysdk.EgamePay;

import java.util.HashMap;

public class IAPHelper4Egame {

	private static final String APPID = "YOUR_APP_ID";
	private static final String APPKEY = "YOUR_APP_KEY";  

	/**
	 * Aliases are numbered by commodity index, not by star count, so the 10-star item is
	 * Commodity6 and Commodity4 serves both 100-star variants.
	 */
	public static final String LEASE_PAYCODE_Commodity1 = "TOOL1"; // 15 stars		
	public static final String LEASE_PAYCODE_Commodity2 = "TOOL2"; // 30 stars
	public static final String LEASE_PAYCODE_Commodity3 = "TOOL3"; // 50 stars
	public static final String LEASE_PAYCODE_Commodity4 = "TOOL4"; // 100 stars
	public static final String LEASE_PAYCODE_Commodity5 = "TOOL5"; // 200 stars
	public static final String LEASE_PAYCODE_Commodity6 = "TOOL6"; // 10 stars
	public static final String LEASE_PAYCODE_Commodity7 = "TOOL7"; // 200 stars new
	public static final String LEASE_PAYCODE_Commodity8 = "TOOL8"; // all gift
	
    private static Activity m_activity;
    private static IAPListener4Egame mListener;
	/**
	 * Created when the class is initialized, so it is bound to that thread's Looper; every
	 * EgamePay.pay call runs on that thread, whichever thread calls a buy method.
	 */
	static Handler mHandler = new Handler();
	
	/**
	 * Set synchronously by buy100stars1 and buy100stars2 before the payment is posted. Both
	 * methods send the same alias, so these flags are the only record of which variant was asked
	 * for. A later call overwrites them.
	 */
	public static boolean mGet100Stars1 = false;
	public static boolean mGet100Stars2 = false;

	/**
	 * Must run before any buy runnable executes, because those runnables read m_activity and
	 * mListener when they run, not when they are posted. Calling it again replaces both.
	 */
	public static void init(Activity activity) {
		m_activity = activity;
		mListener = new IAPListener4Egame();
	}
	 
	 
	public static void buy10stars() {
		mHandler.post(new Runnable() {

		    @Override
		    public void run() {

		    	// Each purchase builds a new map, and "toolsAlias" is the only key it sets.
		    	HashMap<String, String> payParams = new HashMap<String, String>();
				payParams.put("toolsAlias", LEASE_PAYCODE_Commodity6);
				
				EgamePay.pay(m_activity, payParams, mListener);		    
		    } // end of run
		});
	}


	public static void buy15stars() {
		mHandler.post(new Runnable() {

		    @Override
		    public void run() {

		    	HashMap<String, String> payParams = new HashMap<String, String>();
				payParams.put("toolsAlias", LEASE_PAYCODE_Commodity1);
				
				EgamePay.pay(m_activity, payParams, mListener);		    
		    } // end of run
		});
	}
	
	public static void buy30stars() {
		mHandler.post(new Runnable() {

		    @Override
		    public void run() {

		    	HashMap<String, String> payParams = new HashMap<String, String>();
				payParams.put("toolsAlias", LEASE_PAYCODE_Commodity2);
				
				EgamePay.pay(m_activity, payParams, mListener);		    
		    } // end of run
		});
	}

	public static void buy50stars() {
		mHandler.post(new Runnable() {

		    @Override
		    public void run() {

		    	HashMap<String, String> payParams = new HashMap<String, String>();
				payParams.put("toolsAlias", LEASE_PAYCODE_Commodity3);
				
				EgamePay.pay(m_activity, payParams, mListener);		    
		    } // end of run
		});
	}

	/**
	 * The flag pair is set before posting, so it is already in place when the payment starts.
	 * buy100stars2 differs only in which flag is true.
	 */
	public static void buy100stars1() {
		mGet100Stars1 = true;
		mGet100Stars2 = false;
		mHandler.post(new Runnable() {

		    @Override
		    public void run() {

		    	HashMap<String, String> payParams = new HashMap<String, String>();
				payParams.put("toolsAlias", LEASE_PAYCODE_Commodity4);
				
				EgamePay.pay(m_activity, payParams, mListener);		    
		    } // end of run
		});
	}

	public static void buy100stars2() {
		mGet100Stars1 = false;
		mGet100Stars2 = true;
		mHandler.post(new Runnable() {

		    @Override
		    public void run() {

		    	HashMap<String, String> payParams = new HashMap<String, String>();
				payParams.put("toolsAlias", LEASE_PAYCODE_Commodity4);
				
				EgamePay.pay(m_activity, payParams, mListener);		    
		    } // end of run
		});
	}

	public static void buy200stars() {
		mHandler.post(new Runnable() {

		    @Override
		    public void run() {

		    	HashMap<String, String> payParams = new HashMap<String, String>();
				payParams.put("toolsAlias", LEASE_PAYCODE_Commodity5);
				
				EgamePay.pay(m_activity, payParams, mListener);		    
		    } // end of run
		});
	}

	public static void buy200starsnew() {
		mHandler.post(new Runnable() {

		    @Override
		    public void run() {

		    	HashMap<String, String> payParams = new HashMap<String, String>();
				payParams.put("toolsAlias", LEASE_PAYCODE_Commodity7);
				
				EgamePay.pay(m_activity, payParams, mListener);		    
		    } // end of run
		});
	}

	public static void buyallgift() {
		mHandler.post(new Runnable() {

		    @Override
		    public void run() {

		    	HashMap<String, String> payParams = new HashMap<String, String>();
				payParams.put("toolsAlias", LEASE_PAYCODE_Commodity8);
				
				EgamePay.pay(m_activity, payParams, mListener);		    
		    } // end of run
		});
	}

	 
} // end of class IAPHelper4Egame
