/*
 * Starts carrier billing through GameInterface.doBilling for eight commodities and turns each
 * result into a grant call and an on-screen message. Each commodity has its own static
 * IPayCallback, so the buy method chooses the grant routine by picking a callback; the result is
 * not inspected to find the item. init stores the activity. Each buy method posts a runnable to
 * the static Handler, which passes that activity, the pay code and the matching callback to
 * doBilling. On a result, the callback calls the matching popstarbaoshiqiyuan get method with true
 * or false and the tag "CMMM". It then shows the message through popstarbaoshiqiyuanHelper.alert.
 */
package com.cylara.popstarbaoshiqiyuan;

import android.app.Activity;
import android.os.Handler;

import cn.cmgame.billing.api.GameInterface;

public class IAPHelper4MM {

    private static final String APPID = "YOUR_APP_ID";

    private static final String APPKEY = "YOUR_APP_KEY";  

    /**
     * Pay codes follow commodity index, not star count, so "006" is the 10-star item and "004" is
     * shared by both 100-star variants.
     */
    public static final String LEASE_PAYCODE_Commodity1 = "001";  		// 15 stars
    public static final String LEASE_PAYCODE_Commodity2 = "002"; 		// 30 stars
    public static final String LEASE_PAYCODE_Commodity3 = "003";  		// 50 stars
    public static final String LEASE_PAYCODE_Commodity4 = "004"; 		// 100 stars
    public static final String LEASE_PAYCODE_Commodity5 = "005"; 		// 200 stars
    public static final String LEASE_PAYCODE_Commodity6 = "006"; 		// 10 stars
    public static final String LEASE_PAYCODE_Commodity7 = "007"; 		// 200 stars new
    public static final String LEASE_PAYCODE_Commodity8 = "008"; 		// all gift


    private static Activity m_activity;

	/**
	 * Bound to the Looper of the thread that initializes the class; every posted doBilling call
	 * runs on that thread.
	 */
	static Handler mHandler = new Handler();
	
	/**
	 * Set by buy100stars1 and buy100stars2 before billing starts. Here the two variants already
	 * reach different callbacks, so these flags only record which one was requested last.
	 */
	public static boolean mGet100Stars1 = false;
	public static boolean mGet100Stars2 = false;
 
	// Result codes: 1 = success, 2 = failure, anything else = cancelled
	static final GameInterface.IPayCallback payCallback15stars = new GameInterface.IPayCallback()
    {
		@Override
		public void onResult(int resultCode, String billingIndex,
				Object obj) {
			// The message embeds billingIndex exactly as the SDK reports it. Success and failure
			// both call get15stars, with true or false telling it which happened. Any other code
			// skips that call and only builds the cancellation text.
			String result="";
			switch (resultCode)
			{
				case 1:
					result = "购买道具：[" + billingIndex + "] 成功！";
					popstarbaoshiqiyuan.get15stars("", "", true, "CMMM");
	
					break;
				case 2:
					result = "购买道具：[" + billingIndex + "] 失败！";
					popstarbaoshiqiyuan.get15stars("", "", false, "CMMM");
					break;
				default:
					result = "购买道具：[" + billingIndex + "] 取消！";
					break;
			}
			// Runs for every result code, cancellation included, after the switch has chosen the
			// text.
			popstarbaoshiqiyuanHelper.alert(result);
		}
    }; 	
	
	static final GameInterface.IPayCallback payCallback30stars = new GameInterface.IPayCallback()
    {
		@Override
		public void onResult(int resultCode, String billingIndex,
				Object obj) {
			String result="";
			switch (resultCode)
			{
				case 1:
					result = "购买道具：[" + billingIndex + "] 成功！";
					popstarbaoshiqiyuan.get30stars("", "", true, "CMMM");
	
					break;
				case 2:
					result = "购买道具：[" + billingIndex + "] 失败！";
					popstarbaoshiqiyuan.get30stars("", "", false, "CMMM");
					break;
				default:
					result = "购买道具：[" + billingIndex + "] 取消！";
					break;
			}
			popstarbaoshiqiyuanHelper.alert(result);
		}
    }; 		
	
