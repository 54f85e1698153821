package com.cisco.prathambooks;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.cisco.prathambooks.data.MyDB;
import com.parse.ParsePushBroadcastReceiver;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the splash screen on a separate thread used as an
 * hour glass. Once the timer is up (or the screen is touched),
 * the splash Activity finishes and starts the dashboard for
 * registered users, or the login screen otherwise.
 */
public class Splash extends Activity {
	Context context;
	Activity activity;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		requestWindowFeature(Window.FEATURE_PROGRESS);
		setContentView(R.layout.activity_splash);
		activity = this;
		context = getApplicationContext();
		// Toasts the pushes that arrive while the splash lives.
		receiver = new pushReceiver();
		registerReceiver(receiver, new IntentFilter(ParsePushBroadcastReceiver.ACTION_PUSH_RECEIVE),
				RECEIVER_NOT_EXPORTED);
		final Splash splash = this;
		mSplashThread = new Thread() {
			@Override
			public void run() {
				try {
					// Here "this" is the thread, so the notifyAll in onTouchEvent ends this 3000
					// ms wait early.
					synchronized (this) {
						// Wait given time
						wait(3000);
					}
				} catch (InterruptedException ex) {
				}

				// Finishing before the next screen starts means Back does not return to the
				// splash.
				finish();

				Intent intent = new Intent();

				// here, use an intent to start new
				// Activity
				MyDB dba = new MyDB(activity);
				dba.open();

				// Any registration row leads to the dashboard. A null cursor or zero rows leads to
				// login.
				Cursor cur_registration = dba.getRegistrationDetails();
				if (cur_registration != null) {
					if (cur_registration.getCount() != 0) {
						intent.setClass(splash, DashboardActivity.class);
					} else {
						intent.setClass(splash, LoginActivity.class);
					}
					cur_registration.close();
				} else {
					intent.setClass(splash, LoginActivity.class);
				}
				dba.close();

				startActivity(intent);
			}
		};

		// A daemon thread does not keep the process alive on its own.
		mSplashThread.setDaemon(true);
		mSplashThread.start();

	}

	public Thread mSplashThread;
	pushReceiver receiver;

	@Override
	protected void onDestroy() {
		unregisterReceiver(receiver);
		super.onDestroy();
	}

	/**
	 * Processes splash screen touch events
	 */
	@Override
	public boolean onTouchEvent(MotionEvent evt) {
		if (evt.getAction() == MotionEvent.ACTION_DOWN) {
			// notifyAll is legal only while holding the thread's monitor; otherwise it throws
			// IllegalMonitorStateException.
			synchronized (mSplashThread) {
				mSplashThread.notifyAll();
			}
		}
		return true;
	}

	/**
	 * Toasts the raw extras, then the "alert" field of the Parse data.
	 */
	public class pushReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			Bundle extras = intent.getExtras();
			Toast.makeText(context, extras + "", Toast.LENGTH_LONG).show();

			String message = "";
			if (extras != null) {
				message = extras.getString("com.parse.Data");
			}
			// If extras are null, message is "", and the JSONObject constructor throws a
			// JSONException that is caught below.
			try {
				Toast.makeText(context,
						new JSONObject(message).getString("alert"),
						Toast.LENGTH_LONG).show();

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

}
