/*
 * Fills each book row from its Book and wires three actions. Bookmark writes the book to the
 * Drafts table through MyDB and redraws the list. Like posts the user id and book id through
 * LikeTask. A tap on the row starts ImagePagerActivity for that book. A Book named "Separator" is
 * drawn as a heading: it shows "Recommended" and its language, with no level, likes, thumbnail or
 * controls, and it does not respond to a tap.
 */
package com.cisco.prathambooks.adapters;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cisco.prathambooks.ImagePagerActivity;
import com.cisco.prathambooks.LoginActivity;
import com.cisco.prathambooks.R;
import com.cisco.prathambooks.data.MyDB;
import com.cisco.prathambooks.models.Book;
import com.cisco.prathambooks.tasks.LikeTask;
import com.cisco.prathambooks.utils.AppConstants;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Book rows: thumbnail, title, language, level and likes, with Bookmark and Like controls; a tap
 * opens the book's pages. The "Separator" row is the heading of the Recommended books.
 */
public class BookListAdapter extends ArrayAdapter<Book> {
	private Activity activity;
	private int layoutResourceId;

	public BookListAdapter(Activity activity, int layoutResourceId, ArrayList<Book> books) {
		super(activity, layoutResourceId, books);
		this.activity = activity;
		this.layoutResourceId = layoutResourceId;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView != null ? convertView
				: activity.getLayoutInflater().inflate(layoutResourceId, parent, false);
		final Book book = getItem(position);
		// The match ignores case, so a book whose name is "separator" is also drawn as the
		// heading.
		boolean separator = book.getName().equalsIgnoreCase("Separator");
		TextView title = (TextView) row.findViewById(R.id.title);
		ImageView thumbnail = (ImageView) row.findViewById(R.id.thumbnail);
		Button bookmark = (Button) row.findViewById(R.id.bookmark);
		// Every field is set again on every call, because a recycled row can still hold an earlier
		// book's text, visibility and listeners.
		title.setText(separator ? "Recommended" : book.getTitle());
		((TextView) row.findViewById(R.id.language)).setText(book.getLang());
		((TextView) row.findViewById(R.id.level)).setText(separator ? "" : "Level " + book.getLevel());
		((TextView) row.findViewById(R.id.likes)).setText(separator ? "" : "Likes: " + book.getNoLikes());
		row.findViewById(R.id.controls).setVisibility(separator ? View.GONE : View.VISIBLE);
		thumbnail.setVisibility(separator ? View.GONE : View.VISIBLE);
		// A Bitmap already on the Book wins over the URL; otherwise the image loader fetches the
		// base URL followed by thumbnailURL, which is relative to the server root.
		if (book.getThumbnail() != null) {
			thumbnail.setImageBitmap(book.getThumbnail());
		} else {
			ImageLoader.getInstance().displayImage(AppConstants.getBaseUrl() + book.getThumbnailURL(), thumbnail);
		}
		bookmark.setText(book.isBookmarked() ? "Bookmarked" : "Bookmark");
		bookmark.setEnabled(!book.isBookmarked());
		bookmark.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The database is opened for this one insert and closed right after, since MyDB
				// needs open() before any insert.
				MyDB dba = new MyDB(activity);
				dba.open();
				dba.insertDraftDetails(book);
				dba.close();
				book.setBookmarked(true);
				// Redrawing rebuilds the row with the book now marked, so the button reads
				// "Bookmarked" and is disabled, and the same book cannot be stored twice from this
				// row.
				notifyDataSetChanged();
			}
		});
		row.findViewById(R.id.like).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				JSONObject like = new JSONObject();
				try {
					// The JSON body holds only the two ids; LikeTask gets the action name "Like"
					// and the body as text.
					like.put("userId", LoginActivity.getUserId(activity));
					like.put("bookId", book.getBookId());
				} catch (JSONException e) {
					e.printStackTrace();
				}
				new LikeTask(activity, activity.getApplicationContext()).execute("Like", like.toString());
			}
		});
		// Passing null removes any tap listener left on a recycled row, so the heading never opens
		// the pager.
		row.setOnClickListener(separator ? null : new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(activity, ImagePagerActivity.class);
				// BookInfo joins name, language and level with "__"; for name Takloo, language
				// English and level 1 it is "Takloo__English__1". The page count is passed as the
				// book's string.
				intent.putExtra("BookInfo", book.getName() + "__" + book.getLang() + "__" + book.getLevel());
				intent.putExtra("pages", book.getTotalpages());
				activity.startActivity(intent);
			}
		});
		return row;
	}
}
