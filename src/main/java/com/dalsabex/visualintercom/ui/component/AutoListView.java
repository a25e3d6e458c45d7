/*
 * Extends an expandable list with a pull-down header that starts a refresh and a pull-up footer
 * that starts loading more. Scroll callbacks record which rows are visible. dispatchTouchEvent
 * uses that record to decide whether a touch began at the top or bottom edge, runs a small state
 * machine per edge from the vertical drag distance, and calls the matching listener on release.
 * changeHeaderViewByStatus and changeFooterViewByStatus turn each state into padding, text and an
 * arrow or spinner animation. Once REFRESHING or LOADING is reached, every touch is swallowed
 * until the caller invokes resetHeaderStatus or resetFooterStatus.
 */
package com.dalsabex.visualintercom.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalsabex.visualintercom.R;

/**
 * 下拉刷新、分页上拉加载更多列表
 * */
public class AutoListView extends ExpandableListView implements AbsListView.OnScrollListener {
	
	/**
	 * Header Layout
	 * */
	private LinearLayout mHeaderView;
	private TextView mHeaderTip1TextView;
	private ImageView mHeaderArrowImage;
	private ImageView mHeaderLoadingImg;
	
	/**
	 * Footer Layout
	 * */
	private LinearLayout mFooterView;
	private TextView mFooterTip1TextView;
	private ImageView mFooterArrowImage;
	private ImageView mFooterLoadingImg;
	
	/**<pre>
	 * 箭头与加载图标动画
	 * */
	private RotateAnimation mDownToUpAnimation;
	private RotateAnimation mUpToDownAnimation;
	private RotateAnimation mRotateAnimation;
	
	/**
	 * Header状态标识
	 * */
	private enum HEADER_VIEW_STATUS {PULL_REFRESH, RELEASE_REFRESH, REFRESHING, DONE};
	/**
	 * Current header state, changed by dispatchTouchEvent, onRefresh and resetHeaderStatus, then
	 * drawn by changeHeaderViewByStatus.
	 */
	private HEADER_VIEW_STATUS mHeaderViewStatus = HEADER_VIEW_STATUS.DONE;
	/**
	 * State drawn last time; compared with the current state so the arrow flips only on a
	 * PULL/RELEASE transition, not on every move event.
	 */
	private HEADER_VIEW_STATUS mHeaderViewLastStatus = HEADER_VIEW_STATUS.DONE;
	
	/**
	 * Footer states mirror the header ones, with LOADING in place of REFRESHING.
	 */
	private enum FOOTER_VIEW_STATUS {PULL_LOAD, RELEASE_LOAD, LOADING, DONE};
	private FOOTER_VIEW_STATUS mFooterViewStatus = FOOTER_VIEW_STATUS.DONE;
	private FOOTER_VIEW_STATUS mFooterViewLastStatus = FOOTER_VIEW_STATUS.DONE;
	
	/**
	 * Measured once when the view is inflated; the hidden header uses minus this value as its top
	 * padding.
	 */
	private int mHeaderViewHeight; //header实际高度
	private int mFooterViewHeight; //footer实际高度

	/**
	 * Finger travel is divided by this before it becomes padding, so a 60 px header needs a 180 px
	 * drag to be fully shown and reach the release state.
	 */
	private static final float RATIO = 3; //实际拉动和显示高度比例
	private static final int ANIMATION_DURATION = 300; //箭头动画时长
	private static final float ANIMATION_REVERSE_DEGREES = 180; //动画角度
	
	/**
	 * Y where the current gesture was first recorded at the top or bottom edge; every deltaY is
	 * measured from it, not from the previous event.
	 */
	private int mLastY; //按下或点击时触摸的屏幕点y坐标

	private int mFirstVisibleItemIndex = 0; //屏幕中第一个可见项目序号
	private int mVisibleItemCount = 0; //屏幕中一共可见多少个条目
	/**
	 * Latest values from onScroll; the touch handler treats index 0 as the top and first == total
	 * - visible as the bottom.
	 */
	private int mTotalItemCount = 0;   //条目总数
	
