/*
 * Registers a reader or lets them skip, and stores a generated user id in default shared
 * preferences either way. Skip saves the id and opens the dashboard. Submit checks the form, saves
 * the name, age group and location to the local database, and sends the same details with the id
 * as JSON through LikeTask. The location is read once at creation, and the GPS client is connected
 * in onStart and disconnected in onStop.
 */
package com.cisco.prathambooks;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.cisco.prathambooks.data.MyDB;
import com.cisco.prathambooks.tasks.LikeTask;
import com.cisco.prathambooks.utils.GPSTracker;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends Activity{
	EditText name;
	EditText email;
	CheckBox age5;
	CheckBox age10;
	CheckBox age15;
	Button submit;	
	private GPSTracker gpsTracker;
	/**
	 * Static so that moveAhead, which is also static, can start the dashboard from the last
	 * created login screen.
	 */
	static Activity activity;
	Location location;
	public static void setUserId(String userId,Context context) 
	{
		SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = sharedPref.edit();
		editor.putString("userId", userId);
		editor.commit();
	}
	/**
	 * Returns an empty string when no id has been saved yet.
	 */
	public static String getUserId(Context context)
	{
		SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
		String defaultValue = "";
		String user = sharedPref.getString("userId", defaultValue);
		return user;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register);
		activity=this;
		submit=(Button)findViewById(R.id.submit);
		name=(EditText)findViewById(R.id.editText2);
		email=(EditText)findViewById(R.id.editText1);
		age5=(CheckBox)findViewById(R.id.age5);
		age10=(CheckBox)findViewById(R.id.age10);
		age15=(CheckBox)findViewById(R.id.age15);
		final Random rand=new Random();
		TextView skip=(TextView)findViewById(R.id.skip);


		skip.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The id is "random" followed by a number from 0 to 999999999, for example
				// random42.
				setUserId("random"+rand.nextInt(1000000000), getApplicationContext()) ;
				Intent i= new Intent(getApplicationContext(),DashboardActivity.class);
				startActivity(i);

			}
		});
		gpsTracker= new GPSTracker(getApplicationContext());
		// Read once here and captured by the submit handler, so a location found later is not
		// used; this local hides the field of the same name.
		final Location location=GPSTracker.getLocation();
		submit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {  
				// Requires a non-empty name and email and at least one checked age box.
				if((name.getText().length()!=0)&&(email.getText().length()!=0)&&(age5.isChecked()||age10.isChecked()|| age15.isChecked()))
				{


					setUserId("random"+rand.nextInt(1000000000), getApplicationContext()) ;
					MyDB dba=new MyDB(getApplicationContext());
					dba.open();
					String age;
					// If several boxes are checked, the first wins in the order 5, 10, 15; with
					// age10 and age15 both checked, age10's label is used.
					if(age5.isChecked())
						age=age5.getText().toString();
					else if(age10.isChecked())
						age=age10.getText().toString();
					else
						age=age15.getText().toString();

					String loc="";
					if(location!=null)
					{
						// Latitude and longitude are joined as text with nothing between them;
						// with no location, the empty string is stored and sent.
						loc=location.getLatitude()+""+location.getLongitude();
					}
					Toast.makeText(getApplicationContext(), "Thank You :)", Toast.LENGTH_LONG).show();

					dba.insertRegsitrationDetails(name.getText().toString(), age, loc);
					dba.close();
					JSONObject jobj=new JSONObject();
					try {
						jobj.put("userId", getUserId(getApplicationContext()));
						jobj.put("ageGroup", age);
						jobj.put("name", name.getText());
						jobj.put("location", loc);
						jobj.put("email", email.getText().toString());


					} catch (JSONException e) {
						e.printStackTrace();
					}
					// Sends the JSON as the second argument after the "UserInfo" label; this
					// handler starts no activity itself.
					LikeTask likeTask= new LikeTask(activity,getApplicationContext());
					likeTask.execute(new String[]{"UserInfo", jobj.toString()});

				}
				else
				{
					Toast.makeText(getApplicationContext(), "Please enter missing fields or click Skip to move ahead", Toast.LENGTH_LONG).show();
					return;
				}

			}
		});



	}


	/**
	 * Opens the dashboard through the stored static activity, so onCreate must have run first or
	 * activity is null.
	 */
	public static void moveAhead() {
		Intent i= new Intent(activity.getApplicationContext(),DashboardActivity.class);
		activity.startActivity(i);
	}


	@Override
	protected void onStart() {
		// Connect the client.
		gpsTracker.connectToApi();
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Disconnect the client.
		if (gpsTracker != null) {
			gpsTracker.disconnectToApi();
		}
	}

}
