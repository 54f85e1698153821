/*
 * Checks a login in the background and opens the dashboard on success. onPreExecute shows a
 * progress dialog. doInBackground builds a login query path from params[0] and params[1] and sends
 * it with Dao.setJsonData. onPostExecute dismisses the dialog and starts DashboardActivity only
 * when the reply equals "success", ignoring case.
 */
package com.cisco.prathambooks.tasks;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.cisco.prathambooks.DashboardActivity;
import com.cisco.prathambooks.dao.Dao;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class RegisterDetailsTask extends
		AsyncTask<String, Integer, String> {
	private ProgressDialog progressDialog;
	private String requesType = null;
	
	private Context mContext = null;
	private Activity activityObj = null;
	

	public RegisterDetailsTask(Activity activity, Context ctx) {
		this.activityObj = activity;
		this.mContext = ctx;
	}

	@Override
	protected String doInBackground(String ... params) {
		String username=params[0];
	    String pass=params[1];
		
		Log.v("requesttype", "" + requesType);
		
			// Both values are URL-encoded so characters such as '&', '=' or spaces cannot split
			// the query; for example "a b&c" becomes "a+b%26c".
			String temp="login?empID="+encode(username)+"&password="+encode(pass);
			return Dao.setJsonData(this.mContext, temp,
					 pass);
	
	}

	// Escapes a value for use as a query parameter; null stays as the text "null"
	private static String encode(String value) {
		if (value == null) {
			return null;
		}
		try {
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return value;
		}
	}

	@Override
	protected void onPostExecute(String s) {
		progressDialog.dismiss();
		if (s != null&&(s.equalsIgnoreCase("success"))) {
			Log.v(" url","response :"+s);
			activityObj.startActivity(new Intent(activityObj, DashboardActivity.class));

		}else{
			Toast toast = Toast.makeText(activityObj.getApplicationContext(), "Wrong Credentials/Network Error",
					Toast.LENGTH_LONG);
			toast.show();
		}
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		progressDialog = new ProgressDialog(activityObj);
		progressDialog.setMessage("Loading...");
		progressDialog.show();
	}

}
