/*
 * Robolectric tests for LoginActivity that play the user's part in the DK platform stub's sign-in
 * dialog and check what the screen hands back: a finishing activity with RESULT_OK, its "name"
 * extra and the latest toast. signIn builds and sets up the activity, which opens the dialog, then
 * types an account and presses a button. assertResult and click are shared with
 * PlatformScreensTest. The last two tests loop over all three screens.
 */
package com.uc.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;
import android.widget.EditText;

import com.duoku.platform.DkPlatform;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
	private static final List<Class<? extends Activity>> SCREENS =
			Arrays.asList(LoginActivity.class, RechargeActivity.class, UserActivity.class);

	/**
	 * Every screen ends the same way, so this is the one check of its answer; PlatformScreensTest
	 * imports it as well.
	 */
	static void assertResult(Activity activity, String name) {
		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		assertEquals(name, shadowOf(activity).getResultIntent().getStringExtra("name"));
	}

	static void click(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		// A click posts work to the main looper, so idling it runs the listener's toast and finish
		// before the caller asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private LoginActivity signIn(String account, int button) {
		LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// The dialog that setup just opened is the stub's sign-in dialog, whose account field
		// carries the id android.R.id.edit.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) dialog.findViewById(android.R.id.edit)).setText(account);
		click(dialog, button);
		return activity;
	}

	@Test
	public void signedInAccountReturnsItsSessionAndUid() {
		LoginActivity activity = signIn("alice", AlertDialog.BUTTON_POSITIVE);
		// The stub makes the session id a random UUID at each sign-in, so the expected answer
		// reads it back instead of fixing it.
		String sid = DkPlatform.getInstance().dkGetMyBaseInfo(activity).getSessionId();
		assertResult(activity, "sessionid=" + sid + "&uid=alice");
		assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void cancelledLoginReturnsEmpty() {
		assertResult(signIn("alice", AlertDialog.BUTTON_NEGATIVE), "");
		assertEquals("用户取消登录", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void failedLoginReturnsEmpty() {
		// A blank account makes the stub report a failed login instead of storing a user.
		assertResult(signIn("", AlertDialog.BUTTON_POSITIVE), "");
		assertEquals("用户登录失败", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void withoutConnectedNetworkAsksToOpenSettings() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A network that exists but is disconnected still makes APNUtil.isNetworkAvailable false,
		// so the screen asks for Settings instead of signing in.
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
		LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("网络未连接,请设置网络", shadowOf(dialog).getMessage());
		click(dialog, AlertDialog.BUTTON_POSITIVE);
		assertEquals(Settings.ACTION_SETTINGS,
				shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
		// The screen stays open while Settings is shown, waiting for its result.
		assertFalse(activity.isFinishing());

		// Back from Settings with the network on, the login runs.
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		// Any result from Settings makes the screen check the network again; a new dialog, not the
		// old one, proves the sign-in started.
		shadowOf(activity).receiveResult(new Intent(Settings.ACTION_SETTINGS), Activity.RESULT_CANCELED, null);
		AlertDialog login = ShadowAlertDialog.getLatestAlertDialog();
		assertNotSame(dialog, login);
		click(login, AlertDialog.BUTTON_NEGATIVE);
		assertResult(activity, "");
	}

	@Test
	public void everyScreenInflatesTheOptionsMenu() {
		for (Class<? extends Activity> screen : SCREENS) {
			Activity activity = Robolectric.buildActivity(screen).setup().get();
			assertTrue(activity.onCreateOptionsMenu(new RoboMenu(activity)));
		}
	}

	@Test
	public void everyScreenReportsHowLongItWasShown() {
		for (Class<? extends Activity> screen : SCREENS) {
			ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen).setup();
			// Robolectric moves SystemClock forward by the 1500 ms idled here, so the
			// TalkingDataGA stub, which logs the time between onResume and onPause, must log at
			// least that.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
			controller.pause();
			List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("TalkingDataGA");
			// The stub's message reads "<class name> shown <ms> ms", so after splitting on spaces
			// the class is at 0 and the time at 2; the last entry is this screen's, as screens are
			// built one at a time.
			String[] shown = logs.get(logs.size() - 1).msg.split(" ");
			assertEquals(screen.getName(), shown[0]);
			assertTrue(Long.parseLong(shown[2]) >= 1500);
		}
	}
}
