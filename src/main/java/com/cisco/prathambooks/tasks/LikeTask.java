/*
 * Sends a JSON payload, params[1], through Dao.setJsonData in the background, with the request
 * type in params[0], and reports the outcome with a toast. For any request type other than "Like",
 * a non-null result also calls the static LoginActivity.moveAhead.
 */
package com.cisco.prathambooks.tasks;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.cisco.prathambooks.LoginActivity;
import com.cisco.prathambooks.dao.Dao;

public class LikeTask extends AsyncTask<String, Integer, String> {
	private ProgressDialog progressDialog;
	private String requesType=null;
	private String json1=null;
	private Context mContext=null;
	private Activity activityObj=null;

	public LikeTask(Activity activity,Context ctx) {
		this.activityObj = activity;
		this.mContext = ctx;
	}
	
	@Override
    protected String doInBackground(String... params) {
		// Starts as an empty string, not null, so a type other than "Like" or "UserInfo" skips the
		// call. onPostExecute then treats it as success: it calls moveAhead and shows "Success".
		String jo="";
		this.requesType=params[0];
		this.json1=params[1];
		if(this.requesType.equalsIgnoreCase("Like")){
			jo= Dao.setJsonData(this.mContext,this.json1,"Like");
		}else if(this.requesType.equalsIgnoreCase("UserInfo")){
			jo= Dao.setJsonData(this.mContext,this.json1,"UserInfo");
		}
		
		return jo;
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
	
	@Override
	protected void onPostExecute(String result) {
		if(result != null){
			if(!requesType.equalsIgnoreCase("Like")){
				LoginActivity.moveAhead();
			}
			Toast.makeText(this.mContext,"Success", Toast.LENGTH_LONG).show();
		}else{
			Toast.makeText(this.mContext,"Network Error", Toast.LENGTH_LONG).show();
		}
	}
	
}
