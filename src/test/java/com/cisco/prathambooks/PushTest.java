/*
 * Checks push handling under Robolectric: a broadcast carrying Parse's JSON payload must show its
 * alert as a toast while Splash is up. A tapped push must be routed by the manifest's one matching
 * receiver to PushNoti, which must then show the same alert text.
 */
package com.cisco.prathambooks;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.view.MotionEvent;
import android.widget.TextView;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

public class PushTest extends AppTestBase {
	private static final String PAYLOAD = "{\"alert\":\"New books in Hindi\"}";

	/**
	 * Builds a broadcast for the given action, limited to the app's own package and carrying the
	 * payload under the com.parse.Data extra; both tests use it, so the toast and the PushNoti
	 * text are checked against one alert.
	 */
	private static Intent push(String action) {
		return new Intent(action).setPackage(RuntimeEnvironment.getApplication().getPackageName())
				.putExtra("com.parse.Data", PAYLOAD);
	}

	@Test
	public void aPushThatArrivesWhileTheSplashShowsIsToasted() throws Exception {
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		splash.sendBroadcast(push("com.parse.push.intent.RECEIVE"));
		// Robolectric delivers sent broadcasts through the main looper, so the toast can only be
		// checked after the looper is idled.
		ShadowLooper.idleMainLooper();
		assertEquals("New books in Hindi", ShadowToast.getTextOfLatestToast());
		// Touches the splash and waits up to five seconds for its thread, so the thread does not
		// keep running past this test; the join does not fail if the thread is still alive.
		splash.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		splash.mSplashThread.join(5000);
	}

	/**
	 * Parse opens the receiver's activity through TaskStackBuilder, whose start Robolectric does
	 * not record: the manifest's receiver is checked to take the tap and name PushNoti, which is
	 * then opened as Parse opens it, with the push's extras.
	 */
	@Test
	public void aTappedPushOpensPushNotiWithItsAlert() {
		Application app = RuntimeEnvironment.getApplication();
		Intent tap = push("com.parse.push.intent.OPEN");
		List<BroadcastReceiver> receivers = shadowOf(app).getReceiversForIntent(tap);
		// Exactly one receiver must match the OPEN action for this package, and the cast below
		// needs it to be a PushOpenReceiver.
		assertEquals(1, receivers.size());
		assertEquals(PushNoti.class, ((PushOpenReceiver) receivers.get(0)).getActivity(app, tap));

		// Copies the tap's extras, so PushNoti gets the same com.parse.Data payload that came with
		// the push.
		Intent open = new Intent(app, PushNoti.class).putExtras(tap.getExtras());
		PushNoti noti = Robolectric.buildActivity(PushNoti.class, open).setup().get();
		assertEquals("New books in Hindi", ((TextView) noti.findViewById(R.id.textView1)).getText().toString());
	}
}
