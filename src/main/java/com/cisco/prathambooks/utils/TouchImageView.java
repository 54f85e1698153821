package com.cisco.prathambooks.utils;

import android.content.Context;
import android.widget.ImageView;

/**
 * One page of the image pager.
 */
public class TouchImageView extends ImageView {

	public TouchImageView(Context context) {
		super(context);
	}
}