	static final GameInterface.IPayCallback payCallback50stars = new GameInterface.IPayCallback()
    {
		@Override
		public void onResult(int resultCode, String billingIndex,
				Object obj) {
			String result="";
			switch (resultCode)
			{
				case 1:
					result = "购买道具：[" + billingIndex + "] 成功！";
					popstarbaoshiqiyuan.get50stars("", "", true, "CMMM");
	
					break;
				case 2:
					result = "购买道具：[" + billingIndex + "] 失败！";
					popstarbaoshiqiyuan.get50stars("", "", false, "CMMM");
					break;
				default:
					result = "购买道具：[" + billingIndex + "] 取消！";
					break;
			}
			popstarbaoshiqiyuanHelper.alert(result);
		}
    }; 			
	/**
	 * Reached only through buy100stars1, so a result here always goes to get100stars1, whatever
	 * the flags hold at that moment.
	 */
	static final GameInterface.IPayCallback payCallback100stars1 = new GameInterface.IPayCallback()
    {
		@Override
		public void onResult(int resultCode, String billingIndex,
				Object obj) {
			String result="";
			switch (resultCode)
			{				
				case 1:
					result = "购买道具：[" + billingIndex + "] 成功！";
					popstarbaoshiqiyuan.get100stars1("", "", true, "CMMM");

					break;
				case 2:
					result = "购买道具：[" + billingIndex + "] 失败！";
					popstarbaoshiqiyuan.get100stars1("", "", false, "CMMM");
					break;
				default:
					result = "购买道具：[" + billingIndex + "] 取消！";
					break;
			}
			popstarbaoshiqiyuanHelper.alert(result);
		}
    }; 		

	/**
	 * Reached only through buy100stars2; it mirrors the callback above but calls get100stars2,
	 * although both variants bill code "004".
	 */
	static final GameInterface.IPayCallback payCallback100stars2 = new GameInterface.IPayCallback()
    {
		@Override
		public void onResult(int resultCode, String billingIndex,
				Object obj) {
			String result="";
			switch (resultCode)
			{				
				case 1:
					result = "购买道具：[" + billingIndex + "] 成功！";
					popstarbaoshiqiyuan.get100stars2("", "", true, "CMMM");

					break;
				case 2:
					result = "购买道具：[" + billingIndex + "] 失败！";
					popstarbaoshiqiyuan.get100stars2("", "", false, "CMMM");
					break;
				default:
					result = "购买道具：[" + billingIndex + "] 取消！";
					break;
			}
			popstarbaoshiqiyuanHelper.alert(result);
		}
    }; 			
	
	static final GameInterface.IPayCallback payCallback200stars = new GameInterface.IPayCallback()
    {
		@Override
		public void onResult(int resultCode, String billingIndex,
				Object obj) {
			String result="";
			switch (resultCode)
			{
				case 1:
					result = "购买道具：[" + billingIndex + "] 成功！";
					popstarbaoshiqiyuan.get200stars("", "", true, "CMMM");
	
					break;
				case 2:
					result = "购买道具：[" + billingIndex + "] 失败！";
					popstarbaoshiqiyuan.get200stars("", "", false, "CMMM");
					break;
				default:
					result = "购买道具：[" + billingIndex + "] 取消！";
					break;
			}
			popstarbaoshiqiyuanHelper.alert(result);
		}
    }; 		
	
	static final GameInterface.IPayCallback payCallback200starsnew = new GameInterface.IPayCallback()
    {
		@Override
		public void onResult(int resultCode, String billingIndex,
				Object obj) {
			String result="";
			switch (resultCode)
			{
				case 1:
					result = "购买道具：[" + billingIndex + "] 成功！";
					popstarbaoshiqiyuan.get200starsnew("", "", true, "CMMM");
	
					break;
				case 2:
					result = "购买道具：[" + billingIndex + "] 失败！";
					popstarbaoshiqiyuan.get200starsnew("", "", false, "CMMM");
					break;
				default:
					result = "购买道具：[" + billingIndex + "] 取消！";
					break;
			}
			popstarbaoshiqiyuanHelper.alert(result);
		}
    }; 		
	
	static final GameInterface.IPayCallback payCallbackallgift = new GameInterface.IPayCallback()
    {
		@Override
		public void onResult(int resultCode, String billingIndex,
				Object obj) {
			String result="";
			switch (resultCode)
			{
				case 1:
					result = "购买道具：[" + billingIndex + "] 成功！";
					popstarbaoshiqiyuan.getallgift("", "", true, "CMMM");
	
					break;
				case 2:
					result = "购买道具：[" + billingIndex + "] 失败！";
					popstarbaoshiqiyuan.getallgift("", "", false, "CMMM");
					break;
				default:
					result = "购买道具：[" + billingIndex + "] 取消！";
					break;
			}
			popstarbaoshiqiyuanHelper.alert(result);
		}
    }; 		
		
