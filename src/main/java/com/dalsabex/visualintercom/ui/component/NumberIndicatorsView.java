/*
 * A badge that shows a count in a single centred bold text view on a rounded coloured background;
 * setNum sets the text and setStyle picks one of two colour schemes.
 */
package com.dalsabex.visualintercom.ui.component;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**<pre>
 * 数字提醒view
 * */
public class NumberIndicatorsView extends RelativeLayout {
	
	private TextView mNumberTextView; //显示数字的view

	public NumberIndicatorsView(Context context) {
		this(context, null);
	}

	public NumberIndicatorsView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Raw pixels, as is the 24 px corner radius set in setStyle.
		setMinimumWidth(48);			
		
		mNumberTextView = new TextView(context);
		mNumberTextView.setSingleLine(true);
		mNumberTextView.setPadding(8, 0, 8, 0);
		mNumberTextView.setText("");
		mNumberTextView.setTextSize(13);
		mNumberTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(CENTER_IN_PARENT);	
		
		addView(mNumberTextView, layoutParams);
	}
	
	/**
	 * Counts from 1 to 99 are shown as they are, and 100 or more as 99+; zero or a negative value
	 * returns without touching the text, so the previous count stays.
	 */
	public void setNum(int num) {
		if(num > 0 && num < 100){
			mNumberTextView.setText(String.valueOf(num));
			return;
		} else if(num >= 100) {
			mNumberTextView.setText("99+");
			return;
		}
	}
	
	/**
	 * Style 0 gives red text on white, and any other value swaps to white on red; each call builds
	 * a new background drawable.
	 */
	public void setStyle(int style) {
		int textColor, bgColor;
		if(style == 0) {
			textColor = Color.parseColor("#ca2c32");
			bgColor = Color.WHITE;
		} else {
			textColor = Color.WHITE;
			bgColor = Color.parseColor("#ca2c32");
		}
		mNumberTextView.setTextColor(textColor);
		GradientDrawable gd = new GradientDrawable();//创建drawable
		gd.setColor(bgColor);
		gd.setCornerRadius(24);
		setBackgroundDrawable(gd);
	}
	
}
