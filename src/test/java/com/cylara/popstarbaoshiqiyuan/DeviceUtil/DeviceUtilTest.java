/*
 * Starts the game activity under Robolectric and checks the device facts that popstarbaoshiqiyuan
 * and AnalysisUtil return. Each fact is set through a shadow of TelephonyManager,
 * ConnectivityManager, Build or Settings.Secure. Some facts are set before startGame, so the first
 * lookup sees them. Others are changed after it, to check that a later read picks up the change.
 * Changes to shared state, such as the phone-state permission and system properties, are undone in
 * a finally block so later tests start from the defaults.
 */
package com.cylara.popstarbaoshiqiyuan.DeviceUtil;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.cylara.popstarbaoshiqiyuan.popstarbaoshiqiyuan;

import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.util.ReflectionHelpers;

/** The device facts, read as the engine reads them once the game has started. */
@RunWith(RobolectricTestRunner.class)
public class DeviceUtilTest {

	/**
	 * Every helper reads system services and preferences through this one application, so a value
	 * set here is the one the game reads.
	 */
	private static Context app() {
		return RuntimeEnvironment.getApplication();
	}

	/**
	 * Setting the IMEI, subscriber ID or operator name on this shadow changes what PhoneInfo
	 * reads.
	 */
	private static ShadowTelephonyManager telephony() {
		return shadowOf((TelephonyManager) app().getSystemService(Context.TELEPHONY_SERVICE));
	}

	/**
	 * setup() creates, starts and resumes the activity, which is when the engine first reads the
	 * device facts.
	 */
	private static void startGame() {
		Robolectric.buildActivity(popstarbaoshiqiyuan.class).setup();
	}

	@Test
	public void deviceIdIsTheImeiWhenTheDeviceGivesOne() {
		// The IMEI is set before start, so the first lookup finds it and records the type IMEI
		// under device_id_type in device_id.xml.
		telephony().setDeviceId("860000000000001");
		startGame();
		assertEquals("860000000000001", popstarbaoshiqiyuan.getDeviceID());
		assertEquals("IMEI", app().getSharedPreferences("device_id.xml", Context.MODE_PRIVATE)
				.getString("device_id_type", null));
	}

	@Test
	public void deviceIdFallsBackToTheAndroidIdWhenTheDeviceRefusesTheImei() {
		telephony().setDeviceId("860000000000001");
		// The device has an IMEI but refuses the phone-state permission, so getImei catches the
		// SecurityException and returns null.
		telephony().setReadPhoneStatePermission(false);
		// With the IMEI refused, the ID becomes the name-based UUID of this ANDROID_ID's UTF-8
		// bytes, and its type is UUID.
		Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
		startGame();
		try {
			assertEquals(UUID.nameUUIDFromBytes("9774d56d682e549c".getBytes(StandardCharsets.UTF_8)).toString(),
					popstarbaoshiqiyuan.getDeviceID());
			assertEquals("UUID", AnalysisUtil.getDeviceIDType());
		} finally {
			// The permission flag lives on the shared TelephonyManager shadow, so it is put back
			// even when an assertion fails.
			telephony().setReadPhoneStatePermission(true);
		}
	}

