/*
 * Checks the engine's entry points on popstarbaoshiqiyuan other than purchases: version, channel
 * and operator for each SIM, opening a link, exiting, and loading the channel ID. Each test starts
 * the game through StartTest.start, so the carrier branch follows the operator name it sets.
 * System.exit is caught by a SecurityManager that records the status. The channel-ID tests also
 * load a context class through a loader whose streams report nothing available, to check that the
 * ID file is read whole.
 */
package com.cylara.popstarbaoshiqiyuan;

import static com.cylara.popstarbaoshiqiyuan.StartTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;

import java.io.FilterInputStream;
import java.io.InputStream;
import java.security.Permission;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The engine's calls besides purchases, on a started game. */
@RunWith(RobolectricTestRunner.class)
public class EngineCallsTest {

	@Test
	public void versionChannelAndOperator() {
		// Each start picks the operator code from the SIM's operator name; getChannel is checked
		// on the first start only.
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
		// Starting a view intent for a null URL fails; openUrl is expected to swallow that, so
		// nothing is started.
		popstarbaoshiqiyuan.openUrl(null);
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	/** Refuses System.exit, keeping the status it was asked for. */
	private static class ExitRefused extends SecurityManager {
		/**
		 * Stays null until checkExit runs, so the test can tell "no exit asked for" apart from a
		 * status of zero.
		 */
		Integer status;

		@Override
		public void checkExit(int status) {
			this.status = status;
			// Throwing keeps System.exit from ending the test JVM, and the exception comes back
			// out of mobileexitgame.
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
			// A manager left installed would refuse every later exit of the JVM, so it is removed
			// even on failure.
			System.setSecurityManager(null);
		}
		// The thrown exception cuts mobileexitgame short, so finishing must happen before the exit
		// request.
		assertTrue(activity.isFinishing());
	}

	@Test
	public void channelIdComesFromTheMmChannelFileThenFromTheCache() {
		popstarbaoshiqiyuan activity = start(null).get();
		// ChannelID is a static cache shared by every test, so it is emptied to force a file read
		// and emptied again at the end.
		popstarbaoshiqiyuanHelper.ChannelID = "";
		assertEquals("0000000000", popstarbaoshiqiyuanHelper.LoadChannelID(activity));
		// A non-empty cache is returned as is, without reading the file.
		popstarbaoshiqiyuanHelper.ChannelID = "cached";
		assertEquals("cached", popstarbaoshiqiyuanHelper.LoadChannelID(activity));
		popstarbaoshiqiyuanHelper.ChannelID = "";
	}

	/** A context whose class comes from {@link NothingBufferedLoader}. */
	public static class PackagedContext extends ContextWrapper {
		public PackagedContext(Context base) {
			super(base);
		}
	}

	/** Serves resources as a packaged file can: nothing buffered yet, though more is to come. */
	private static class NothingBufferedLoader extends ClassLoader {
		/**
		 * Parenting to the test's own loader means the class bytes and resources come from the
		 * normal class path.
		 */
		NothingBufferedLoader() {
			super(EngineCallsTest.class.getClassLoader());
		}

		/**
		 * Defines PackagedContext in this loader, so the context's class reports this loader,
		 * whose streams report nothing buffered.
		 */
		Context context(Context base) throws Exception {
			String name = PackagedContext.class.getName();
			byte[] bytes = getParent().getResourceAsStream(name.replace('.', '/') + ".class").readAllBytes();
			return (Context) defineClass(name, bytes, 0, bytes.length).getConstructor(Context.class).newInstance(base);
		}

		@Override
		public InputStream getResourceAsStream(String name) {
			return new FilterInputStream(super.getResourceAsStream(name)) {
				@Override
				public int available() {
					// Always 0 even though bytes remain, so only a reader that loops to end of
					// stream gets the whole file.
					return 0;
				}
			};
		}
	}

	@Test
	public void channelIdIsReadWholeWhenNothingIsBufferedYet() throws Exception {
		popstarbaoshiqiyuan activity = start(null).get();
		popstarbaoshiqiyuanHelper.ChannelID = "";
		// Getting the same ID as from the plain context shows the file was read to its end.
		assertEquals("0000000000", popstarbaoshiqiyuanHelper.LoadChannelID(new NothingBufferedLoader().context(activity)));
		popstarbaoshiqiyuanHelper.ChannelID = "";
	}
}
