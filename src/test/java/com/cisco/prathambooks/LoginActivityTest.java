/*
 * Covers LoginActivity's two ways to the dashboard. Submit with a name, email and age stores one
 * Registration row, posts user info with a simulated location and the user id, then opens the
 * dashboard. Skip stores a generated id and opens the dashboard. A missing name only shows a
 * toast. A separate test checks that GPSTracker falls back to the network provider when Play
 * Services fail to connect.
 */
package com.cisco.prathambooks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.widget.CheckBox;
import android.widget.EditText;

import com.cisco.prathambooks.data.MyDB;
import com.cisco.prathambooks.utils.GPSTracker;
import com.google.android.gms.common.ConnectionResult;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends AppTestBase {

	private LoginActivity open() {
		return Robolectric.buildActivity(LoginActivity.class).setup().get();
	}

	private int registrations() {
		MyDB dba = new MyDB(RuntimeEnvironment.getApplication());
		dba.open();
		// The count is read before close, because the Cursor is tied to the open database.
		int count = dba.getRegistrationDetails().getCount();
		dba.close();
		return count;
	}

	@Test
	public void submitStoresTheRowPostsUserInfoWithTheFixAndOpensTheDashboard() throws Exception {
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(12.9);
		fix.setLongitude(77.6);
		// The simulated GPS position must be in place before the screen is built, so the tracker
		// can read it when the screen starts.
		shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
				.simulateLocation(fix);
		LoginActivity login = open();
		((EditText) login.findViewById(R.id.editText2)).setText("Asha");
		((EditText) login.findViewById(R.id.editText1)).setText("asha@mail.example");
		((CheckBox) login.findViewById(R.id.age10)).setChecked(true);
		login.findViewById(R.id.submit).performClick();
		ShadowLooper.idleMainLooper();

		assertEquals(1, registrations());
		JSONObject userInfo = server.userInfos.get(server.userInfos.size() - 1);
		assertEquals("Asha", userInfo.getString("name"));
		assertEquals("asha@mail.example", userInfo.getString("email"));
		// Checking age10 sends the age group "5 to 10 years".
		assertEquals("5 to 10 years", userInfo.getString("ageGroup"));
		// The location is latitude and longitude joined with no separator: "12.9" followed by
		// "77.6" gives "12.977.6".
		assertEquals("12.977.6", userInfo.getString("location"));
		assertEquals(LoginActivity.getUserId(login), userInfo.getString("userId"));
		assertEquals(DashboardActivity.class.getName(),
				shadowOf(login).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void withoutPlayServicesTheNetworkFixIsUsed() {
		// the submit test's coordinates, as GPSTracker keeps its last fix in a static field
		Location fix = new Location(LocationManager.NETWORK_PROVIDER);
		fix.setLatitude(12.9);
		fix.setLongitude(77.6);
		shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
				.simulateLocation(fix);
		// A failed Play Services connection makes the tracker take the network provider's
		// position.
		new GPSTracker(RuntimeEnvironment.getApplication()).onConnectionFailed(new ConnectionResult());
		assertEquals(LocationManager.NETWORK_PROVIDER, GPSTracker.getLocation().getProvider());
	}

	@Test
	public void missingNameStoresNothing() {
		int posts = server.userInfos.size();
		LoginActivity login = open();
		((EditText) login.findViewById(R.id.editText1)).setText("asha@mail.example");
		((CheckBox) login.findViewById(R.id.age5)).setChecked(true);
		login.findViewById(R.id.submit).performClick();

		assertEquals("Please enter missing fields or click Skip to move ahead", ShadowToast.getTextOfLatestToast());
		assertEquals(0, registrations());
		// No registration row, no post and an empty user id show that a missing name stops submit
		// before any of its steps.
		assertEquals(posts, server.userInfos.size());
		assertEquals("", LoginActivity.getUserId(login));
	}

	@Test
	public void skipStoresAUserIdAndOpensTheDashboard() {
		LoginActivity login = open();
		login.findViewById(R.id.skip).performClick();

		// Skip generates an id that starts with "random" and stores it, so getUserId returns it
		// afterwards.
		assertTrue(LoginActivity.getUserId(login).startsWith("random"));
		assertEquals(DashboardActivity.class.getName(),
				shadowOf(login).getNextStartedActivity().getComponent().getClassName());
	}
}
