/*
 * Builds DashboardActivity under Robolectric. The first test checks each of the six tiles' labels,
 * icons and the screens they start, plus the two-view banner that flips on its own. The second
 * test checks that opening the dashboard saves a Parse installation on the server carrying the
 * stored user id.
 */
package com.cisco.prathambooks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;
import android.widget.ViewFlipper;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class DashboardActivityTest extends AppTestBase {

	@Test
	public void tilesOpenTheirScreens() {
		DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
		GridView grid = (GridView) dashboard.findViewById(R.id.gridView1);
		ListAdapter tiles = grid.getAdapter();
		String[] labels = { "Books", "Bookmarked", "FAQs", "Contact Us", "About Us", "Analytics" };
		// Screens are matched to tiles by position; a null entry marks a tile that should start no
		// screen.
		Class<?>[] screens = { BookListActivity.class, BookListActivity.class, FAQActivity.class,
				ContactUsActivity.class, FeedbackActivity.class, null };
		assertEquals(labels.length, tiles.getCount());
		for (int i = 0; i < labels.length; i++) {
			TextView tile = (TextView) tiles.getView(i, null, grid);
			assertEquals(labels[i], tile.getText().toString());
			assertNotNull(tile.getCompoundDrawables()[1]);
			// A tile click whose target is null leaves no started activity and shows the "Only for
			// Admin" toast instead.
			grid.performItemClick(tile, i, i);
			Intent opened = shadowOf(dashboard).getNextStartedActivity();
			if (screens[i] == null) {
				assertEquals(null, opened);
				assertEquals("Only for Admin", ShadowToast.getTextOfLatestToast());
			} else {
				assertEquals(screens[i].getName(), opened.getComponent().getClassName());
			}
			// Books and Bookmarked both open BookListActivity, and only the fromBookmarked extra
			// tells them apart: false for tile 0, true for tile 1.
			if (i < 2) {
				assertEquals(i == 1, opened.getExtras().getBoolean("fromBookmarked"));
			}
		}
		ViewFlipper banner = (ViewFlipper) dashboard.findViewById(R.id.viewflipper);
		// The banner holds two views and is already flipping when setup returns.
		assertEquals(2, banner.getChildCount());
		assertEquals(true, banner.isFlipping());
	}

	@Test
	public void savesTheParseInstallationWithTheUserId() throws Exception {
		LoginActivity.setUserId("random42", org.robolectric.RuntimeEnvironment.getApplication());
		Robolectric.buildActivity(DashboardActivity.class).setup();
		// Parse saves the installation off the main thread, so the test turns the looper until the
		// server has recorded one.
		idleUntil(() -> !server.installations.isEmpty());

		JSONObject installation = server.installations.values().iterator().next();
		assertEquals("random42", installation.getString("user"));
		assertEquals("android", installation.getString("deviceType"));
	}
}
