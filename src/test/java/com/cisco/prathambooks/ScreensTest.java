/*
 * Opens each screen under Robolectric and checks what it builds: the FAQ's expandable answers, the
 * contact mail chooser, the about text and the analysis grid's drop-downs. It also checks the two
 * book readers' page flippers, with their touch zoom and fling turns. Page images are written
 * first, and slow loads are waited for, through the inherited writeImage and idleUntil helpers.
 */
package com.cisco.prathambooks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.cisco.prathambooks.utils.SingleSelectionSpinner;

import java.util.HashSet;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

public class ScreensTest extends AppTestBase {

	@Test
	public void faqQuestionsExpandToTheirAnswers() {
		FAQActivity faq = Robolectric.buildActivity(FAQActivity.class).setup().get();
		ExpandableListView list = (ExpandableListView) faq.findViewById(R.id.explist);
		// There are five question groups; group 3 is opened, and its first child is built straight
		// from the adapter with a null convertView, so a fresh view is made.
		assertEquals(5, list.getExpandableListAdapter().getGroupCount());
		assertTrue(list.expandGroup(3));
		TextView answer = (TextView) list.getExpandableListAdapter().getChildView(3, 0, true, null, list);
		assertTrue(answer.getText().toString().startsWith("No. We bring these books to you for Free."));
	}

	@Test
	public void contactUsOpensTheMailChooser() {
		ContactUsActivity contact = Robolectric.buildActivity(ContactUsActivity.class).setup().get();
		// The chooser must already have been started during setup, so it is the first started
		// activity; the mail intent travels inside it as EXTRA_INTENT.
		Intent chooser = shadowOf(contact).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		// Only the start of the first array slot is checked, because the recipients sit there as
		// one comma-separated string.
		assertTrue(mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0].startsWith("contact1@mail.example,"));
		assertEquals(contact.getString(R.string.email_subject), mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).startsWith("<Please include issue/feedback"));
	}

	@Test
	public void aboutUsShowsTheAboutText() {
		FeedbackActivity about = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
		// The about text is looked up as the first child of the content frame, so it must remain
		// the root view that FeedbackActivity sets.
		TextView text = (TextView) ((ViewGroup) about.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(about.getString(R.string.about_us), text.getText().toString());
	}

	@Test
	public void analysisDropDownsCommitTheChoiceAndShowIt() {
		AnalysisActivity analysis = Robolectric.buildActivity(AnalysisActivity.class).setup().get();
		GridView grid = (GridView) analysis.findViewById(R.id.analysisGridView);
		ListAdapter cells = grid.getAdapter();
		// There are four grid cells. Each cell is a LinearLayout with an image first and a
		// SingleSelectionSpinner second, and before any choice the first cell's spinner shows its
		// prompt.
		assertEquals(4, cells.getCount());
		LinearLayout cell = (LinearLayout) cells.getView(0, null, grid);
		assertNotNull(((ImageView) cell.getChildAt(0)).getDrawable());
		SingleSelectionSpinner spinner = (SingleSelectionSpinner) cell.getChildAt(1);
		assertEquals("Select loc", spinner.getSelectedItem());

		spinner.performClick();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		// The choice dialog lists three entries; clicking position 1 picks the second entry, which
		// must come out as Delhi in both the selected items and the shown item.
		assertEquals(3, dialog.getListView().getCount());
		dialog.getListView().performItemClick(null, 1, 1);
		ShadowLooper.idleMainLooper();
		assertEquals("Delhi", spinner.getSelectedItems());
		// Rebinds the cell through the adapter with the old view as convertView, to check that the
		// choice survives recycling and is not reset to the prompt.
		cells.getView(0, cell, grid);
		assertEquals("Delhi", spinner.getSelectedItem());
	}

	@Test
	@Config(qualifiers = "xhdpi")
	public void bookReadingShowsTheLoadedPagesAndZoomsAtTheTouch() throws Exception {
		// Writes fourteen page images numbered 0 to 13, matching the fourteen flipper children
		// asserted below; the last of them must end up with a drawable.
		for (int i = 0; i < 14; i++) {
			writeImage("TaklooEnglish-500X800-" + i + ".jpg");
		}
		ActivityController<BookReadingActivity> controller = Robolectric.buildActivity(BookReadingActivity.class).setup();
		BookReadingActivity reading = controller.get();
		ViewFlipper pages = (ViewFlipper) reading.findViewById(R.id.flipper);
		assertEquals(14, pages.getChildCount());
		assertNotNull(((ImageView) pages.getChildAt(13)).getDrawable());

		View layout = reading.findViewById(R.id.layout);
		// A touch at x=100, y=60 must place the mark with its top-left at that point, and must
		// double the layout's scale around the same point as pivot.
		layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 60, 0));
		View mark = reading.findViewById(R.id.dcgpagecurlPageCurlView1);
		assertEquals(View.VISIBLE, mark.getVisibility());
		assertEquals(100, ((RelativeLayout.LayoutParams) mark.getLayoutParams()).leftMargin);
		assertEquals(60, ((RelativeLayout.LayoutParams) mark.getLayoutParams()).topMargin);
		assertEquals(2f, layout.getScaleX(), 0f);
		assertEquals(100f, layout.getPivotX(), 0f);
		assertEquals(60f, layout.getPivotY(), 0f);
		// a rotation loads the pages anew, each once
		assertEquals(14, ((ViewFlipper) controller.recreate().get().findViewById(R.id.flipper)).getChildCount());
	}

	@Test
	public void pageFlipperShowsEachPageOnceAndTurnsBothWays() throws Exception {
		// Only the image for page 0 is written, yet the flipper must still hold 36 pages; 36
		// distinct urls show that no page is added twice.
		writeImage("Takloo__English__1-500X800-0.jpg");
		Intent book = new Intent().putExtra("BookInfo", "Takloo__English__1");
		AndroidViewFlipperActivity flipper = Robolectric.buildActivity(AndroidViewFlipperActivity.class, book)
				.setup().get();
		final ViewFlipper pages = (ViewFlipper) flipper.findViewById(R.id.flipper);
		assertEquals(36, pages.getChildCount());
		assertEquals(36, new HashSet<String>(AndroidViewFlipperActivity.urls).size());
		// Page 0's image arrives later than setup, so the test idles until its drawable appears
		// before asserting it.
		idleUntil(() -> ((ImageView) pages.getChildAt(0)).getDrawable() != null);
		assertNotNull(((ImageView) pages.getChildAt(0)).getDrawable());

		// Down is at x=300 and up is at x=200. Passed as (right, left), the fling must move from
		// child 0 to child 1, and passed the other way it must come back to 0. Both velocities are
		// zero, so here the turn depends on the two positions alone.
		MotionEvent right = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300, 100, 0);
		MotionEvent left = MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 200, 100, 0);
		flipper.simpleOnGestureListener.onFling(right, left, 0, 0);
		assertEquals(1, pages.getDisplayedChild());
		flipper.simpleOnGestureListener.onFling(left, right, 0, 0);
		assertEquals(0, pages.getDisplayedChild());
	}
}
