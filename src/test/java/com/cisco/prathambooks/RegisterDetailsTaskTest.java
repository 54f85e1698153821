/*
 * Runs RegisterDetailsTask on a bare Activity with an employee id and password and checks the
 * outcome. A good sign-in must start DashboardActivity with no toast, and a bad one must toast the
 * error message.
 */
package com.cisco.prathambooks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.cisco.prathambooks.tasks.RegisterDetailsTask;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

public class RegisterDetailsTaskTest extends AppTestBase {

	private static Activity login(String employeeId, String password) {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		new RegisterDetailsTask(activity, activity.getApplicationContext()).execute(employeeId, password);
		// Idling the main looper before returning lets any result the task posted there run, so
		// the tests can see its toast or the activity it started.
		ShadowLooper.idleMainLooper();
		return activity;
	}

	@Test
	public void aGoodLoginOpensTheDashboard() {
		Activity activity = login("emp7", "secret");
		assertNull(ShadowToast.getTextOfLatestToast());
		assertEquals(DashboardActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aWrongPasswordShowsTheError() {
		login("emp7", "guess&emp7");
		assertEquals("Wrong Credentials/Network Error", ShadowToast.getTextOfLatestToast());
	}
}
