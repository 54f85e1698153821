/*
 * Shows the text of a push notification by parsing the "com.parse.Data" extra as JSON and putting
 * its "alert" value in the text view. If parsing fails or there is no alert, the view keeps its
 * layout text.
 */
package com.cisco.prathambooks;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

public class PushNoti extends Activity {	 

	
		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.updates);
			Intent intent=getIntent();
			String jsonData=intent.getExtras().getString("com.parse.Data");
			JSONObject jobj=null;
			try {
				jobj = new JSONObject(jsonData);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			if(jobj!=null&&jobj.has("alert"))
			{
				TextView tv=(TextView) findViewById(R.id.textView1);
				try {
					tv.setText(jobj.getString("alert"));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}

}
