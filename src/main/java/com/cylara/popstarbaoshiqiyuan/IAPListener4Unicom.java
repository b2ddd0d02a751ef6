/*
 * Maps the result callback from the Unicom dcLoader pay library onto the game's
 * popstarbaoshiqiyuan reward methods. PayResult selects the outcome from flag and then chooses a
 * reward method by the last three characters of paycode, "001" to "008". For "004", the choice
 * between the two 100-star variants depends on static flags in IAPHelper4Unicom. Every call ends
 * by printing and alerting the result text and then clearing both flags.
 */
package com.cylara.popstarbaoshiqiyuan;

import android.util.Log;

import com.unicom.dcLoader.Utils;

public class IAPListener4Unicom implements Utils.UnipayPayResultListener {
	private final String TAG = "IAPListener4Unicom";
	@Override
	public void PayResult(String paycode, int flag, int flag2,
			String error) {
		
		Log.d(TAG, "billing finish, paycode = " + paycode);
		String result = "";
		String cpOrderId = "";
		// flag 1 means success, 2 failure, and 3 cancel. Any other value leaves result empty, but
		// it still reaches the alert and the flag reset below.
		switch (flag) {
		case 1:
			result = "订购结果：订购成功";
			String tradeID = "";

			// paycode must have at least three characters, or substring throws. A three-character
			// slice contains "001" only if it equals "001", so "...12008" selects "008" and
			// getallgift.
			if (paycode.substring(paycode.length() - 3).contains("001")) {
				popstarbaoshiqiyuan.get15stars(cpOrderId, tradeID, true, "CUWO");
			} else if (paycode.substring(paycode.length() - 3).contains("002")) {
				popstarbaoshiqiyuan.get30stars(cpOrderId, tradeID, true, "CUWO");
			} else if (paycode.substring(paycode.length() - 3).contains("003")) {
				popstarbaoshiqiyuan.get50stars(cpOrderId, tradeID, true, "CUWO");
			} else if (paycode.substring(paycode.length() - 3).contains("004")) {
				// A "004" reward is dispatched only when exactly one flag is set. If both flags
				// are set or neither is, nothing is called.
				if (IAPHelper4Unicom.mGet100Stars1
						&& !IAPHelper4Unicom.mGet100Stars2) {
					popstarbaoshiqiyuan.get100stars1(cpOrderId, tradeID, true, "CUWO");
				} else if (!IAPHelper4Unicom.mGet100Stars1
						&& IAPHelper4Unicom.mGet100Stars2) {
					popstarbaoshiqiyuan.get100stars2(cpOrderId, tradeID, true, "CUWO");
				}
			} else if (paycode.substring(paycode.length() - 3).contains("005")) {
				popstarbaoshiqiyuan.get200stars(cpOrderId, tradeID, true, "CUWO");
			} else if (paycode.substring(paycode.length() - 3).contains("006")) {
				popstarbaoshiqiyuan.get10stars(cpOrderId, tradeID, true, "CUWO");
			} else if (paycode.substring(paycode.length() - 3).contains("007")) {
				popstarbaoshiqiyuan.get200starsnew(cpOrderId, tradeID, true, "CUWO");
			} else if (paycode.substring(paycode.length() - 3).contains("008")) {
				popstarbaoshiqiyuan.getallgift(cpOrderId, tradeID, true, "CUWO");
			}

			break;
		case 2:
			// The failure branch mirrors the success dispatch but passes false. It uses an empty
			// trade ID together with the empty cpOrderId.
			result = "订购结果：支付失败"
					+ error;

			if (paycode.substring(paycode.length() - 3).contains("001")) {
				popstarbaoshiqiyuan.get15stars(cpOrderId, "", false, "CUWO");
			} else if (paycode.substring(paycode.length() - 3).contains("002")) {
				popstarbaoshiqiyuan.get30stars(cpOrderId, "", false, "CUWO");
			} else if (paycode.substring(paycode.length() - 3).contains("003")) {
				popstarbaoshiqiyuan.get50stars(cpOrderId, "", false, "CUWO");
			} else if (paycode.substring(paycode.length() - 3).contains("004")) {
				if (IAPHelper4Unicom.mGet100Stars1
						&& !IAPHelper4Unicom.mGet100Stars2) {
					popstarbaoshiqiyuan.get100stars1(cpOrderId, "", false, "CUWO");
				} else if (!IAPHelper4Unicom.mGet100Stars1
						&& IAPHelper4Unicom.mGet100Stars2) {
					popstarbaoshiqiyuan.get100stars2(cpOrderId, "", false, "CUWO");
				}
			} else if (paycode.substring(paycode.length() - 3).contains("005")) {
				popstarbaoshiqiyuan.get200stars(cpOrderId, "", false, "CUWO");
			} else if (paycode.substring(paycode.length() - 3).contains("006")) {
				popstarbaoshiqiyuan.get10stars(cpOrderId, "", false, "CUWO");
			} else if (paycode.substring(paycode.length() - 3).contains("007")) {
				popstarbaoshiqiyuan.get200starsnew(cpOrderId, "", false, "CUWO");
			} else if (paycode.substring(paycode.length() - 3).contains("008")) {
				popstarbaoshiqiyuan.getallgift(cpOrderId, "", false, "CUWO");
			}
			break;
		// Cancellation sets only the message and calls no reward method.
		case 3:
			result = "订购结果：取消支付";
			break;
		default:
			break;
		}
		System.out.println(result);
		// The alert runs for every flag value, including the default case, where result is still
		// "".
		popstarbaoshiqiyuanHelper.alert(result);

		// The flags are cleared on every outcome, so a later "004" result never sees a stale
		// selection from this payment.
		IAPHelper4Unicom.mGet100Stars1 = false;
		IAPHelper4Unicom.mGet100Stars2 = false;
	}

}
