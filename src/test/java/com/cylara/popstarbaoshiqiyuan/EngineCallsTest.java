package com.cylara.popstarbaoshiqiyuan;

import static com.cylara.popstarbaoshiqiyuan.StartTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import java.security.Permission;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The engine's calls besides purchases, on a started game. */
@RunWith(RobolectricTestRunner.class)
public class EngineCallsTest {

	@Test
	public void versionChannelAndOperator() {
		start("中国联通");
		assertEquals("1.0", popstarbaoshiqiyuan.getVersion());
		assertEquals("CMMM_CUWO_CTAI", popstarbaoshiqiyuan.getChannel());
		assertEquals("CUWO", popstarbaoshiqiyuan.getOperator());
		start("中国电信");
		assertEquals("CTAI", popstarbaoshiqiyuan.getOperator());
		start("中国移动");
		assertEquals("CMMM", popstarbaoshiqiyuan.getOperator());
	}

	@Test
	public void openUrlStartsAViewIntentAndSwallowsAFailure() {
		popstarbaoshiqiyuan activity = start(null).get();
		popstarbaoshiqiyuan.openUrl("http://localhost/more");
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals(Uri.parse("http://localhost/more"), started.getData());
		popstarbaoshiqiyuan.openUrl(null);
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	/** Refuses System.exit, keeping the status it was asked for. */
	private static class ExitRefused extends SecurityManager {
		Integer status;

		@Override
		public void checkExit(int status) {
			this.status = status;
			throw new SecurityException("exit refused in a test");
		}

		@Override
		public void checkPermission(Permission perm) {
		}
	}

	@Test
	@SuppressWarnings("removal")
	public void mobileExitGameFinishesAndExitsWithZero() {
		popstarbaoshiqiyuan activity = start(null).get();
		ExitRefused exit = new ExitRefused();
		System.setSecurityManager(exit);
		try {
			popstarbaoshiqiyuan.mobileexitgame();
			fail("exit was not asked for");
		} catch (SecurityException e) {
			assertEquals(Integer.valueOf(0), exit.status);
		} finally {
			System.setSecurityManager(null);
		}
		assertTrue(activity.isFinishing());
	}

	@Test
	public void channelIdComesFromTheMmChannelFileThenFromTheCache() {
		popstarbaoshiqiyuan activity = start(null).get();
		popstarbaoshiqiyuanHelper.ChannelID = "";
		assertEquals("0000000000", popstarbaoshiqiyuanHelper.LoadChannelID(activity));
		popstarbaoshiqiyuanHelper.ChannelID = "cached";
		assertEquals("cached", popstarbaoshiqiyuanHelper.LoadChannelID(activity));
		popstarbaoshiqiyuanHelper.ChannelID = "";
	}
}
