/*
 * Buys every item on each carrier branch and checks the native calls that Cocos2dxNativeShadow
 * records. Each carrier SDK class here answers unpaid at once, so the first pass gives one unpaid
 * call per item, in buy order. Each test then drives the carrier's listener by hand with paid and
 * cancelled results. Buy requests reach the SDK through the main looper, so idle() must run before
 * their answers can be checked.
 */
package com.cylara.popstarbaoshiqiyuan;

import static com.cylara.popstarbaoshiqiyuan.StartTest.idle;
import static com.cylara.popstarbaoshiqiyuan.StartTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.cmgame.billing.api.GameInterface;
import cn.egame.terminal.paysdk.EgamePay;

import com.cylara.popstarbaoshiqiyuan.DeviceUtil.AnalysisUtil;
import com.unicom.dcLoader.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxNativeShadow;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Every item through each carrier's stand-in, which answers unpaid, and the paid path. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {

	/**
	 * The native callbacks in buy order; buy100stars1 and buy100stars2 reach separate callbacks
	 * even where they share a pay code.
	 */
	private static final List<String> GETS = Arrays.asList("get10stars", "get15stars", "get30stars",
			"get50stars", "get100stars1", "get100stars2", "get200stars", "get200starsnew", "getallgift");

	/** Buys every item the way the engine does, one at a time, and returns the native calls. */
	private static List<List<Object>> buyEveryItem() {
		Runnable[] buys = { popstarbaoshiqiyuan::buy10stars, popstarbaoshiqiyuan::buy15stars,
				popstarbaoshiqiyuan::buy30stars, popstarbaoshiqiyuan::buy50stars,
				popstarbaoshiqiyuan::buy100stars1, popstarbaoshiqiyuan::buy100stars2,
				popstarbaoshiqiyuan::buy200stars, popstarbaoshiqiyuan::buy200starsnew,
				popstarbaoshiqiyuan::buyallgift };
		// Idling after each buy lets the posted request reach the SDK and its unpaid answer reach
		// the native side before the next item.
		for (Runnable buy : buys) {
			buy.run();
			idle();
		}
		List<String> names = new ArrayList<String>();
		for (List<Object> call : Cocos2dxNativeShadow.calls) {
			names.add((String) call.get(0));
			// Index 3 is the paid flag, and every first-pass answer is unpaid.
			assertEquals(false, call.get(3));
		}
		assertEquals(GETS, names);
		return Cocos2dxNativeShadow.calls;
	}

	private static void assertLastCall(String name, boolean paid, String carrier) {
		List<Object> call = Cocos2dxNativeShadow.calls.get(Cocos2dxNativeShadow.calls.size() - 1);
		// Compares only the name, paid flag and channel, since the key and pay code differ by
		// carrier.
		assertEquals(Arrays.asList(name, paid, carrier), Arrays.asList(call.get(0), call.get(3), call.get(4)));
	}

	@Test
	public void mmAnswersEachItemUnderItsOwnPayCode() {
		start("中国移动");
		for (List<Object> call : buyEveryItem())
			assertEquals(Arrays.asList("", "", false, "CMMM"), call.subList(1, 5));
		// Pay codes follow the buy order: buy10stars gives 006, buy15stars 001, and both 100-star
		// items share 004.
		assertEquals(Arrays.asList("006", "001", "002", "003", "004", "004", "005", "007", "008"),
				GameInterface.payCodes);
		assertEquals("购买道具：[008] 失败！", ShadowToast.getTextOfLatestToast());

		// 004 is shared, so the callback object decides the item: a paid result through
		// payCallback100stars2 gives get100stars2.
		IAPHelper4MM.payCallback100stars2.onResult(1, "004", null);
		assertLastCall("get100stars2", true, "CMMM");
		// Result code 3 is a cancel: the count stays at 10 and only a toast follows, once the
		// looper idles.
		IAPHelper4MM.payCallback15stars.onResult(3, "001", null);
		assertEquals(10, Cocos2dxNativeShadow.calls.size());
		idle();
		assertEquals("购买道具：[001] 取消！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void unicomAnswersEachItemUnderItsOwnPayCode() {
		start("中国联通");
		for (List<Object> call : buyEveryItem())
			assertEquals(Arrays.asList("", "", false, "CUWO"), call.subList(1, 5));
		assertEquals(Arrays.asList("006", "001", "002", "003", "004", "004", "005", "007", "008"),
				Utils.payCodes);
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("订购结果：支付失败"));

		IAPListener4Unicom listener = new IAPListener4Unicom();
		// Flag 3 is a cancel here too: the count stays at the 9 from the first pass and the toast
		// follows after idle.
		listener.PayResult("001", 3, 0, "");
		assertEquals(9, Cocos2dxNativeShadow.calls.size());
		idle();
		assertEquals("订购结果：取消支付", ShadowToast.getTextOfLatestToast());
		// The paid answers come before the stand-in has taken the posted requests.
		IAPHelper4Unicom.buy100stars1();
		// Code 004 alone can't tell the two 100-star items apart, so the item last bought decides:
		// after buy100stars1, a paid 004 gives get100stars1.
		listener.PayResult("004", 1, 0, "");
		assertLastCall("get100stars1", true, "CUWO");
		IAPHelper4Unicom.buy100stars2();
		listener.PayResult("004", 1, 0, "");
		assertLastCall("get100stars2", true, "CUWO");
		// A paid 007 with no buy before it still reaches get200starsnew.
		listener.PayResult("007", 1, 0, "");
		assertLastCall("get200starsnew", true, "CUWO");
	}

	@Test
	public void egameAnswersEachItemUnderItsOwnToolsAlias() {
		start("中国电信");
		String deviceId = AnalysisUtil.getDeviceID();
		for (List<Object> call : buyEveryItem()) {
			// An Egame key starts with the device ID, and the same value is passed as the pay
			// code.
			assertTrue(((String) call.get(1)).startsWith(deviceId));
			assertEquals(call.get(1), call.get(2));
			assertEquals("CTAI", call.get(4));
		}
		// The tools aliases follow the same order as the MM codes, with TOOL4 shared by both
		// 100-star items.
		assertEquals(Arrays.asList("TOOL6", "TOOL1", "TOOL2", "TOOL3", "TOOL4", "TOOL4", "TOOL5", "TOOL7",
				"TOOL8"), EgamePay.payCodes);
		// The failure toast carries the error code NOT_PAID that payFailed was given.
		assertEquals("订购结果：失败。错误代码：" + EgamePay.NOT_PAID, ShadowToast.getTextOfLatestToast());

		IAPListener4Egame listener = new IAPListener4Egame();
		Map<String, String> params = new HashMap<String, String>();
		params.put("toolsAlias", "TOOL4");
		// A cancel adds no native call, so the count stays at the 9 from the first pass.
		listener.payCancel(params);
		assertEquals(9, Cocos2dxNativeShadow.calls.size());
		idle();
		assertEquals("订购结果：支付已取消", ShadowToast.getTextOfLatestToast());
		// The paid answers come before the stand-in has taken the posted requests.
		IAPHelper4Egame.buy100stars2();
		listener.paySuccess(params);
		assertLastCall("get100stars2", true, "CTAI");
		// TOOL4 is shared, so the last buy decides: after buy100stars1, the same params give
		// get100stars1.
		IAPHelper4Egame.buy100stars1();
		listener.paySuccess(params);
		assertLastCall("get100stars1", true, "CTAI");
		// TOOL8 belongs to one item only and reaches getallgift.
		params.put("toolsAlias", "TOOL8");
		listener.paySuccess(params);
		assertLastCall("getallgift", true, "CTAI");
	}
}
