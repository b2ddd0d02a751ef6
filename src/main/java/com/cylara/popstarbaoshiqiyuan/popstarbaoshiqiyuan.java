/*
 * Hosts the cocos2d-x game and links it to Android. At startup it wires up the helpers, then
 * routes every purchase to one of three payment helpers based on the SIM operator name. The
 * operator test runs again in onCreate and in each buy method, so startup and purchases reach the
 * same helper only while the name stays the same. Static methods return the device ID, version,
 * channel, operator code and network state, and the native methods declare entry points into the
 * loaded library.
 */
package com.cylara.popstarbaoshiqiyuan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.cmgame.billing.api.GameInterface;

import com.cylara.popstarbaoshiqiyuan.DeviceUtil.AnalysisUtil;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class popstarbaoshiqiyuan extends Cocos2dxActivity {
	/**
	 * Set in onCreate; static methods such as mobileexitgame rely on it.
	 */
	private static Activity m_activity = null;
	public static Context STATIC_REF = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		STATIC_REF = getApplicationContext();
		m_activity = this;
		popstarbaoshiqiyuanHelper.init(m_activity);
		AnalysisUtil.init(STATIC_REF);
		
		 AnalysisUtil.setChannelID("CMMM_CUWO_CTAI");
		 AnalysisUtil.setChannelType("oppo");
		  // Checks for the first Chinese operator name, then the second. Anything else, including
		  // "UNKNOWN", takes the IAPHelper4MM path, which is the only path that also calls
		  // GameInterface.initializeApp.
		  if (AnalysisUtil.getOperator().contains("中国联通")) {
			  IAPHelper4Unicom.init(m_activity);
	        }else if (AnalysisUtil.getOperator().contains("中国电信")){
	        	IAPHelper4Egame.init(m_activity);
	        } else {
	        	GameInterface.initializeApp(this);
	            IAPHelper4MM.init(m_activity);
	        }
	}

    static {
        // Loading in a static block makes the native library available before any native method in
        // this class can be called.
        System.loadLibrary("cocos2dcpp");
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        
        // super runs only when the helper does not claim the result.
        if(!popstarbaoshiqiyuanHelper.activityResult(requestCode,resultCode,data))
            super.onActivityResult(requestCode, resultCode, data);
    }
    @Override
    public void onPause() {
    	
    	popstarbaoshiqiyuanHelper.pause();
        super.onPause();
    }
    @Override
    public void onResume() {
    	
    	popstarbaoshiqiyuanHelper.resume();
        super.onResume();
        
    }
    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
    	
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // Requests 5-6-5 bit RGB with no alpha, a 16-bit depth buffer and an 8-bit stencil buffer.
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
        
        return glSurfaceView;
    }
    public static Context getContext() {
        return STATIC_REF;
    }
    public static String getDeviceID(){
    	
    	return AnalysisUtil.getDeviceID();
    		
    }
    public static native void mobileexit();
    /**
     * System.exit ends the process after the activity finishes, so the empty string is not
     * actually returned to a caller.
     */
    public static String mobileexitgame()	{
    	m_activity.finish();
    	System.exit(0);
    	return "";
    }
    public static String getsound(){
    
    	return "";
    }
    public static void openUrl(String strUrl){
    	popstarbaoshiqiyuanHelper.openUrl(strUrl);
    }
    public static String getVersion(){
    	return AnalysisUtil.getVersion();
    }
    public static String getChannel() {
    	return AnalysisUtil.getChannelID();
    }
    
    /**
     * Maps the operator name to the same three codes that make up the channel ID. For example, a
     * name containing the second operator string gives "CTAI", and unknown names fall through to
     * "CMMM".
     */
    public static String getOperator() {
    	if (AnalysisUtil.getOperator().contains("中国联通")) {
			  return "CUWO";
     }else if (AnalysisUtil.getOperator().contains("中国电信")){
	        	return "CTAI";
	        } else {
	        	return "CMMM";
	        }
    }
    
    public static int getNetworkState() {
    	
    	return AnalysisUtil.getNetworkState();
    }
	public static void showFullAd() {
		
		popstarbaoshiqiyuanHelper.showFullAd();
	}
    // Jni函数入口
	
	public static native void get10stars(String key,String paycode,boolean ispaied,String channel);
	/**
	 * Each buy method repeats the operator test from onCreate and forwards to the matching
	 * helper's method of the same name.
	 */
	public static void buy10stars() {
		 if (AnalysisUtil.getOperator().contains("中国联通")) {
			  IAPHelper4Unicom.buy10stars();
       }else if (AnalysisUtil.getOperator().contains("中国电信")){
	        	IAPHelper4Egame.buy10stars();
	        } else {
	        
	        	IAPHelper4MM.buy10stars();
	        }
		
	}
	public static native void get15stars(String key,String paycode,boolean ispaied,String channel);
	public static void buy15stars() {
		 if (AnalysisUtil.getOperator().contains("中国联通")) {
			  IAPHelper4Unicom.buy15stars();
       }else if (AnalysisUtil.getOperator().contains("中国电信")){
	        	IAPHelper4Egame.buy15stars();
	        } else {
	        
	        	IAPHelper4MM.buy15stars();
	        }
		
	}
	public static native void get30stars(String key,String paycode,boolean ispaied,String channel);
	public static void buy30stars() {
		 if (AnalysisUtil.getOperator().contains("中国联通")) {
			  IAPHelper4Unicom.buy30stars();
       }else if (AnalysisUtil.getOperator().contains("中国电信")){
	        	IAPHelper4Egame.buy30stars();
	        } else {
	        
	        	IAPHelper4MM.buy30stars();
	        }
		
	}
	public static native void get50stars(String key,String paycode,boolean ispaied,String channel);
	public static void buy50stars() {
		 if (AnalysisUtil.getOperator().contains("中国联通")) {
			  IAPHelper4Unicom.buy50stars();
       }else if (AnalysisUtil.getOperator().contains("中国电信")){
	        	IAPHelper4Egame.buy50stars();
	        } else {
	        
	        	IAPHelper4MM.buy50stars();
	        }
		
	}
	public static native void get100stars1(String key,String paycode,boolean ispaied,String channel);
	public static void buy100stars1() {
		 if (AnalysisUtil.getOperator().contains("中国联通")) {
			  IAPHelper4Unicom.buy100stars1();
       }else if (AnalysisUtil.getOperator().contains("中国电信")){
	        	IAPHelper4Egame.buy100stars1();
	        } else {
	        
	        	IAPHelper4MM.buy100stars1();
	        }
		
	}
	public static native void get100stars2(String key,String paycode,boolean ispaied,String channel);
	public static void buy100stars2() {
		 if (AnalysisUtil.getOperator().contains("中国联通")) {
			  IAPHelper4Unicom.buy100stars2();
        }else if (AnalysisUtil.getOperator().contains("中国电信")){
	        	IAPHelper4Egame.buy100stars2();
	        } else {
	        
	        	IAPHelper4MM.buy100stars2();
	        }
		
	}
	public static native void get200stars(String key,String paycode,boolean ispaied,String channel);
	public static void buy200stars() {
		 if (AnalysisUtil.getOperator().contains("中国联通")) {
			  IAPHelper4Unicom.buy200stars();
     }else if (AnalysisUtil.getOperator().contains("中国电信")){
	        	IAPHelper4Egame.buy200stars();
	        } else {
	        
	        	IAPHelper4MM.buy200stars();
	        }
		
	}
	public static native void get200starsnew(String key,String paycode,boolean ispaied,String channel);
	public static void buy200starsnew() {
		 if (AnalysisUtil.getOperator().contains("中国联通")) {
			  IAPHelper4Unicom.buy200starsnew();
       }else if (AnalysisUtil.getOperator().contains("中国电信")){
	        	IAPHelper4Egame.buy200starsnew();
	        } else {
	        
	        	IAPHelper4MM.buy200starsnew();
	        }
		
	}
	public static native void getallgift(String key,String paycode,boolean ispaied,String channel);
	public static void buyallgift()
	{
		 if (AnalysisUtil.getOperator().contains("中国联通")) {
			  IAPHelper4Unicom.buyallgift();
       }else if (AnalysisUtil.getOperator().contains("中国电信")){
	        	IAPHelper4Egame.buyallgift();
	        } else {
	        
	        	IAPHelper4MM.buyallgift();
	        }
	}
	
	/**
	 * Empty stubs.
	 */
	public static void showLeaderBoards() {
	}
	
	public static void pushScore(int iscore) {
	}

}
