package com.cisco.prathambooks;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.parse.ParsePushBroadcastReceiver;

/**
 * Parse's push receiver, with a tapped push opening PushNoti.
 */
public class PushOpenReceiver extends ParsePushBroadcastReceiver {

	@Override
	protected Class<? extends Activity> getActivity(Context context, Intent intent) {
		return PushNoti.class;
	}
}
