/*
 * Checks where Splash routes after a touch: to LoginActivity when no registration is stored, and
 * to DashboardActivity once a registration row is in MyDB.
 */
package com.cisco.prathambooks;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;

import com.cisco.prathambooks.data.MyDB;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SplashTest extends AppTestBase {

	private String routeFromSplash() throws Exception {
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		splash.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		// The next activity is started from the splash thread, so the join must come before the
		// lookup; it waits at most five seconds and does not fail on its own.
		splash.mSplashThread.join(5000);
		return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void freshInstallOpensLogin() throws Exception {
		assertEquals(LoginActivity.class.getName(), routeFromSplash());
	}

	@Test
	public void registeredUserOpensDashboard() throws Exception {
		MyDB dba = new MyDB(org.robolectric.RuntimeEnvironment.getApplication());
		dba.open();
		// One stored row with a name, an age range and an empty third value must be enough for
		// Splash to skip login.
		dba.insertRegsitrationDetails("Asha", "5 to 10 years", "");
		dba.close();
		assertEquals(DashboardActivity.class.getName(), routeFromSplash());
	}
}
