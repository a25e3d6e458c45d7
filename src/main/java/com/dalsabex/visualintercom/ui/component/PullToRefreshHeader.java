/*
 * Inflates the list_header layout into this LoadingLayout and switches its arrow, progress image
 * and tip text as PullToRefreshBase reports pull states. Each of the three state methods sets the
 * visibility of both images and the text, so any order of calls leaves a consistent header, and
 * reset is the same as the pull state.
 */
package com.dalsabex.visualintercom.ui.component;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsabex.visualintercom.R;
import com.dalsabex.visualintercom.ui.component.pulltorefresh.LoadingLayout;

/**
 * 下拉刷新头部
 * <p>
 * Uses the same header layout and texts as AutoListView (list_header): an arrow that points down
 * while pulling and up once releasing will refresh, and a turning progress image while refreshing.
 */
public class PullToRefreshHeader extends LoadingLayout {

	/**
	 * 头部样式
	 */
	public enum Style {
		/** 不显示上次刷新时间 */
		NO_TIME
	}

	private final ImageView mArrowImage;
	private final ImageView mProgressImage;
	private final TextView mTipTextView;
	private final RotateAnimation mRotateAnimation;

	public PullToRefreshHeader(Context context, Style style) {
		super(context);
		// Inflated with attachToRoot false and then added by hand, so the inflated view is this
		// layout's only child and the three ids are looked up on it.
		View header = LayoutInflater.from(context).inflate(R.layout.list_header, this, false);
		addView(header);
		mArrowImage = (ImageView) header.findViewById(R.id.channel_header_arrow_imageview);
		mProgressImage = (ImageView) header.findViewById(R.id.channel_header_progressbar);
		mTipTextView = (TextView) header.findViewById(R.id.channel_header_info1_textview);

		// Turns from 0 to 359 degrees about the image's centre every 1000 ms at a steady rate and
		// repeats without end; only the clearAnimation in showArrow stops it.
		mRotateAnimation = new RotateAnimation(0, 359,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		mRotateAnimation.setDuration(1000);
		mRotateAnimation.setInterpolator(new LinearInterpolator());
		mRotateAnimation.setRepeatCount(Animation.INFINITE);
		// Starts in the pull state, so the arrow shows pointing down and the progress image is
		// hidden before the first pull.
		reset();
	}

	@Override
	public void pullToRefresh() {
		showArrow(0);
		mTipTextView.setText(R.string.kPullDownRefresh);
	}

	@Override
	public void releaseToRefresh() {
		// A rotation of 180 turns the down arrow to point up.
		showArrow(180);
		mTipTextView.setText(R.string.kReleaseRefresh);
	}

	@Override
	public void refreshing() {
		mArrowImage.setVisibility(View.INVISIBLE);
		mProgressImage.setVisibility(View.VISIBLE);
		mProgressImage.startAnimation(mRotateAnimation);
		mTipTextView.setText(R.string.kRefreshing);
	}

	@Override
	public void reset() {
		pullToRefresh();
	}

	/**
	 * Shared by both pull states: it stops the turning progress image before hiding it, so leaving
	 * the refreshing state does not keep the animation running, then shows the arrow at the given
	 * rotation.
	 */
	private void showArrow(float rotation) {
		mProgressImage.clearAnimation();
		mProgressImage.setVisibility(View.INVISIBLE);
		mArrowImage.setVisibility(View.VISIBLE);
		mArrowImage.setRotation(rotation);
	}
}
