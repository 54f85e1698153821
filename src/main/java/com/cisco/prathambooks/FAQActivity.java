/*
 * Shows a fixed list of five questions in an expandable list, each opening to one answer. The
 * questions go into one public static list, and the answers into another that holds one
 * single-item list per question. Both lists are filled before the adapter is created and set on
 * the view.
 */
package com.cisco.prathambooks;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.cisco.prathambooks.adapters.ExpandableListAdapter;
import com.cisco.prathambooks.models.FAQModel;

import java.util.ArrayList;

public class FAQActivity extends Activity {

	private ListView listView;
	private static final String ARG_SECTION_NUMBER = "section_number";
	/**
	 * Public and static, so these lists belong to the class rather than to one screen and keep
	 * their content between launches; the group at index i is answered by the child list at index
	 * i.
	 */
	public static ArrayList<String> arrGroupElements=new ArrayList<String>();
	public static final ArrayList<ArrayList<String>> arrChildElements=new  ArrayList<ArrayList<String>>();
	private ArrayList<FAQModel> listtable=new ArrayList<FAQModel>();
	Activity activity;
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.faq);
		activity=this;

		ExpandableListView exp = (ExpandableListView) findViewById(R.id.explist);
		// the static lists outlive the activity, so start from empty ones
		arrGroupElements.clear();
		arrChildElements.clear();
		//Adding items to Expandable ListView Group Elements
		arrGroupElements.add("How do I choose a book for reading ?");		
		arrGroupElements.add("Can I share these books with my friends ?");
		arrGroupElements.add("I want to read the same book in my mother tongue, is that possible ?");
		arrGroupElements.add("Am I paying money to read books on this application ?");
		arrGroupElements.add("I love these books and want to gift to my friend for his birthday. Where can I buy it ?");



		//Adding items to Expandable List View Child Elements

		ArrayList<String> temp11=new ArrayList<String>();
		temp11.add("Storyleaf stories come in four reading levels, as seen below. Once you choose your language, choose a book that fits the reading level of your child. You can also go up or go down a reading level basis your child's comfort of reading.");
		// Child lists must be added in the same order as the questions above; adding or removing a
		// question without its answer shifts every later answer onto the wrong question.
		arrChildElements.add(temp11);

		
		ArrayList<String> temp13=new ArrayList<String>();
		temp13.add("Ofcourse. You can ask your friends to download this app from Google Play Store and even they can read as many books as they want. You can also sit together and read books on any phone as long as you have the app installed on the phone.");
		arrChildElements.add(temp13);
		
		ArrayList<String> temp14=new ArrayList<String>();
		temp14.add("Yes. Change the language tab on the main page and look for the same book in the language you want. In case the same book is not available, which could happen, you can choose another book of the same level and still read \uf04a");
		arrChildElements.add(temp14);
		
		
		ArrayList<String> temp15=new ArrayList<String>();
		temp15.add("No. We bring these books to you for Free. Yes sometimes the good things in life can be free too :)");
		arrChildElements.add(temp15);
		
		ArrayList<String> temp16=new ArrayList<String>();
		temp16.add("You can buy these books and many more at http://store.example/estore/. Happy Reading!");
		arrChildElements.add(temp16);
		// Create an Adapter object
		ExpandableListAdapter mAdapter = new ExpandableListAdapter(this);
		exp.setAdapter(mAdapter);

		
		
	}





}
