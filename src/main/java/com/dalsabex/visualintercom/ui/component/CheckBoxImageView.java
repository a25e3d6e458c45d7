/*
 * An image view that shows one of three checkbox backgrounds (all, some, none) and remembers which
 * one is set; the starting state can come from a style attribute.
 */
package com.dalsabex.visualintercom.ui.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.dalsabex.visualintercom.R;

public class CheckBoxImageView extends ImageView {
	public static final int ALL = 0;
	public static final int SOME = 1;
	public static final int NO= 2;
	private int mStatus = NO;
	
	public CheckBoxImageView(Context context, AttributeSet attrs, int defStyle) {
		// Reads the first attribute of the CustomCheckBox styleable, defaulting to NO, and
		// recycles the array after use.
		super(context, attrs);		
		TypedArray typedArray = context.obtainStyledAttributes(attrs,
				R.styleable.CustomCheckBox, defStyle, 0);
		int type = typedArray.getInt(0, NO);
		setBackGroundType(type);
		typedArray.recycle();
	}
	
	public CheckBoxImageView(Context context) {
		// Chains through the two-argument constructor, so every path uses customCheckBoxStyle as
		// the default style attribute.
		this(context, null);
	}

	public CheckBoxImageView(Context context, AttributeSet attrs) {
		this(context, attrs, R.attr.customCheckBoxStyle);
	}

	/**
	 * Maps a state to its background; any value other than 0, 1 or 2 is stored and drawn as NO.
	 */
	private void setBackGroundType(int type) {
		switch(type) {
		case ALL:
			mStatus = ALL;
			setBackgroundResource(R.drawable.list_checkbox_btn_sel);
			break;
		case SOME:
			mStatus = SOME;
			setBackgroundResource(R.drawable.list_rabiobox_btn_sel);
			break;
		case NO:
			mStatus = NO;
			setBackgroundResource(R.drawable.list_checkbox_btn);
			break;
		default:
			mStatus = NO;
			setBackgroundResource(R.drawable.list_checkbox_btn);
			break;
		}
	}
	
	public int getCheckBoxType(){
		return mStatus;
	}
	/**
	 * 
	 * @param buttonType 0: 全选，1: 部分选；2: 全不选
	 */
	public void setCheckBoxType(int buttonType){
		setBackGroundType(buttonType);
	}
}
