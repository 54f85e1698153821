/*
 * An ImageView whose background is a looping AnimationDrawable, started when the view's message
 * queue runs the posted Starter.
 */
package com.cisco.prathambooks.utils;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CustomImage extends ImageView{
	private final Integer FRAME_SPEED = 200;
	AnimationDrawable animation = new AnimationDrawable();
	
	public CustomImage(Context context,AttributeSet attrs) {
		super(context,attrs);
		animation.setOneShot(false); //if true, it will only play once.
		setBackgroundDrawable(animation);
		// Posting defers start until after construction, once the drawable is already set as the
		// background.
		post(new Starter());
	}
	
	class Starter implements Runnable{
		@Override
		public void run() {
			animation.start();
		}
	}
}
