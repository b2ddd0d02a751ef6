/*
 * Turns payment results from the cn.egame pay SDK into calls to the game's popstarbaoshiqiyuan
 * reward methods. paySuccess and payFailed both read the "toolsAlias" entry from the SDK's map and
 * build one shared order and trade ID. They then choose a reward method by the alias suffix, from
 * TOOL1 to TOOL8, and pass true or false for the outcome. For TOOL4, the choice between the two
 * 100-star variants depends on static flags in IAPHelper4Egame. payFailed clears those flags after
 * it dispatches.
 */
package com.cylara.popstarbaoshiqiyuan;

import cn.egame.terminal.paysdk.EgamePayListener;

import com.cylara.popstarbaoshiqiyuan.DeviceUtil.AnalysisUtil;

import java.util.Map;

public class IAPListener4Egame implements EgamePayListener {
	private final String TAG = "IAPListener";
	/**
	 * The map must hold a "toolsAlias" entry, because toString on a missing value throws before
	 * any reward is dispatched.
	 */
	public void paySuccess(Map params) {
		String paycode = params.get("toolsAlias").toString();
		
		// The ID is the device ID followed by whole seconds, for example 12345678 ms becomes
		// "12345". Two results within the same second on one device therefore produce the same ID.
		String orderID = AnalysisUtil.getDeviceID() + String.valueOf((System.currentTimeMillis())/1000);
		// The same value is passed as both the order ID and the trade ID.
		String tradeID = orderID;
		
		if(paycode.endsWith("TOOL1")) {
			popstarbaoshiqiyuan.get15stars(orderID, tradeID, true, "CTAI");
		} else if(paycode.endsWith("TOOL2")) {
			popstarbaoshiqiyuan.get30stars(orderID, tradeID, true, "CTAI");
		} else if(paycode.endsWith("TOOL3")) {
			popstarbaoshiqiyuan.get50stars(orderID, tradeID, true, "CTAI");
		} else if(paycode.endsWith("TOOL4")) {
			// A TOOL4 reward is dispatched only when exactly one flag is set. If both flags are
			// set or neither is, nothing is called.
			if(IAPHelper4Egame.mGet100Stars1 && !IAPHelper4Egame.mGet100Stars2) {
				popstarbaoshiqiyuan.get100stars1(orderID, tradeID, true, "CTAI");
			} else if(!IAPHelper4Egame.mGet100Stars1 && IAPHelper4Egame.mGet100Stars2) {
				popstarbaoshiqiyuan.get100stars2(orderID, tradeID, true, "CTAI");
			}
		} else if(paycode.endsWith("TOOL5")) {
			popstarbaoshiqiyuan.get200stars(orderID, tradeID, true, "CTAI");
		} else if(paycode.endsWith("TOOL6")) {
			popstarbaoshiqiyuan.get10stars(orderID, tradeID, true, "CTAI");
		} else if(paycode.endsWith("TOOL7")) {
			popstarbaoshiqiyuan.get200starsnew(orderID, tradeID, true, "CTAI");
		} else if(paycode.endsWith("TOOL8")) {
			popstarbaoshiqiyuan.getallgift(orderID, tradeID, true, "CTAI");
		}
	}

	/**
	 * 
	 * 订购结果通知
	 */
	public void payFailed(Map params, int errorInt) {
		// errorInt is shown only in this message and does not affect which reward method is
		// called.
		String result = "订购结果：失败。错误代码：" + errorInt;
		
		String paycode = params.get("toolsAlias").toString();
		
		String orderID = AnalysisUtil.getDeviceID() + String.valueOf((System.currentTimeMillis())/1000);
		String tradeID = orderID;
		
		if(paycode.endsWith("TOOL1")) {
			popstarbaoshiqiyuan.get15stars(orderID, tradeID, false, "CTAI");
		} else if(paycode.endsWith("TOOL2")) {
			popstarbaoshiqiyuan.get30stars(orderID, tradeID, false, "CTAI");
		} else if(paycode.endsWith("TOOL3")) {
			popstarbaoshiqiyuan.get50stars(orderID, tradeID, false, "CTAI");
		} else if(paycode.endsWith("TOOL4")) {
			if(IAPHelper4Egame.mGet100Stars1 && !IAPHelper4Egame.mGet100Stars2) {
				popstarbaoshiqiyuan.get100stars1(orderID, tradeID, false, "CTAI");
			} else if(!IAPHelper4Egame.mGet100Stars1 && IAPHelper4Egame.mGet100Stars2) {
				popstarbaoshiqiyuan.get100stars2(orderID, tradeID, false, "CTAI");
			}
		} else if(paycode.endsWith("TOOL5")) {
			popstarbaoshiqiyuan.get200stars(orderID, tradeID, false, "CTAI");
		} else if(paycode.endsWith("TOOL6")) {
			popstarbaoshiqiyuan.get10stars(orderID, tradeID, false, "CTAI");
		} else if(paycode.endsWith("TOOL7")) {
			popstarbaoshiqiyuan.get200starsnew(orderID, tradeID, false, "CTAI");
		} else if(paycode.endsWith("TOOL8")) {
			popstarbaoshiqiyuan.getallgift(orderID, tradeID, false, "CTAI");
		}

		System.out.println(result);
		popstarbaoshiqiyuanHelper.alert(result);
		
		// The flags are cleared after the dispatch so that the next TOOL4 result starts with both
		// flags false.
		IAPHelper4Egame.mGet100Stars1 = false;
		IAPHelper4Egame.mGet100Stars2 = false;
	}

	/**
	 * 
	 * 玩家取消订购返回结果
	 */
	public void payCancel(Map params) {
		String result = "订购结果：支付已取消";
		
		// Cancellation only shows the alert. No reward method is called and the IAPHelper4Egame
		// flags are left unchanged.
		popstarbaoshiqiyuanHelper.alert(result);
		String orderID = AnalysisUtil.getDeviceID() + String.valueOf((System.currentTimeMillis())/1000);
	}

}
