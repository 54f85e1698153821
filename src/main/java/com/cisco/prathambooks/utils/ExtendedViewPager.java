/*
 * Only the (Context, AttributeSet) constructor exists, so this pager can be created only by
 * inflating a layout.
 */
package com.cisco.prathambooks.utils;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The page pager that ac_image_pager inflates.
 */
public class ExtendedViewPager extends ViewPager {

	public ExtendedViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