	@Test
	public void unknownDeviceIdIsLookedUpAgainLater() {
		// With neither an IMEI nor an ANDROID_ID, the first lookup reads UNKNOWN.
		Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ANDROID_ID, null);
		startGame();
		assertEquals("UNKNOWN", popstarbaoshiqiyuan.getDeviceID());
		// An IMEI that appears after start is found by the next getDeviceID call, so an UNKNOWN
		// answer is not kept.
		telephony().setDeviceId("860000000000002");
		assertEquals("860000000000002", popstarbaoshiqiyuan.getDeviceID());
		assertEquals("IMEI", AnalysisUtil.getDeviceIDType());
	}

	/**
	 * Sets the RIL and hardware properties, expects them to select the named platform, and so runs
	 * that platform's vendor branch in getCurrentSimImsi before the fallback.
	 */
	private static void assertImsiOnPlatform(String ril, String hardware, String platform) {
		System.setProperty(DeviceInfo.msfProperGsmVersionRilImpl, ril);
		System.setProperty(DeviceInfo.msfProperHardware, hardware);
		try {
			assertEquals(platform, CtlDevision.devisionPlatform());
			// Neither vendor API is on this device, so the default SIM answers.
			assertEquals("460011234567890", AnalysisUtil.getIMSI());
		} finally {
			// System properties are process-wide, so they are cleared before the next platform and
			// the next test.
			System.clearProperty(DeviceInfo.msfProperGsmVersionRilImpl);
			System.clearProperty(DeviceInfo.msfProperHardware);
		}
	}

	@Test
	public void imsiIsTheDataSimsOnEachPlatform() {
		startGame();
		// Before any subscriber ID is set, the IMSI reads UNKNOWN.
		assertEquals("UNKNOWN", AnalysisUtil.getIMSI());
		telephony().setSubscriberId("460011234567890");
		// With no vendor properties, the platform is GREYPRODUCT, which takes neither vendor
		// branch and goes straight to getDefaultImsi.
		assertEquals(GlobalValue.GREYPRODUCT, CtlDevision.devisionPlatform());
		assertEquals("460011234567890", AnalysisUtil.getIMSI());
		assertImsiOnPlatform("mtk-ril.so", "mt6589", GlobalValue.MTK);
		assertImsiOnPlatform("android reference-ril 1.0", "sp8810", GlobalValue.SPREADTRUM);
	}

	/**
	 * Makes info the active network. getNetworkState should give its type or -1, and getAccess
	 * should give WIFI, the subtype name or UNKNOWN.
	 */
	private static void assertNetwork(NetworkInfo info, int state, String access) {
		ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(info);
		assertEquals(state, popstarbaoshiqiyuan.getNetworkState());
		assertEquals(access, AnalysisUtil.getAccess());
	}

	@Test
	public void networkIsTheActiveConnectedOne() {
		startGame();
		// ConnectivityManager.TYPE_WIFI is 1, so the state reads 1 and the access reads WIFI.
		assertNetwork(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED), 1, "WIFI");
		NetworkInfo lte = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE, true, NetworkInfo.State.CONNECTED);
		// The subtype name is written into the NetworkInfo field so getSubtypeName returns LTE,
		// which getDetailNetType passes on for a mobile network.
		ReflectionHelpers.setField(lte, "mSubtypeName", "LTE");
		assertNetwork(lte, 0, "LTE");
		// A network that is active but not connected counts as none: getConnected returns null,
		// which gives -1 and UNKNOWN, the same as no active network.
		shadowOf(lte).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
		assertNetwork(lte, -1, "UNKNOWN");
		assertNetwork(null, -1, "UNKNOWN");
	}

	@Test
	@Config(qualifiers = "w360dp-h640dp-xxhdpi")
	public void otherFactsComeFromTheDevice() {
		startGame();
		assertEquals(Build.MODEL, AnalysisUtil.getPhoneModel());
		// The Android version is the emulated device's SDK_INT as a string.
		assertEquals("35", AnalysisUtil.getAndroidVersion());
		assertEquals(Locale.getDefault().getCountry(), AnalysisUtil.getCountry());
		assertEquals(Locale.getDefault().getLanguage(), AnalysisUtil.getLanguage());
		assertEquals(TimeZone.getDefault().getID(), AnalysisUtil.getTimeZone());
		// The qualifiers give a 360 by 640 dp screen at xxhdpi, a density factor of 3, so the
		// pixel size is 1080 by 1920.
		assertEquals("1080X1920", AnalysisUtil.getScreenResolution());
		assertEquals("com.cylara.popstarbaoshiqiyuan", AnalysisUtil.getPackageName());
		assertEquals("oppo", AnalysisUtil.getChannelType());
	}

	@Test
	public void emptyFactsFromTheDeviceReadUnknown() {
		startGame();
		// A device hands back strings built at run time, never the interned literal.
		ShadowBuild.setModel(new String(""));
		telephony().setSimOperatorName(new String(""));
		telephony().setSubscriberId(new String(""));
		// Empty strings from the device read UNKNOWN, the same as null ones.
		assertEquals("UNKNOWN", AnalysisUtil.getPhoneModel());
		assertEquals("UNKNOWN", AnalysisUtil.getOperator());
		assertEquals("UNKNOWN", AnalysisUtil.getIMSI());
	}
}
