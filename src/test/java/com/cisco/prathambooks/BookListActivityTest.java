/*
 * Exercises BookListActivity against the served books.json: three books, two of them in "Currently
 * Active" and one in "Recommended". The tests check the list order and its filters, bookmarks that
 * land in the bookmarked list, likes that reach the server, and taps that open the page pager.
 * Rows are built by calling the adapter's getView directly, so row contents and clicks do not
 * depend on list layout. @After presses Back so that the screen's static lists do not carry over
 * into the next test.
 */
package com.cisco.prathambooks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.cisco.prathambooks.models.Book;
import com.cisco.prathambooks.utils.AppConstants;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

public class BookListActivityTest extends AppTestBase {

	@Before
	public void serveThreeBooks() throws Exception {
		writeBooks("{\"language\":[\"English\",\"Hindi\"],\"books\":["
				+ "{\"bookId\":\"1\",\"category\":\"Currently Active\",\"title\":\"Takloo\",\"name\":\"Takloo\","
				+ "\"language\":\"English\",\"level\":\"1\",\"totalpages\":\"2\",\"noLikes\":\"3\",\"thumbNailURL\":\"y\"},"
				+ "{\"bookId\":\"2\",\"category\":\"Currently Active\",\"title\":\"Haircut\",\"name\":\"Haircut\","
				+ "\"language\":\"Hindi\",\"level\":\"2\",\"totalpages\":\"2\",\"noLikes\":\"0\",\"thumbNailURL\":\"y\"},"
				+ "{\"bookId\":\"3\",\"category\":\"Recommended\",\"title\":\"Happy Maths\",\"name\":\"HappyMaths\","
				+ "\"language\":\"English\",\"level\":\"2\",\"totalpages\":\"2\",\"noLikes\":\"0\",\"thumbNailURL\":\"y\"}]}");
		// Only Takloo's 70X70 image is written, so it is the only book that has a thumbnail file.
		writeImage("Takloo__English__1-70X70-0.jpg");
		// Clearing the like counts makes the later assertion of exactly one like per book hold in
		// every test.
		server.likes.clear();
	}

	/** Back clears the lists that the screen keeps in static fields, as a user leaving it does. */
	@After
	public void leave() {
		if (BookListActivity.getInstance() != null) {
			BookListActivity.getInstance().onBackPressed();
		}
	}

	private static BookListActivity open(boolean fromBookmarked) {
		Intent intent = new Intent().putExtra("fromBookmarked", fromBookmarked);
		return Robolectric.buildActivity(BookListActivity.class, intent).setup().get();
	}

	private static ListView list(BookListActivity books) {
		return (ListView) books.findViewById(R.id.listView1);
	}

