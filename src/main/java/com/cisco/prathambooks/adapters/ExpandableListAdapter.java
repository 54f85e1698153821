/*
 * Serves an expandable list straight from FAQActivity's static lists. Group i is question i of
 * arrGroupElements, and its children are the answers in arrChildElements at index i. Nothing is
 * copied, so each call reads the current lists, and the two lists must stay aligned by index.
 * Group and child rows are platform one-line layouts whose text the shared text() helper sets.
 */
package com.cisco.prathambooks.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.cisco.prathambooks.FAQActivity;

/**
 * The FAQ questions, each expanding to its answers, from FAQActivity's lists.
 */
public class ExpandableListAdapter extends BaseExpandableListAdapter {
	private LayoutInflater inflater;

	public ExpandableListAdapter(Context context) {
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getGroupCount() {
		return FAQActivity.arrGroupElements.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Throws when arrChildElements has fewer entries than arrGroupElements, because every
		// group index is looked up here.
		return FAQActivity.arrChildElements.get(groupPosition).size();
	}

	@Override
	public String getGroup(int groupPosition) {
		return FAQActivity.arrGroupElements.get(groupPosition);
	}

	@Override
	public String getChild(int groupPosition, int childPosition) {
		return FAQActivity.arrChildElements.get(groupPosition).get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		// The ids are plain positions, so they change whenever the static lists change and cannot
		// be declared stable.
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		return text(android.R.layout.simple_expandable_list_item_1, getGroup(groupPosition), convertView, parent);
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		return text(android.R.layout.simple_list_item_1, getChild(groupPosition, childPosition), convertView, parent);
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Answers are display-only: a child row cannot be selected or clicked.
		return false;
	}

	private View text(int layout, String text, View convertView, ViewGroup parent) {
		// Both platform layouts used here have a TextView as their root, which makes the cast hold
		// for new and recycled rows.
		TextView view = (TextView) (convertView == null ? inflater.inflate(layout, parent, false) : convertView);
		view.setText(text);
		return view;
	}
}
