/*
 * Shows a grid of four filter dropdowns (location, title, level, language), each paired with an
 * icon. onCreate builds the two parallel lists in prepareList and hands them to AnalysisAdapter,
 * which backs the GridView.
 */
package com.cisco.prathambooks;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.GridView;

import com.cisco.prathambooks.adapters.AnalysisAdapter;

import java.util.ArrayList;

@SuppressLint("NewApi")
public class AnalysisActivity extends ActionBarActivity {
	
	private AnalysisAdapter mAdapter;
	private GridView gridView;
	Activity activity;
	private ArrayList<String[]> listDropdown;
	private ArrayList<Integer> listIcon;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_analysis);
		activity = this;

		// Must run before the adapter is built, because the adapter receives listDropdown and
		// listIcon and both are null until this call.
		prepareList();
		
		mAdapter = new AnalysisAdapter(this,listDropdown,listIcon);
		gridView = (GridView) findViewById(R.id.analysisGridView);
		gridView.setAdapter(mAdapter);
	}
	


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// No menu is inflated, yet returning true still lets the options menu be shown.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {

		default:
			// No item ids are handled here, so every selection goes to the superclass.
			return super.onOptionsItemSelected(item);
		}
	}
	
	public void prepareList()
	{

		// Icons are added in the same order as the dropdown arrays, so index i of listIcon belongs
		// to index i of listDropdown.
		listIcon = new ArrayList<Integer>();
		listIcon.add(R.drawable.location);
		listIcon.add(R.drawable.title);
		listIcon.add(R.drawable.level);
		listIcon.add(R.drawable.language);
		
		// The first entry of each array is a prompt rather than a real choice.
		String list1[] = {"Select loc","Bangalore", "Delhi", "Mumbai"};
		String list2[] = {"Select title","Takloo", "Happy Maths", "Haircut"};
		String list3[] = {"Select level","level 1", "level 2", "level 3"};
		String list4[] = {"Select lang","English", "Hindi", "Kannada", "Telugu","Urdu","Marathi"};

		
		listDropdown = new ArrayList<String[]>();
		listDropdown.add(list1);
		listDropdown.add(list2);
		listDropdown.add(list3);
		listDropdown.add(list4);
		
	}

	

}
