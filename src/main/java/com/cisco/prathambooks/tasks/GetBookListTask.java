/*
 * Fetches the book list in the background and hands it to the list screen. onPreExecute shows a
 * progress dialog on the activity, and doInBackground calls Dao.getJsonData on a worker thread.
 * onPostExecute, back on the UI thread, dismisses the dialog and passes a non-null result to the
 * static BookListActivity.prepareList.
 */
package com.cisco.prathambooks.tasks;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.cisco.prathambooks.BookListActivity;
import com.cisco.prathambooks.dao.Dao;

import org.json.JSONException;
import org.json.JSONObject;

public class GetBookListTask extends AsyncTask<String, Integer, JSONObject> {
	private ProgressDialog progressDialog;
	private String requesType=null;
	private Context mContext=null;
	private Activity activityObj=null;
	public static int flagforupdate=0;

	public GetBookListTask(Activity activity,Context ctx) {
		this.activityObj = activity;
		this.mContext = ctx;
	}
	
	@Override
    protected JSONObject doInBackground(String... params) {
		JSONObject jo=null;
		this.requesType=params[0];
		// Only the request type "BookList", in any case, triggers a fetch; any other type leaves
		// jo null. params must hold at least one element.
		if(this.requesType.equalsIgnoreCase("BookList")){
			jo= Dao.getJsonData(this.mContext,"BookList","BookList");
		}
		
		return jo;
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		progressDialog = new ProgressDialog(activityObj);
		progressDialog.setMessage("Loading...");
        progressDialog.show();
	}
	
	@Override
	protected void onPostExecute(JSONObject result) {
		progressDialog.dismiss();
		if(result != null){
			try {
				BookListActivity.prepareList(result);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}else if(requesType.equalsIgnoreCase("Register")){
			Toast.makeText(this.mContext,"SUCCESSFULLY REGISTERED", Toast.LENGTH_LONG).show();
		}else{
			Toast.makeText(this.mContext,"Network Error", Toast.LENGTH_LONG).show();
		}
	}
	
}
