/*
 * Stand-in for the game's native library (libcocos2dcpp), which is not rebuilt here: a Robolectric
 * shadow of the activity that takes the native calls Java makes and keeps each one, its method
 * name followed by its arguments, in order for a run or a test to read.
 */
package org.cocos2dx.lib;

import com.cylara.popstarbaoshiqiyuan.popstarbaoshiqiyuan;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

@Implements(popstarbaoshiqiyuan.class)
public class Cocos2dxNativeShadow extends ShadowActivity {

	public static final List<List<Object>> calls = new ArrayList<List<Object>>();

	private static void keep(Object... call) {
		calls.add(Arrays.asList(call));
	}

	@Implementation
	protected static void get10stars(String key, String paycode, boolean ispaied, String channel) {
		keep("get10stars", key, paycode, ispaied, channel);
	}

	@Implementation
	protected static void get15stars(String key, String paycode, boolean ispaied, String channel) {
		keep("get15stars", key, paycode, ispaied, channel);
	}

	@Implementation
	protected static void get30stars(String key, String paycode, boolean ispaied, String channel) {
		keep("get30stars", key, paycode, ispaied, channel);
	}

	@Implementation
	protected static void get50stars(String key, String paycode, boolean ispaied, String channel) {
		keep("get50stars", key, paycode, ispaied, channel);
	}

	@Implementation
	protected static void get100stars1(String key, String paycode, boolean ispaied, String channel) {
		keep("get100stars1", key, paycode, ispaied, channel);
	}

	@Implementation
	protected static void get100stars2(String key, String paycode, boolean ispaied, String channel) {
		keep("get100stars2", key, paycode, ispaied, channel);
	}

	@Implementation
	protected static void get200stars(String key, String paycode, boolean ispaied, String channel) {
		keep("get200stars", key, paycode, ispaied, channel);
	}

	@Implementation
	protected static void get200starsnew(String key, String paycode, boolean ispaied, String channel) {
		keep("get200starsnew", key, paycode, ispaied, channel);
	}

	@Implementation
	protected static void getallgift(String key, String paycode, boolean ispaied, String channel) {
		keep("getallgift", key, paycode, ispaied, channel);
	}
}
