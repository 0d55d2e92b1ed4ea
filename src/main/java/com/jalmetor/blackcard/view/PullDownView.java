/*
 * Wraps an internal ListView with a pull-to-refresh header and a load-more footer. Touches pass
 * through onInterceptTouchEvent, which takes over a gesture once it is a clear downward drag while
 * the list is at its top. onTouchEvent then sizes the header to half the drag and moves mState
 * through pull, release and refreshing; releasing past mRefreshHeight calls onRefresh and holds
 * the header open until RefreshComplete. The footer calls onMore through fetchMore when clicked,
 * or from InnerListView's scroll callback when auto-fetch is on. mFetchingMore blocks repeated
 * calls until notifyDidMore.
 */
package com.jalmetor.blackcard.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalmetor.blackcard.R;

/**
 * 下拉刷新、上拉加载更多的列表容器，里面是一个 ListView（getListView 取得）。
 * <ul>
 * <li>addhead 加上顶部的刷新头（列表的第一行），setShowHeader / setHideHeader 打开或关闭下拉刷新；
 * 列表在顶部时往下拉，拉过刷新头高度后松手回调 onRefresh，数据回来后调用 RefreshComplete 收起。</li>
 * <li>列表底部的“更多”：setShowFooter / setHideFooter 显示或隐藏，点击它回调 onMore；
 * enableAutoFetchMore 打开后，滑到倒数第 index 条时自动回调 onMore，加载完调用 notifyDidMore。</li>
 * </ul>
 */
public class PullDownView extends LinearLayout {

    /** 刷新和加载更多的回调 */
    public interface OnPullDownListener {
        /**
         * Called once per pull released in the release state, via startRefresh.
         */
        void onRefresh();

        /**
         * Called from fetchMore only, so at most once until notifyDidMore clears the busy flag.
         */
        void onMore();
    }

    /**
     * Header state machine: NORMAL → PULL ↔ RELEASE while dragging, RELEASE → REFRESHING on lift,
     * and back to NORMAL through resetHeader.
     */
    private static final int STATE_NORMAL = 0;
    private static final int STATE_PULL = 1;
    private static final int STATE_RELEASE = 2;
    private static final int STATE_REFRESHING = 3;

    private final ListView mListView;
    private final LinearLayout mHeaderView;
    private final ProgressBar mHeaderProgress;
    private final TextView mHeaderText;
    private final LinearLayout mFooterContent;
    private final ProgressBar mFooterProgress;
    private final TextView mFooterText;
    /**
     * The drag height that arms a refresh, and also the height the header holds while refreshing.
     */
    private final int mRefreshHeight;
    private final int mTouchSlop;

    private OnPullDownListener mListener;
    private int mState = STATE_NORMAL;
    private boolean mHeaderEnabled;
    /**
     * Auto-fetch only fires while the footer is shown, so hiding it stops loading more.
     */
    private boolean mFooterShown;
    private boolean mAutoFetchMore;
    private int mAutoFetchIndex;
    /**
     * Set by fetchMore and cleared only by notifyDidMore; while set, clicks and scrolling request
     * nothing.
     */
    private boolean mFetchingMore;
    /**
     * Written by InnerListView; auto-fetch ignores scroll callbacks while the list is idle, such
     * as those from layout changes.
     */
    private int mScrollState = AbsListView.OnScrollListener.SCROLL_STATE_IDLE;

    private float mDownX;
    private float mDownY;
    /**
     * The y where the pull was recognized; header height is measured from here, so it starts at 0
     * rather than jumping by the touch slop.
     */
    private float mPullStartY;
    /**
     * True from the moment a pull is recognized until the finger lifts; it decides both
     * interception and who handles the touch.
     */
    private boolean mPulling;

    public PullDownView(Context context) {
        this(context, null);
    }

    public PullDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Smallest movement that counts as a drag, so taps and small jitters never start a pull.
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mRefreshHeight = getResources().getDimensionPixelSize(R.dimen.pull_down_header_height);

        // 刷新头：高度随下拉变化，平时为 0
        mHeaderView = new LinearLayout(context);
        // Built here but only placed in the list by addhead, so pulling does nothing before that
        // call.
        mHeaderView.setOrientation(HORIZONTAL);
        mHeaderView.setGravity(Gravity.CENTER);
        mHeaderProgress = newProgressBar(context);
        mHeaderText = newTextView(context);
        mHeaderText.setText(R.string.pull_down_pull);
        mHeaderView.addView(mHeaderProgress);
        mHeaderView.addView(mHeaderText);

