/*
 * Builds the home screen: a grid of six labelled icons, a flipper that cycles two bold text
 * banners, and a push installation record tagged with the stored user id. prepareList fills
 * parallel label and icon lists that the adapter receives. The grid's click listener routes by the
 * clicked item's text to other activities, two of which share one list screen told apart by a
 * boolean extra. The static helpers supply the flipper's entry and exit slides.
 */
package com.cisco.prathambooks;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;
import android.graphics.Typeface;

import com.cisco.prathambooks.adapters.DashboardAdapter;
import com.parse.ParseInstallation;

import java.util.ArrayList;

public class DashboardActivity extends Activity {

	private DashboardAdapter mAdapter;
	private GridView gridView;
	private ArrayList<String> listLabel;
	private ArrayList<Integer> listIcon;


	Activity activity;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dashboard);
		activity=this;

		// Must run before the adapter is built below, because the adapter is given listLabel and
		// listIcon; called later, it would receive null lists.
		prepareList();
		viewflipperanimation();
		// Tags this device's push installation with the id saved by LoginActivity, or an empty
		// string if none was saved, and uploads it without blocking onCreate.
		ParseInstallation pi=ParseInstallation.getCurrentInstallation();
		pi.put("user",LoginActivity.getUserId(getApplicationContext()));
		pi.saveInBackground();
		mAdapter = new DashboardAdapter(this, listLabel, listIcon);

		gridView = (GridView) findViewById(R.id.gridView1);
		gridView.setAdapter(mAdapter);


		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() { 
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {

				// Routes by the item's text, ignoring case, so each branch must match a label in
				// prepareList; an item that matches no branch does nothing.
				if(mAdapter.getItem(position).equalsIgnoreCase("Books"))
				{
					Intent intent=new Intent(activity,BookListActivity.class);
					// Books and Bookmarked open the same list activity, and only this flag, false
					// here and true below, tells them apart.
					intent.putExtra("fromBookmarked",false);
					activity.startActivity(intent);
				}
				else if(mAdapter.getItem(position).equalsIgnoreCase("Bookmarked"))
				{
					Intent intent= new Intent(activity,BookListActivity.class);
					intent.putExtra("fromBookmarked",true);
					activity.startActivity(intent);
				}
				else if(mAdapter.getItem(position).equalsIgnoreCase("FAQs"))
				{
					Intent intent= new Intent(activity,FAQActivity.class);
					activity.startActivity(intent);
				}
				else if(mAdapter.getItem(position).equalsIgnoreCase("About Us"))
				{
					Intent intent= new Intent(activity,FeedbackActivity.class);
					activity.startActivity(intent);
				}
				else if(mAdapter.getItem(position).equalsIgnoreCase("Contact Us"))
				{
					Intent intent= new Intent(activity,ContactUsActivity.class);
					activity.startActivity(intent);    
				}
				else if(mAdapter.getItem(position).equalsIgnoreCase("Analytics"))
				{
					// The Analytics tile only shows a message and opens nothing.
					Toast.makeText(getApplicationContext(),"Only for Admin",Toast.LENGTH_LONG).show();
				}


			}
		});
	}

	

	/**
	 * Adds two centred, bold, gray text views to the flipper and cycles them using the 2000 ms
	 * slides below.
	 */
	private void viewflipperanimation() {
		ViewFlipper vf = (ViewFlipper) activity.findViewById(R.id.viewflipper);

		TextView tv=new TextView(activity);
		tv.setText("On the occassion of Literacy Day Storyleaf brings to you the Android Mobile App for stories.The app is in pilot mode and can be donwloaded from Google Play.");
		tv.setTextColor(activity.getResources().getColor(R.color.Gray));
		tv.setGravity(Gravity.CENTER_HORIZONTAL);
		tv.setTypeface(null, Typeface.BOLD);
		TextView tv1=new TextView(activity);
		tv1.setText("Now reading book gets easier effective.This app is a result of collaboration between Netcorp and Storyleaf to find an effective solution to be provided to school children.");
		tv1.setTextColor(activity.getResources().getColor(R.color.Gray));
		tv1.setTypeface(null, Typeface.BOLD);
		tv1.setGravity(Gravity.CENTER_HORIZONTAL);
		vf.addView(tv);
		vf.addView(tv1);
		vf.setInAnimation(inFromUpAnimation(2000));
		vf.setOutAnimation(outToDownAnimation(2000));
		vf.startFlipping();
	}

	/**
	 * Labels and icons are parallel lists, so index i of one goes with index i of the other: Books
	 * pairs with R.drawable.books at index 0, and Analytics with R.drawable.analytics at index 5.
	 * Adding or reordering an entry means changing both lists the same way.
	 */
	public void prepareList() {
		listLabel = new ArrayList<String>();
		// adding dashboard item labels
		listLabel.add("Books");
		listLabel.add("Bookmarked");
		listLabel.add("FAQs");
		listLabel.add("Contact Us");
		listLabel.add("About Us");
		listLabel.add("Analytics");

		listIcon = new ArrayList<Integer>();
		// adding dashboard item icons
		listIcon.add(R.drawable.books);
		listIcon.add(R.drawable.bookmarked);
		listIcon.add(R.drawable.faqs);
		listIcon.add(R.drawable.contacticon);
		listIcon.add(R.drawable.aboutus);
		listIcon.add(R.drawable.analytics);

	}

	/**
	 * Slides a view from one parent height below its place up into place, speeding up because of
	 * the accelerate interpolator; with a 400 px parent it starts at +400 px and ends at 0.
	 */
	public static Animation inFromUpAnimation(int duration)
	{
		Animation inFromUp = new TranslateAnimation(
				Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT,
				0.0f, Animation.RELATIVE_TO_PARENT, 1.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f);
		inFromUp.setDuration(duration);
		inFromUp.setInterpolator(new AccelerateInterpolator());
		return inFromUp;
	}

	/**
	 * Moves a view from its place up by one parent height, ending at -400 px for a 400 px parent,
	 * so the old banner leaves upward while the new one rises in.
	 */
	public static Animation outToDownAnimation(int duration)
	{
		Animation outToDown = new TranslateAnimation(
				Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT,
				0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, -1.0f);
		outToDown.setDuration(duration);
		outToDown.setInterpolator(new AccelerateInterpolator());
		return outToDown;
	}








}
