/*
 * Fragment counterpart of BaseActivity. It inflates fragment_base with the same title bar, buttons
 * and content frame, and exposes them as protected fields. Unlike the activity, it does not
 * redirect subclass layouts. Subclasses call super.onCreateView and then add their own views to
 * mContentView. The view fields stay null until onCreateView has run.
 */
package com.dalsabex.visualintercom.ui.base;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalsabex.visualintercom.R;

public class BaseFragment extends Fragment {
	protected Context mCtx = null;
	protected LinearLayout mRootView = null;
	protected ViewGroup mTitleBarLayout = null;
	protected FrameLayout mContentView = null;
	protected TextView mTitleTv = null;
	protected Button mLeftBtn = null;
	protected Button mRightBtn = null;

	protected Handler mHandler = new Handler();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Captured once in onCreate, while the fragment is attached, so that later code has a
		// Context.
		mCtx = getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the framework attaches the returned view to the container
		// itself.
		LinearLayout baseFragmentLayout = (LinearLayout) inflater.inflate(R.layout.fragment_base, container, false);
		mRootView = (LinearLayout) baseFragmentLayout.findViewById(R.id.rootview);
		mTitleBarLayout = (ViewGroup) baseFragmentLayout.findViewById(R.id.base_titlebar);
		mContentView = (FrameLayout) baseFragmentLayout.findViewById(R.id.base_content);

		mTitleTv = (TextView) baseFragmentLayout.findViewById(R.id.base_center_title);
		mLeftBtn = (Button) baseFragmentLayout.findViewById(R.id.base_left_button);
		mRightBtn = (Button) baseFragmentLayout.findViewById(R.id.base_right_button);

		// Subclasses should fill mContentView after calling super, then return this same layout.
		return baseFragmentLayout;
	}
}