        // InnerListView is used so scroll callbacks can drive auto-fetch.
        mListView = new InnerListView(context);
        addView(mListView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // 底部“更多”：外面包一层，隐藏时整行高度为 0
        FrameLayout footer = new FrameLayout(context);
        mFooterContent = new LinearLayout(context);
        mFooterContent.setOrientation(HORIZONTAL);
        mFooterContent.setGravity(Gravity.CENTER);
        mFooterProgress = newProgressBar(context);
        mFooterText = newTextView(context);
        mFooterText.setText(R.string.pull_down_more);
        mFooterContent.addView(mFooterProgress);
        mFooterContent.addView(mFooterText);
        // Hidden until setShowFooter; the fixed-height frame around it collapses to 0 height while
        // it is gone.
        mFooterContent.setVisibility(GONE);
        mFooterContent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                fetchMore();
            }
        });
        // The footer's row height comes from a dimension resource.
        footer.addView(mFooterContent, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelSize(R.dimen.pull_down_footer_height)));
        // 不可选中，点击“更多”不会当成列表项点击
        mListView.addFooterView(footer, null, false);
    }

    private ProgressBar newProgressBar(Context context) {
        ProgressBar progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        progressBar.setVisibility(GONE);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // 8 dp converted to pixels using the screen density.
        params.rightMargin = (int) (8 * getResources().getDisplayMetrics().density);
        progressBar.setLayoutParams(params);
        return progressBar;
    }

    private TextView newTextView(Context context) {
        TextView textView = new TextView(context);
        textView.setTextColor(getResources().getColor(R.color.pull_down_text));
        // Size in sp, the TextView default unit.
        textView.setTextSize(14);
        return textView;
    }

    public void setOnPullDownListener(OnPullDownListener listener) {
        mListener = listener;
    }

    public ListView getListView() {
        return mListView;
    }

    /** 加上刷新头，作为列表的第一行（不可点击），所以列表项的 position 从 1 开始 */
    public void addhead() {
        // The header's parent is set on the first call, so later calls add nothing.
        if (mHeaderView.getParent() == null) {
            // 外面包一层，刷新头高度为 0 时整行高度也为 0
            FrameLayout header = new FrameLayout(getContext());
            // Starts at height 0, so the header row is invisible until pulled.
            header.addView(mHeaderView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0));
            mListView.addHeaderView(header, null, false);
        }
    }

    /** 打开下拉刷新 */
    public void setShowHeader() {
        mHeaderEnabled = true;
    }

    /** 关闭下拉刷新 */
    public void setHideHeader() {
        mHeaderEnabled = false;
        // A refresh in progress keeps its header until RefreshComplete; only the pulling is turned
        // off.
        if (mState != STATE_REFRESHING) {
            resetHeader();
        }
    }

    /** 显示底部的“更多” */
    public void setShowFooter() {
        mFooterShown = true;
        mFooterContent.setVisibility(VISIBLE);
    }

    /** 隐藏底部的“更多”（没有更多数据） */
    public void setHideFooter() {
        mFooterShown = false;
        mFooterContent.setVisibility(GONE);
    }

    /**
     * 滑到底部时自动加载更多
     *
     * @param enable 是否自动加载
     * @param index  滑到倒数第几条时开始加载
     */
    public void enableAutoFetchMore(boolean enable, int index) {
        mAutoFetchMore = enable;
        mAutoFetchIndex = index;
    }

    /** 加载更多结束 */
    public void notifyDidMore() {
        mFetchingMore = false;
        mFooterProgress.setVisibility(GONE);
        // Restores the "more" text that fetchMore replaced with the loading text.
        mFooterText.setText(R.string.pull_down_more);
    }

    /** 刷新结束，收起刷新头 */
    public void RefreshComplete() {
        resetHeader();
    }

    private void fetchMore() {
        // Without a listener nothing is marked busy, so a listener set later still gets the next
        // request.
        if (mFetchingMore || mListener == null) {
            return;
        }
        mFetchingMore = true;
        mFooterProgress.setVisibility(VISIBLE);
        mFooterText.setText(R.string.pull_down_loading);
        mListener.onMore();
    }

    private void startRefresh() {
        mState = STATE_REFRESHING;
        // Holds the header at the threshold height while waiting for RefreshComplete.
        setHeaderHeight(mRefreshHeight);
        mHeaderProgress.setVisibility(VISIBLE);
        mHeaderText.setText(R.string.pull_down_refreshing);
        if (mListener != null) {
            mListener.onRefresh();
        }
    }

    private void resetHeader() {
        mState = STATE_NORMAL;
        setHeaderHeight(0);
        mHeaderProgress.setVisibility(GONE);
        mHeaderText.setText(R.string.pull_down_pull);
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams params = mHeaderView.getLayoutParams();
        // Params are null before addhead; skipping unchanged heights avoids a layout pass on each
        // move event.
        if (params != null && params.height != height) {
            params.height = height;
            mHeaderView.setLayoutParams(params);
        }
    }

    /** 可以开始下拉：刷新头在、已打开、没在刷新，列表停在最顶上 */
    private boolean canPull() {
        // No pull while disabled, before addhead, or during a refresh.
        if (!mHeaderEnabled || mHeaderView.getParent() == null || mState == STATE_REFRESHING) {
            return false;
        }
        if (mListView.getCount() == 0) {
            return true;
        }
        // Only the first row at its top position counts as the list's top.
        if (mListView.getFirstVisiblePosition() != 0) {
            return false;
        }
        View first = mListView.getChildAt(0);
        // The first row must not be scrolled above the list's top padding.
        return first == null || first.getTop() >= mListView.getPaddingTop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Down position is kept to measure the drag direction on later moves.
                mDownX = ev.getX();
                mDownY = ev.getY();
                mPulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                float dx = ev.getX() - mDownX;
                // Needs a downward move beyond the slop that is more vertical than horizontal,
                // with the list at its top, e.g. slop 8, dy 12, dx 5 starts a pull.
                if (!mPulling && dy > mTouchSlop && dy > Math.abs(dx) && canPull()) {
                    mPulling = true;
                    mPullStartY = ev.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mPulling = false;
                break;
        }
        // Returning true takes over the rest of the gesture; the list gets ACTION_CANCEL and
        // events come to onTouchEvent.
        return mPulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mPulling) {
            // Touches that reach here without a pull go to LinearLayout's default handling.
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // 下拉距离的一半作为刷新头高度
                int height = Math.max(0, (int) ((ev.getY() - mPullStartY) / 2));
                setHeaderHeight(height);
                int state = height >= mRefreshHeight ? STATE_RELEASE : STATE_PULL;
                // The text changes only when the state flips, not on every move.
                if (state != mState) {
                    mState = state;
                    mHeaderText.setText(state == STATE_RELEASE ? R.string.pull_down_release : R.string.pull_down_pull);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mPulling = false;
                // Lifting below the threshold only collapses the header; no refresh is started.
                if (mState == STATE_RELEASE) {
                    startRefresh();
                } else {
                    resetHeader();
                }
                break;
        }
        // Consumes every event during a pull so the gesture stays here.
        return true;
    }

    /** 列表滑动时检查是否到了自动加载更多的位置；外面设置的滑动监听照常收到回调 */
    private class InnerListView extends ListView implements AbsListView.OnScrollListener {

        /**
         * The listener set from outside; it receives the forwarded scroll callbacks.
         */
        private OnScrollListener mOuterListener;

        InnerListView(Context context) {
            super(context);
            // Calls super directly so this class is the list's real listener; later
            // setOnScrollListener calls only store the outer one.
            super.setOnScrollListener(this);
        }

        @Override
        public void setOnScrollListener(OnScrollListener l) {
            mOuterListener = l;
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // Stored for onScroll, which runs without the scroll state.
            mScrollState = scrollState;
            if (mOuterListener != null) {
                mOuterListener.onScrollStateChanged(view, scrollState);
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // Fires when the last visible row is within mAutoFetchIndex of the end, e.g. total 20
            // (header and footer rows included), index 3: first 10 + visible 7 = 17 ≥ 17 fetches;
            // mFetchingMore absorbs repeated calls.
            if (mAutoFetchMore && mFooterShown && mScrollState != SCROLL_STATE_IDLE
                    && firstVisibleItem + visibleItemCount >= totalItemCount - mAutoFetchIndex) {
                fetchMore();
            }
            if (mOuterListener != null) {
                // Forwarded after the auto-fetch check, whether or not a fetch started.
                mOuterListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            }
        }
    }
}