	private static List<String> names(BookListActivity books) {
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < list(books).getAdapter().getCount(); i++) {
			names.add(((Book) list(books).getAdapter().getItem(i)).getName());
		}
		return names;
	}

	private static View row(BookListActivity books, int position) {
		return list(books).getAdapter().getView(position, null, list(books));
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void listsTheServersBooksAndFiltersThemByLanguageThenLevel() throws Exception {
		BookListActivity books = open(false);
		// The Separator sits between the two current books and the recommended one, which shows
		// the list order is current books, heading, then recommended books.
		assertEquals("[Takloo, Haircut, Separator, HappyMaths]", names(books).toString());
		final View first = row(books, 0);
		assertEquals("Takloo", text(first, R.id.title));
		assertEquals("English", text(first, R.id.language));
		assertEquals("Level 1", text(first, R.id.level));
		assertEquals("Likes: 3", text(first, R.id.likes));
		assertEquals("Recommended", text(row(books, 2), R.id.title));
		// The thumbnail loads on the image loader's own threads, so the test turns the main looper
		// until the drawable appears.
		idleUntil(() -> ((ImageView) first.findViewById(R.id.thumbnail)).getDrawable() != null);
		assertNotNull(((ImageView) first.findViewById(R.id.thumbnail)).getDrawable());

		Spinner lang = (Spinner) books.findViewById(R.id.lang);
		// The language spinner has one more entry than the two served languages.
		assertEquals(3, lang.getCount());
		// Index 1 keeps only the English books, and the heading row drops out of the filtered
		// list.
		lang.setSelection(1);
		ShadowLooper.idleMainLooper();
		assertEquals("[Takloo, HappyMaths]", names(books).toString());
		((Spinner) books.findViewById(R.id.level)).setSelection(2);
		ShadowLooper.idleMainLooper();
		assertEquals("[HappyMaths]", names(books).toString());
		// the level stays when the language changes after it
		lang.setSelection(0);
		ShadowLooper.idleMainLooper();
		// Index 0 applies no language filter, so both level-2 books come back, in Hindi and
		// English.
		assertEquals("[Haircut, HappyMaths]", names(books).toString());
		lang.setSelection(1);
		ShadowLooper.idleMainLooper();
		assertEquals("[HappyMaths]", names(books).toString());
	}

	@Test
	public void aRecreatedScreenListsEachBookOnce() {
		// recreate runs onCreate a second time; the list must not double the books that the static
		// lists already hold.
		Intent intent = new Intent().putExtra("fromBookmarked", false);
		BookListActivity books = Robolectric.buildActivity(BookListActivity.class, intent).setup().recreate().get();
		assertEquals("[Takloo, Haircut, Separator, HappyMaths]", names(books).toString());
	}

	@Test
	public void aServerThatIsDownGivesNetworkError() {
		String url = AppConstants.getBaseUrl();
		// Nothing listens on port 1 on the loopback address, so every request fails. getBaseUrl
		// reads the property on each call, so the change takes effect at once.
		System.setProperty("book.server", "http://127.0.0.1:1/");
		try {
			BookListActivity books = open(false);
			assertEquals("Network Error", ShadowToast.getTextOfLatestToast());
			assertEquals(0, list(books).getChildCount());
		} finally {
			// The URL is put back so that later tests reach the running server.
			System.setProperty("book.server", url);
		}
	}

	@Test
	public void aBookmarkSurvivesIntoTheBookmarkedList() {
		BookListActivity books = open(false);
		// Rows 0 and 3 are Takloo and HappyMaths. Each click writes to the database and redraws,
		// so a newly built row 0 shows the bookmarked state.
		row(books, 0).findViewById(R.id.bookmark).performClick();
		row(books, 3).findViewById(R.id.bookmark).performClick();
		assertEquals("Bookmarked", ((Button) row(books, 0).findViewById(R.id.bookmark)).getText().toString());
		books.onBackPressed();

		// The bookmarked screen lists the rows read back from the Drafts table, with no heading
		// row, so the database outlives the first screen.
		BookListActivity bookmarked = open(true);
		assertEquals("[Takloo, HappyMaths]", names(bookmarked).toString());
		Book book = (Book) list(bookmarked).getAdapter().getItem(0);
		assertTrue(book.isBookmarked());
		assertEquals("English", book.getLang());
		assertFalse(row(bookmarked, 0).findViewById(R.id.bookmark).isEnabled());
		((Spinner) bookmarked.findViewById(R.id.level)).setSelection(2);
		ShadowLooper.idleMainLooper();
		((Spinner) bookmarked.findViewById(R.id.lang)).setSelection(1);
		ShadowLooper.idleMainLooper();
		assertEquals("[HappyMaths]", names(bookmarked).toString());
	}

	@Test
	public void aLikeReachesTheServerAndRaisesTheCount() {
		BookListActivity books = open(false);
		row(books, 0).findViewById(R.id.like).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("Success", ShadowToast.getTextOfLatestToast());
		// Book id "1" is Takloo; with the counts cleared before the test, a single click gives 1.
		assertEquals(Integer.valueOf(1), server.likes.get("1"));
		books.onBackPressed();

		// A fresh screen reads the served count, the 3 from books.json plus the one like, giving
		// "Likes: 4".
		assertEquals("Likes: 4", text(row(open(false), 0), R.id.likes));
	}

	@Test
	public void aTapOpensThePagerWhosePagesLoadFromTheServer() throws Exception {
		// Only page 0's 800X1200 image is written, while the book has two pages.
		writeImage("Takloo__English__1-800X1200-0.jpg");
		BookListActivity books = open(false);
		row(books, 0).performClick();
		Intent read = shadowOf(books).getNextStartedActivity();
		assertEquals(ImagePagerActivity.class.getName(), read.getComponent().getClassName());
		// The extras match the adapter's "name__language__level" key and the page count string
		// from books.json.
		assertEquals("Takloo__English__1", read.getStringExtra("BookInfo"));
		assertEquals("2", read.getStringExtra("pages"));

		ImagePagerActivity pager = Robolectric.buildActivity(ImagePagerActivity.class, read).setup().get();
		android.support.v4.view.ViewPager pages = (android.support.v4.view.ViewPager) pager.findViewById(R.id.view_pager);
		assertEquals(2, pages.getAdapter().getCount());
		idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
		// The pager is expected to report "Input/Output error" in a toast and still draw page 0
		// once its image arrives.
		assertEquals("Input/Output error", ShadowToast.getTextOfLatestToast());
		idleUntil(() -> ((ImageView) pages.getChildAt(0)).getDrawable() != null);
		assertNotNull(((ImageView) pages.getChildAt(0)).getDrawable());
	}
}