	/**
	 * Paired with code "006" in buy10stars; same three-way handling, granting through get10stars.
	 */
	static final GameInterface.IPayCallback payCallback10stars = new GameInterface.IPayCallback()
    {
		@Override
		public void onResult(int resultCode, String billingIndex,
				Object obj) {
			String result="";
			switch (resultCode)
			{
				case 1:
					result = "购买道具：[" + billingIndex + "] 成功！";
					popstarbaoshiqiyuan.get10stars("", "", true, "CMMM");
	
					break;
				case 2:
					result = "购买道具：[" + billingIndex + "] 失败！";
					popstarbaoshiqiyuan.get10stars("", "", false, "CMMM");
					break;
				default:
					result = "购买道具：[" + billingIndex + "] 取消！";
					break;
			}
			popstarbaoshiqiyuanHelper.alert(result);
		}
    }; 		
		
	/**
	 * Must run before any buy runnable executes, because doBilling reads m_activity when the
	 * runnable runs; calling it again replaces the activity.
	 */
	public static void init(Activity activity) {
		m_activity = activity;
	}
	 
	 
	public static void buy10stars() {
		mHandler.post(new Runnable() {

		    @Override
		    public void run() {

		    	// Only the pay code and the last argument change between buy methods. The callback
		    	// alone decides which grant method sees the result; the two true flags and the
		    	// null argument are the same everywhere.
		    	GameInterface.doBilling(m_activity, true, true,
		    			LEASE_PAYCODE_Commodity6, null, payCallback10stars);
		    }
		});
	}

	public static void buy15stars() {
		mHandler.post(new Runnable() {

		    @Override
		    public void run() {

		    	GameInterface.doBilling(m_activity, true, true,
		    			LEASE_PAYCODE_Commodity1, null, payCallback15stars);
		    }
		});
	}
	
	public static void buy30stars() {
		mHandler.post(new Runnable() {

		    @Override
		    public void run() {

		    	GameInterface.doBilling(m_activity, true, true,
		    			LEASE_PAYCODE_Commodity2, null, payCallback30stars);
		    }
		});
	}

	public static void buy50stars() {
		mHandler.post(new Runnable() {

		    @Override
		    public void run() {

		    	GameInterface.doBilling(m_activity, true, true,
		    			LEASE_PAYCODE_Commodity3, null, payCallback50stars);
		    }
		});
	}

	/**
	 * The flags are set synchronously before posting. The code is "004", as in buy100stars2, but
	 * payCallback100stars1 sends the result to get100stars1.
	 */
	public static void buy100stars1() {
		mGet100Stars1 = true;
		mGet100Stars2 = false;
		mHandler.post(new Runnable() {

		    @Override
		    public void run() {

		    	GameInterface.doBilling(m_activity, true, true,
		    			LEASE_PAYCODE_Commodity4, null, payCallback100stars1);
		    }
		});
	}

	public static void buy100stars2() {
		mGet100Stars1 = false;
		mGet100Stars2 = true;
		mHandler.post(new Runnable() {

		    @Override
		    public void run() {

		    	GameInterface.doBilling(m_activity, true, true,
		    			LEASE_PAYCODE_Commodity4, null, payCallback100stars2);
		    }
		});
	}

	public static void buy200stars() {
		mHandler.post(new Runnable() {

		    @Override
		    public void run() {

		    	GameInterface.doBilling(m_activity, true, true,
		    			LEASE_PAYCODE_Commodity5, null, payCallback200stars);
		    }
		});
	}

	public static void buy200starsnew() {
		mHandler.post(new Runnable() {

		    @Override
		    public void run() {

		    	GameInterface.doBilling(m_activity, true, true,
		    			LEASE_PAYCODE_Commodity7, null, payCallback200starsnew);
		    }
		});
	}
   
	/**
	 * Code "008" has its own callback, which reports through getallgift.
	 */
	public static void buyallgift() {
		mHandler.post(new Runnable() {

		    @Override
		    public void run() {

		    	GameInterface.doBilling(m_activity, true, true,
		    			LEASE_PAYCODE_Commodity8, null, payCallbackallgift);
		    }
		});
	}
 
} // end of class IAPHelper4MM