	private int mScrollState = 0;
	/**
	 * Set once per gesture and cleared on UP, CANCEL or an exception; while set, they keep mLastY
	 * from being overwritten as the drag continues.
	 */
	private boolean mIsRecord = false; //mFirstVisibleItemIndex为0时点击标识
	private boolean mIsRecordAtBottom = false; //mFirstVisibleItemIndex为总条目数-屏幕中可见条目时点击标识
	
	private boolean refreshEnable = true; //刷新开启标识
	private boolean loadEnable = true;    //加载更多开启标识

    /**
     * Passed as the drag delta by onRefresh; the REFRESHING branch ignores the delta.
     */
    public static final int REFRESH = 0;
    public static final int LOAD = 1;
	
	/**<pre>
	 * 刷新接口回调对象
	 * */
	private OnRefreshListener onRefreshListener;
	private OnLoadListener onLoadListener;
	
	/**
	 * Each constructor runs init after super, so the header and footer exist before any scroll or
	 * touch callback draws them.
	 */
	public AutoListView(Context context) {
		super(context);
		init();
	}
	
	public AutoListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	
	public AutoListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}
	
	/**
	 * 设置刷新回调接口
	 * @param l OnRefreshListener对象
	 * */
	public void setOnRefreshListener(OnRefreshListener l) {
		onRefreshListener = l;
	}

    /**
	 * 设置加载更多回调接口
	 * @param l OnLoadListener对象
	 * */
    public void setOnLoadListener(OnLoadListener l) {
        onLoadListener = l;
    }
    
    public boolean isRefreshEnable() {
    	return refreshEnable;
    }
    
    public void setRefreshEnable(boolean refreshEnable) {
    	// Acts only on a real change, so enabling twice does not add a second header; re-enabling
    	// inflates a fresh header and replaces all the header view references.
    	if(this.refreshEnable != refreshEnable) {
    		this.refreshEnable = refreshEnable;
    		if(!this.refreshEnable){
    			this.removeHeaderView(mHeaderView);
    		} else {
    			setUpHeaderView();
    		}
    	}
    }

    public boolean isLoadEnable() {
        return loadEnable;
    }

    public void setLoadEnable(boolean loadEnable) {
        // Same pattern as setRefreshEnable, applied to the footer.
        if(this.loadEnable != loadEnable) {
            this.loadEnable = loadEnable;
            if(!this.loadEnable) {
                this.removeFooterView(mFooterView);
            } else {
                setFooterView();
            }
        }
    }

    /**
     * Call when the refresh work ends. While the state is REFRESHING, dispatchTouchEvent consumes
     * every event, so the list cannot scroll or be tapped until this sets DONE and hides the
     * header again.
     */
    public void resetHeaderStatus() {
        mHeaderViewStatus = HEADER_VIEW_STATUS.DONE;
        changeHeaderViewByStatus(0);
    }

    /**
     * Counterpart for the footer; LOADING blocks touches the same way until this runs.
     */
    public void resetFooterStatus() {
        mFooterViewStatus = FOOTER_VIEW_STATUS.DONE;
        changeFooterViewByStatus(0);
    }

    /**
	 * 初始化
	 * */
	private void init() {
		// Both views must be set up before the first touch, because the touch handler redraws them
		// on every event.
		createAnimation();
		setScrollListener(); //list滑动监听
		setUpHeaderView();
        setFooterView();
	}
	private void createAnimation() {
		// Half-turn flips of the arrow; setFillAfter keeps it flipped after the 300 ms run until
		// clearAnimation resets it in the DONE state.
		mDownToUpAnimation = new RotateAnimation(0, ANIMATION_REVERSE_DEGREES,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		mDownToUpAnimation.setDuration(ANIMATION_DURATION);
		mDownToUpAnimation.setFillAfter(true);//动画结束后保持当前选择
		
		mUpToDownAnimation = new RotateAnimation(180, 0,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		mUpToDownAnimation.setDuration(ANIMATION_DURATION);
		mUpToDownAnimation.setFillAfter(true);
		
		// Spinner: one linear turn per second, repeating until the view's animation is cleared.
		mRotateAnimation = new RotateAnimation(0, 359,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		mRotateAnimation.setDuration(1000);
		mRotateAnimation.setInterpolator(new LinearInterpolator());
		mRotateAnimation.setRepeatCount(Animation.INFINITE);
		mRotateAnimation.setFillAfter(true);
		mRotateAnimation.setFillBefore(true);
	}
	private void setScrollListener() {
		// The list listens to its own scrolling to keep the visible-range fields current.
		this.setOnScrollListener(this);
	}
	private void setUpHeaderView() {
		// Inflated without a parent, so it has no layout params and measureView falls back to
		// MATCH_PARENT by WRAP_CONTENT.
		mHeaderView = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.list_header, null);
		mHeaderArrowImage = (ImageView) mHeaderView.findViewById(R.id.channel_header_arrow_imageview);
		mHeaderLoadingImg = (ImageView) mHeaderView.findViewById(R.id.channel_header_progressbar);
		mHeaderTip1TextView = (TextView) mHeaderView.findViewById(R.id.channel_header_info1_textview);
		
		this.measureView(mHeaderView);
		mHeaderViewHeight = mHeaderView.getMeasuredHeight();
		
		// Negative top padding equal to its height pushes the header fully out of view; the touch
		// code later shrinks this to reveal it.
		mHeaderView.setPadding(0, mHeaderViewHeight * -1, 0, 0);
		
		this.addHeaderView(mHeaderView); //添加header到listview顶部
	}
    private void setFooterView() {
        mFooterView = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.list_footer, null);
        mFooterArrowImage = (ImageView) mFooterView.findViewById(R.id.footer_arrow_imageview);
        mFooterLoadingImg = (ImageView) mFooterView.findViewById(R.id.footer_progressbar);

        mFooterTip1TextView = (TextView) mFooterView.findViewById(R.id.footer_info1_textview);

        measureView(mFooterView);
        mFooterViewHeight = mFooterView.getMeasuredHeight();
        // Negative bottom padding hides the footer in the same way.
        mFooterView.setPadding(0, 0, 0, mFooterViewHeight * -1);

        this.addFooterView(mFooterView);
    }
	
	@Override
	 public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// These three fields are the only input to the top and bottom checks in
		// dispatchTouchEvent.
		mFirstVisibleItemIndex = firstVisibleItem;
		mVisibleItemCount = visibleItemCount;
		mTotalItemCount = totalItemCount;
	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		try {
			//刷新或加载中时Listview拦截点击事件
			if(mHeaderViewStatus == HEADER_VIEW_STATUS.REFRESHING || mFooterViewStatus == FOOTER_VIEW_STATUS.LOADING) {
				return true;
			}
			int y = (int) ev.getY(); //当前点击的屏幕坐标
			switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				//点击时整个列表在顶部 改变标识 记录按下屏幕点坐标纵轴
				if (mFirstVisibleItemIndex == 0 && !mIsRecord) {
					mIsRecord = true;
					mLastY = y;
				}
				//点击时整个列表在底部 改变标识 记录按下屏幕点坐标纵轴
				if (mFirstVisibleItemIndex == (mTotalItemCount - mVisibleItemCount) && !mIsRecordAtBottom) {
					mIsRecordAtBottom = true;
					mLastY = y;
				}
				break;
			case MotionEvent.ACTION_MOVE:
				//滚动时整个列表在顶部，改变标识
				if (mFirstVisibleItemIndex == 0 && !mIsRecord) {
					mIsRecord = true;
					mLastY = y;
				}
				//滚动时整个列表在底部，改变标识
				if (mFirstVisibleItemIndex == (mTotalItemCount - mVisibleItemCount) && !mIsRecordAtBottom) {
					mIsRecordAtBottom = true;
					mLastY = y;
				}
				//滚动时距离按下屏幕点坐标纵轴位移
				int deltaY = y - mLastY;
				//头部显示状态变换
				if (mHeaderViewStatus != HEADER_VIEW_STATUS.REFRESHING && mIsRecord && refreshEnable) {
					switch (mHeaderViewStatus) {
					case DONE:
						if (deltaY > 0) {
							mHeaderViewStatus =HEADER_VIEW_STATUS. PULL_REFRESH;
						}
						break;
					case PULL_REFRESH:
						if (deltaY < 0) {
							mHeaderViewStatus = HEADER_VIEW_STATUS.DONE;
							break;
						}
						if (deltaY / RATIO >= mHeaderViewHeight) {
							mHeaderViewStatus = HEADER_VIEW_STATUS.RELEASE_REFRESH;
						}
						break;
					case RELEASE_REFRESH:
						if (deltaY < 0) {
							mHeaderViewStatus = HEADER_VIEW_STATUS.DONE;
							break;
						}
						if (deltaY / RATIO < mHeaderViewHeight) {
							mHeaderViewStatus = HEADER_VIEW_STATUS.PULL_REFRESH;
						}
						break;
					}
				}
                //尾部显示状态变换
                if(mFooterViewStatus != FOOTER_VIEW_STATUS.LOADING && mIsRecordAtBottom && loadEnable) {
                    switch (mFooterViewStatus) {
                        case DONE:
                            if (deltaY < 0) {
                                mFooterViewStatus = FOOTER_VIEW_STATUS.PULL_LOAD;
                            }
                            break;
                        case PULL_LOAD:
                            if (deltaY > 0) {
                                mFooterViewStatus = FOOTER_VIEW_STATUS.DONE;
                                break;
                            }
                            if (Math.abs(deltaY / RATIO) >= mFooterViewHeight) {
                                mFooterViewStatus = FOOTER_VIEW_STATUS.RELEASE_LOAD;
                            }
                            break;
                        case RELEASE_LOAD:
                            if (deltaY > 0) {
                                mFooterViewStatus = FOOTER_VIEW_STATUS.DONE;
                                break;
                            }
                            if (Math.abs(deltaY / RATIO) < mFooterViewHeight) {
                                mFooterViewStatus = FOOTER_VIEW_STATUS.PULL_LOAD;
                            }
                            break;
                        default:
                            break;
                    }
                }
				break;
			// Release decides the outcome: a pull short of the threshold snaps back to DONE, and a
			// release past it enters REFRESHING or LOADING and calls the listener once.
			case MotionEvent.ACTION_UP:
				//头部拉动引起状态变换
				if (mHeaderViewStatus != HEADER_VIEW_STATUS.REFRESHING) {
					switch (mHeaderViewStatus) {
						case DONE:
							break;
						case PULL_REFRESH:
							mHeaderViewStatus = HEADER_VIEW_STATUS.DONE;
							break;
						case RELEASE_REFRESH:
                            if(onRefreshListener == null) {
                                mHeaderViewStatus = HEADER_VIEW_STATUS.DONE;
                                // This exception is caught by the handler below, which prints it
                                // and redraws. The header is already back to DONE and the event
                                // still goes to super.
                                throw new Exception("没有设置回调  (ChannelListViewCallback is NULL)");
                            }
							// The state is set before the callback, so a listener that calls
							// resetHeaderStatus synchronously still ends in DONE.
							mHeaderViewStatus = HEADER_VIEW_STATUS.REFRESHING;
							onRefreshListener.onRefreshAction();
							break;
					}
				}
                // 底部拉动引起状态变换
                if(mFooterViewStatus != FOOTER_VIEW_STATUS.LOADING ) {
                    switch (mFooterViewStatus) {
                        case DONE:
                            break;
                        case PULL_LOAD:
                            mFooterViewStatus = FOOTER_VIEW_STATUS.DONE;
                            break;
                        case RELEASE_LOAD:
                            if(onLoadListener == null) {
                                mFooterViewStatus = FOOTER_VIEW_STATUS.DONE;
                                // Same as the header case: the status is reset before throwing,
                                // and the handler prints the exception and redraws.
                                throw new Exception("没有设置回调  (ChannelListViewCallback is NULL)");
                            }
                            mFooterViewStatus = FOOTER_VIEW_STATUS.LOADING;
                            onLoadListener.onLoadMoreAction();
                            break;
                    }
                }
				//发起下拉改变状态
				mIsRecord = false;
                mIsRecordAtBottom = false;
				break;
			case MotionEvent.ACTION_CANCEL:
				// Unreachable while REFRESHING or LOADING because of the early return, so only an
				// unfinished pull is discarded.
				mHeaderViewStatus = HEADER_VIEW_STATUS.DONE;
				mFooterViewStatus = FOOTER_VIEW_STATUS.DONE;
				mIsRecord = false;
				mIsRecordAtBottom = false;
				break;
			}
			//刷新头部显示状态
			changeHeaderViewByStatus(y - mLastY);
            changeFooterViewByStatus(y - mLastY);
		} catch (Exception e) {
			// Any exception, including one thrown by a listener, returns active edges to DONE and
			// hides both views, so the list does not stay locked.
			e.printStackTrace();
			if (mHeaderViewStatus == HEADER_VIEW_STATUS.REFRESHING) {
				mHeaderViewStatus = HEADER_VIEW_STATUS.DONE;
			}
			if (mFooterViewStatus == FOOTER_VIEW_STATUS.LOADING) {
				mFooterViewStatus = FOOTER_VIEW_STATUS.DONE;
			}
			mIsRecord = false;
			mIsRecordAtBottom = false;
			changeHeaderViewByStatus(0);
			changeFooterViewByStatus(0);
		}
		// Reached for every event not swallowed above, so normal scrolling and row clicks keep
		// working during a pull.
		return super.dispatchTouchEvent(ev);
	}

	//刷新头部显示状态
	private synchronized void changeHeaderViewByStatus(int deltaYY) {
		switch (mHeaderViewStatus) {
		case DONE:
			mHeaderArrowImage.setVisibility(View.VISIBLE);
			mHeaderLoadingImg.setVisibility(View.INVISIBLE);
			mHeaderLoadingImg.clearAnimation();
			mHeaderArrowImage.clearAnimation();
			mHeaderView.setPadding(0, mHeaderViewHeight * -1, 0, 0);
			break;
		case PULL_REFRESH:
			mHeaderArrowImage.setVisibility(View.VISIBLE);
			mHeaderLoadingImg.setVisibility(View.INVISIBLE);
			mHeaderTip1TextView.setText(R.string.kPullDownRefresh);
			mHeaderView.setPadding(0, (int) (mHeaderViewHeight * -1 + deltaYY / RATIO), 0, 0);
			
			// Flips back only when coming from RELEASE_REFRESH, so repeated move events in the
			// same state leave a running animation alone.
			if (HEADER_VIEW_STATUS.RELEASE_REFRESH == mHeaderViewLastStatus) {
				mHeaderArrowImage.clearAnimation();
				mHeaderArrowImage.startAnimation(mUpToDownAnimation);
			}
			break;
		case RELEASE_REFRESH:
			mHeaderArrowImage.setVisibility(View.VISIBLE);
			mHeaderLoadingImg.setVisibility(View.INVISIBLE);
			mHeaderTip1TextView.setText(R.string.kReleaseRefresh);
			mHeaderView.setPadding(0, (int) (mHeaderViewHeight * -1 + deltaYY / RATIO), 0, 0);
			
			if (HEADER_VIEW_STATUS.PULL_REFRESH == mHeaderViewLastStatus) {
				mHeaderArrowImage.clearAnimation();
				mHeaderArrowImage.startAnimation(mDownToUpAnimation);
			}
			break;
		case REFRESHING:
			mHeaderArrowImage.setVisibility(View.INVISIBLE);
			mHeaderLoadingImg.setVisibility(View.VISIBLE);
			mHeaderTip1TextView.setText(R.string.kRefreshing);
			mHeaderArrowImage.clearAnimation();
			mHeaderView.setPadding(0, 0, 0, 0);
			mHeaderLoadingImg.clearAnimation();
			mHeaderLoadingImg.startAnimation(mRotateAnimation);
			break;
		}
		mHeaderViewLastStatus = mHeaderViewStatus;
	}
    //刷新尾部显示状态
    private synchronized void changeFooterViewByStatus(int deltaYY) {

        switch (mFooterViewStatus) {
            case DONE:
                mFooterArrowImage.setVisibility(View.VISIBLE);
                mFooterLoadingImg.setVisibility(View.INVISIBLE);
                mFooterLoadingImg.clearAnimation();
                mFooterArrowImage.clearAnimation();
                mFooterView.setPadding(0, 0, 0, mFooterViewHeight * -1);
                break;
            case PULL_LOAD:
                mFooterArrowImage.setVisibility(View.VISIBLE);
                mFooterLoadingImg.setVisibility(View.INVISIBLE);
                mFooterTip1TextView.setText(R.string.kPullUpLoad);
                mFooterView.setPadding(0, 0, 0, (int) (mFooterViewHeight * -1 - deltaYY / RATIO));

                if (FOOTER_VIEW_STATUS.RELEASE_LOAD == mFooterViewLastStatus) {
                    mFooterArrowImage.clearAnimation();
                    mFooterArrowImage.startAnimation(mUpToDownAnimation);
                }
                break;
            case RELEASE_LOAD:
                mFooterArrowImage.setVisibility(View.VISIBLE);
                mFooterLoadingImg.setVisibility(View.INVISIBLE);
                mFooterTip1TextView.setText(R.string.kReleaseLoad);
                mFooterView.setPadding(0, 0, 0, (int) (mFooterViewHeight * -1 - deltaYY / RATIO));

                if (FOOTER_VIEW_STATUS.PULL_LOAD == mFooterViewLastStatus) {
                    mFooterArrowImage.clearAnimation();
                    mFooterArrowImage.startAnimation(mDownToUpAnimation);
                }
                break;
            case LOADING:
                mFooterArrowImage.setVisibility(View.INVISIBLE);
                mFooterLoadingImg.setVisibility(View.VISIBLE);
                mFooterTip1TextView.setText(R.string.kListLoading);
                mFooterArrowImage.clearAnimation();
                mFooterView.setPadding(0, 0, 0, 0);
                mFooterLoadingImg.clearAnimation();
                mFooterLoadingImg.startAnimation(mRotateAnimation);
                break;
        }
        mFooterViewLastStatus = mFooterViewStatus;
    }

    /**
	 * 调用 手动刷新
	 * */
	public void onRefresh() {
		mHeaderViewStatus = HEADER_VIEW_STATUS.REFRESHING;
		changeHeaderViewByStatus(REFRESH);
		if(onRefreshListener != null) {
			onRefreshListener.onRefreshAction();
		}
	}
	
	/**
	 * Measures a view before layout so its height is known when the list hides it; the height is
	 * measured UNSPECIFIED unless the params give a fixed positive height, so the content decides.
	 */
	private void measureView(View child) {
		ViewGroup.LayoutParams params = child.getLayoutParams();
		if (params == null) {
			params = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		int childWidthSpec = ViewGroup.getChildMeasureSpec(0,
				0, params.width);
		int lpHeight = params.height;
		int childHeightSpec;
		if (lpHeight > 0) {
			childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight,
					MeasureSpec.EXACTLY);
		} else {
			childHeightSpec = MeasureSpec.makeMeasureSpec(0,
					MeasureSpec.UNSPECIFIED);
		}
		child.measure(childWidthSpec, childHeightSpec);
	}

    /**<pre>
	 * 实现此接口可以监听下拉刷新
	 * */
	public interface OnRefreshListener {
		public void onRefreshAction();
	}

    /**<pre>
     * 实现此接口可以监听上拉加载更多
     * */
    public interface OnLoadListener {
        public void onLoadMoreAction();
    }
}
