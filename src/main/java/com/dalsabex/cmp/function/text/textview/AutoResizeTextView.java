/*
 * Fits a TextView's text to its width by stepping the pixel text size down or up against measured
 * text bounds, capped by a size limit shared by all instances. Measurement and size-change
 * callbacks call refreshIfChanged, which refits only when the width or text differs from the last
 * fit. refitText measures through getTextSize and applies one pixel less than the size it returns.
 */
package com.dalsabex.cmp.function.text.textview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

public class AutoResizeTextView extends TextView{

	/**
	 * Static, so setMaxSize changes the cap for every instance at once.
	 */
	public static int maxSize = 30;
	private Paint mTextPaint;  
	private float mTextSize;
	private int availableTextViewWidth;
	private float finalSize;
	private int lastWidth;
	private String lastText;
	
	public AutoResizeTextView(Context context) {
		super(context);
	}
	
	public AutoResizeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public void refitText(String text){
		if(text!=null){
			//第一步获取字符最大 高度
			float size = getTextSize(text,maxSize);
			// getTextSize returns 0 before the view has a width, so the size is left as it is and
			// only the text is set.
			if (size > 1) {
				// The growing loop stops on the first size whose text reaches the available width,
				// so one pixel is taken back; a return of 18 applies 17.
				finalSize = size-1;
				setTextSize(TypedValue.COMPLEX_UNIT_PX,finalSize);
			}
			setText(text);
		}
	}
	
	/**
	 * 根据当前文本重新调整字号
	 */
	private void refresh() {
		if(getText().toString()!=null&&!getText().toString().equals("")){
			refitText(getText().toString());
		}
	}	
	
	/**
	 * 获得字符的最合适的大小
	 * @param text
	 * @param maxSize
	 * @return
	 */
	public float getTextSize(String text, float maxSize) {
		int width = getWidth();
		if (width <= 0) {
			return 0;
		}
		mTextPaint = new Paint();
		mTextPaint.set(getPaint());
		// The available width is the measured width minus both paddings and a further 50 pixels.
		availableTextViewWidth = getMeasuredWidth() - getPaddingLeft()
				- getPaddingRight() - 50;
		float[] tempt = new float[text.length()];
		Rect r = new Rect();  
		mTextPaint.getTextBounds(text, 0, text.length(), r);  
		int textWidth = r.width();
		mTextSize = getTextSize();  
		// Shrinks one pixel per step until the measured text fits or the size reaches one pixel,
		// applying each size to the view as it goes.
		while ( textWidth > availableTextViewWidth && mTextSize > 1) {  
			mTextSize--;
			mTextPaint.setTextSize(mTextSize);
			setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);  
			mTextPaint.getTextBounds(text, 0, text.length(), r); 
			textWidth = r.width();
		}  

		// Grows one pixel at a time while the text is narrower than the available width, stopping
		// once the size passes maxSize; with maxSize 30 the largest return is 31, which refitText
		// turns into 30.
		while (textWidth < availableTextViewWidth && mTextSize <= maxSize) {  
			mTextSize++; 
			mTextPaint.setTextSize(mTextSize);
			setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);  
			mTextPaint.getTextBounds(text, 0, text.length(), r);  
			textWidth = r.width();
		} 
		return mTextSize;
	}
	
	public void setTextPaintSize(float size){
		finalSize = size;
	}
	
	public void setMaxSize(int size){
		maxSize = size;
	}
	private void setLastWidth(int width){
		this.lastWidth = width;
	}
	private int getLastWidth(){
		return lastWidth;
	}
	protected void onDraw(Canvas canvas) {  
		super.onDraw(canvas);
	}  
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Refits when the width or text has changed since the last fit.
		refreshIfChanged();
	}
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		refreshIfChanged();
	}
	private void refreshIfChanged() {
		String text = getText().toString();
		// lastText is stored before refresh, so the setText inside refitText, which sees the same
		// text, does not start another fit.
		if (getWidth() != getLastWidth() || !text.equals(lastText)) {
			setLastWidth(getWidth());
			lastText = text;
			refresh();
		}
	}

}
