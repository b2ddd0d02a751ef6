/*
 * Starts the game with a chosen SIM operator and checks which billing SDK a purchase reaches.
 * start clears the static records kept by the SDK classes and the native shadow, so a test sees
 * only its own calls. It then sets the operator name and runs the activity setup, which picks the
 * carrier from that name. PurchaseTest and EngineCallsTest reuse start and idle.
 */
package com.cylara.popstarbaoshiqiyuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;

import cn.cmgame.billing.api.GameInterface;
import cn.egame.terminal.paysdk.EgamePay;

import com.unicom.dcLoader.Utils;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxNativeShadow;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Starts the game as its host does, once per carrier branch that onCreate picks. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	/** Puts a SIM of the given operator name (null: no SIM) in the device and starts the game. */
	static ActivityController<popstarbaoshiqiyuan> start(String operator) {
		// Only initializeApp sets GameInterface.app, so clearing it shows whether this start took
		// the MM branch.
		GameInterface.app = null;
		GameInterface.payCodes.clear();
		Utils.payCodes.clear();
		EgamePay.payCodes.clear();
		Cocos2dxNativeShadow.calls.clear();
		TelephonyManager tm = (TelephonyManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.TELEPHONY_SERVICE);
		// Set before setup, because onCreate reads the operator name to choose the carrier branch.
		shadowOf(tm).setSimOperatorName(operator);
		return Robolectric.buildActivity(popstarbaoshiqiyuan.class).setup();
	}

	static void idle() {
		// Runs the tasks posted to the main looper, among them the purchase requests.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void startsAndBuysThrough(String operator, List<String> mm, List<String> unicom,
			List<String> egame) {
		ActivityController<popstarbaoshiqiyuan> controller = start(operator);
		popstarbaoshiqiyuan activity = controller.get();
		// Pause, resume and an activity result run on every branch, and none of them may throw.
		controller.pause().resume();
		activity.onActivityResult(1, 0, null);

		ViewGroup content = activity.findViewById(android.R.id.content);
		// The engine view must be the first child of the content frame, where
		// Cocos2dxActivity.onCreate places it.
		assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);

		// buy15stars maps to MM code 001 and Egame alias TOOL1, and only the chosen carrier's SDK
		// should record it.
		popstarbaoshiqiyuan.buy15stars();
		idle();
		assertEquals(mm, GameInterface.payCodes);
		assertEquals(unicom, Utils.payCodes);
		assertEquals(egame, EgamePay.payCodes);
		// initializeApp should run on the MM branch alone, and it must be given the activity
		// itself.
		assertSame(mm.isEmpty() ? null : activity, GameInterface.app);
	}

	@Test
	public void chinaMobileSimGoesThroughGameInterfaceAndMm() {
		startsAndBuysThrough("中国移动", Arrays.asList("001"), Collections.<String>emptyList(),
				Collections.<String>emptyList());
	}

	@Test
	public void noSimFallsBackToMm() {
		// With no operator name, the game falls back to MM.
		startsAndBuysThrough(null, Arrays.asList("001"), Collections.<String>emptyList(),
				Collections.<String>emptyList());
	}

	@Test
	public void unicomSimGoesThroughUnicom() {
		startsAndBuysThrough("中国联通", Collections.<String>emptyList(), Arrays.asList("001"),
				Collections.<String>emptyList());
	}

	@Test
	public void telecomSimGoesThroughEgame() {
		startsAndBuysThrough("中国电信", Collections.<String>emptyList(), Collections.<String>emptyList(),
				Arrays.asList("TOOL1"));
	}
}
