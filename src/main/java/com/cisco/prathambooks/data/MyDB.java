/*
 * Wraps a SQLite database file named books.db that holds two tables: Registration, with name, age
 * and location text, and Drafts, with the bookmarked books. Both tables are created the first time
 * open() reaches an empty file. Every instance owns its own helper, and callers follow open, then
 * queries or inserts, then close. Cursors from the get methods must be read before close.
 */
package com.cisco.prathambooks.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.cisco.prathambooks.models.Book;

/**
 * The app's SQLite store: the registration row and the bookmarked books (drafts). open() must
 * run before any other call.
 */
public class MyDB {
	private static final String DATABASE_NAME = "books.db";
	private static final int DATABASE_VERSION = 1;

	private final SQLiteOpenHelper helper;
	private SQLiteDatabase db;

	public MyDB(Context context) {
		helper = new SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				// All columns are TEXT apart from the autoincrement _id, so the level, date and
				// book id of a Book are stored as the strings they already are.
				db.execSQL("CREATE TABLE Registration (_id INTEGER PRIMARY KEY AUTOINCREMENT, Name TEXT, Age TEXT, Location TEXT)");
				db.execSQL("CREATE TABLE Drafts (_id INTEGER PRIMARY KEY AUTOINCREMENT, BookId TEXT, Category TEXT, Level TEXT, Language TEXT, Date TEXT, Name TEXT)");
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		};
	}

	public void open() {
		db = helper.getWritableDatabase();
	}

	/**
	 * Closing the helper closes the database that open() returned, so this instance needs open()
	 * again before any further use.
	 */
	public void close() {
		helper.close();
	}

	public long insertRegsitrationDetails(String name, String age, String location) {
		ContentValues values = new ContentValues();
		values.put("Name", name);
		values.put("Age", age);
		values.put("Location", location);
		// Gives the new row's _id, or -1 when SQLite rejects the insert.
		return db.insert("Registration", null, values);
	}

	public Cursor getRegistrationDetails() {
		return db.query("Registration", null, null, null, null, null, null);
	}

	/**
	 * Stores a bookmarked book.
	 */
	public long insertDraftDetails(Book book) {
		ContentValues values = new ContentValues();
		values.put("BookId", book.getBookId());
		values.put("Category", book.getCategory());
		values.put("Level", book.getLevel());
		values.put("Language", book.getLang());
		values.put("Date", book.getDate());
		values.put("Name", book.getName());
		// The table has no unique key, so each call adds a row, even when the same book is
		// inserted twice.
		return db.insert("Drafts", null, values);
	}

	/**
	 * Returns every bookmarked row in one unfiltered, unordered query; the caller owns the Cursor.
	 */
	public Cursor getDraftDetails() {
		return db.query("Drafts", null, null, null, null, null, null);
	}
}
