/*
 * Holds one book's data as strings taken from the server or from the Drafts table: id, category,
 * title, date, language, level, name, page count and like count. It also holds a bookmark flag and
 * a thumbnail, given either as a URL relative to the server or as a Bitmap. BookListAdapter draws
 * the Bitmap when there is one and loads the URL otherwise. A Book named "Separator" is the
 * heading row placed before the Recommended books.
 */
package com.cisco.prathambooks.models;

import android.graphics.Bitmap;

/**
 * One book of the list, or the "Separator" placeholder row before the Recommended books.
 */
public class Book {
	private String bookId;
	private String category;
	private String title;
	private String date;
	private String lang;
	private String level;
	/**
	 * name, language and level together build the BookInfo key that opens the pager, as
	 * name__language__level.
	 */
	private String name;
	private String totalpages;
	private String noLikes;
	private String prefLoc;
	/**
	 * Starts out false; BookListAdapter sets it after storing the book, and the bookmarked list's
	 * books show as already bookmarked.
	 */
	private boolean bookmarked;
	private String thumbnailURL;
	private Bitmap thumbnail;

	public String getBookId() {
		return bookId;
	}
	public void setBookId(String bookId) {
		this.bookId = bookId;
	}
	public String getCategory() {
		return category;
	}
	public void setCategory(String category) {
		this.category = category;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getDate() {
		return date;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public String getLang() {
		return lang;
	}
	public void setLang(String lang) {
		this.lang = lang;
	}
	public String getLevel() {
		return level;
	}
	public void setLevel(String level) {
		this.level = level;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getTotalpages() {
		return totalpages;
	}
	public void setTotalpages(String totalpages) {
		this.totalpages = totalpages;
	}
	public String getNoLikes() {
		return noLikes;
	}
	public void setNoLikes(String noLikes) {
		this.noLikes = noLikes;
	}
	/**
	 * prefLoc can be set but has no getter.
	 */
	public void setPrefLoc(String prefLoc) {
		this.prefLoc = prefLoc;
	}
	public boolean isBookmarked() {
		return bookmarked;
	}
	public void setBookmarked(boolean bookmarked) {
		this.bookmarked = bookmarked;
	}
	public String getThumbnailURL() {
		return thumbnailURL;
	}
	public void setThumbnailURL(String thumbnailURL) {
		this.thumbnailURL = thumbnailURL;
	}
	public Bitmap getThumbnail() {
		return thumbnail;
	}
	public void setThumbnail(Bitmap thumbnail) {
		this.thumbnail = thumbnail;
	}
}
