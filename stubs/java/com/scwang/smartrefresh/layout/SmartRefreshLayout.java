// Stand-in for SmartRefreshLayout 1.0 (not served by any registry in this API): a ViewGroup that
// wraps one content view. Pulling down while the content is at its top, past the header's
// height, starts a refresh (OnRefreshListener.onRefresh); pulling up while the content is at its
// end starts a load-more (OnLoadmoreListener.onLoadmore), and with auto load-more on, scrolling
// the content to its end does too. finishRefresh/finishLoadmore end the state and slide the
// content back. A plain text line serves as header and footer; no XML attributes are read.
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ScrollingView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

/**
 * 下拉刷新、上拉加载布局：包裹一个内容视图，顶部下拉触发刷新，底部上拉（或滚动到底自动）触发加载。
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private static final int INDICATOR_HEIGHT_DP = 60;
    private static final float DRAG_RATE = 0.5f;
    private static final int ANIM_DURATION = 250;

    private static final int DRAG_NONE = 0;
    private static final int DRAG_REFRESH = 1;
    private static final int DRAG_LOADMORE = -1;

    private final TextView mHeader;
    private final TextView mFooter;
    private final int mIndicatorHeight;
    private final int mTouchSlop;

    private boolean mEnableRefresh = true;
    private boolean mEnableLoadmore = true;
    private boolean mEnableAutoLoadmore = true;
    private boolean mEnableLoadmoreWhenContentNotFull = true;

    private OnRefreshListener mRefreshListener;
    private OnLoadmoreListener mLoadmoreListener;

    private boolean mRefreshing;
    private boolean mLoading;

    /** 内容当前偏移：大于 0 露出头部，小于 0 露出底部。 */
    private float mSpinner;
    private ValueAnimator mAnimator;

    private float mDownX;
    private float mDownY;
    private float mDragStartY;
    private int mDragDirection = DRAG_NONE;
    /** 按下位置下的可滚动视图，判断是否到顶/到底用；为空时用内容视图。 */
    private View mTarget;

    private final ViewTreeObserver.OnScrollChangedListener mScrollChangedListener =
            new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    checkAutoLoadmore();
                }
            };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mIndicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                INDICATOR_HEIGHT_DP, getResources().getDisplayMetrics());
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeader = createIndicator(context, "下拉刷新");
        mFooter = createIndicator(context, "上拉加载更多");
        addView(mHeader, new MarginLayoutParams(LayoutParams.MATCH_PARENT, mIndicatorHeight));
        addView(mFooter, new MarginLayoutParams(LayoutParams.MATCH_PARENT, mIndicatorHeight));
    }

    private static TextView createIndicator(Context context, String text) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        view.setTextColor(Color.GRAY);
        view.setText(text);
        return view;
    }

    // ------------------------------------------------------------------ 设置

    @Override
    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener) {
        mLoadmoreListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnRefreshLoadmoreListener(OnRefreshLoadmoreListener listener) {
        mRefreshListener = listener;
        mLoadmoreListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableRefresh(boolean enable) {
        mEnableRefresh = enable;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadmore(boolean enable) {
        mEnableLoadmore = enable;
        return this;
    }

    /** 滚动到底部时是否自动加载（关闭后只能上拉加载）。 */
    @Override
    public SmartRefreshLayout setEnableAutoLoadmore(boolean enable) {
        mEnableAutoLoadmore = enable;
        return this;
    }

    /** 内容不满一屏时是否允许加载。 */
    @Override
    public SmartRefreshLayout setEnableLoadmoreWhenContentNotFull(boolean enable) {
        mEnableLoadmoreWhenContentNotFull = enable;
        return this;
    }

    // ------------------------------------------------------------------ 状态

    @Override
    public boolean autoRefresh() {
        if (mRefreshing || mLoading || !mEnableRefresh) {
            return false;
        }
        startRefresh();
        return true;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        if (mRefreshing) {
            mRefreshing = false;
            mHeader.setText("下拉刷新");
            // In this stub the header slides back as soon as finishRefresh is called, unlike
            // SmartRefreshLayout, which first passes through a refresh-finished state that the
            // header can hold for a short time.
            animateSpinnerTo(0);
        }
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadmore() {
        if (mLoading) {
            mLoading = false;
            mFooter.setText("上拉加载更多");
            // In this stub the footer slides back as soon as finishLoadmore is called, unlike
            // SmartRefreshLayout, which first passes through a load-finished state.
            animateSpinnerTo(0);
        }
        return this;
    }

    @Override
    public boolean isRefreshing() {
        return mRefreshing;
    }

    private void startRefresh() {
        mRefreshing = true;
        mHeader.setText("正在刷新...");
        animateSpinnerTo(mIndicatorHeight);
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }

    private void startLoadmore() {
        mLoading = true;
        mFooter.setText("正在加载...");
        animateSpinnerTo(-mIndicatorHeight);
        if (mLoadmoreListener != null) {
            mLoadmoreListener.onLoadmore(this);
        }
    }

    private void checkAutoLoadmore() {
        if (!mEnableAutoLoadmore || !mEnableLoadmore || mLoadmoreListener == null
                || mRefreshing || mLoading || mDragDirection != DRAG_NONE) {
            return;
        }
        View target = scrollTarget();
        // 只在内容被滚动过（能向上滚）且已到底部时自动加载。
        if (target != null && !target.canScrollVertically(1) && target.canScrollVertically(-1)) {
            startLoadmore();
        }
    }

    // ------------------------------------------------------------------ 偏移与动画

    private void setSpinner(float spinner) {
        mSpinner = spinner;
        View content = getContent();
        if (content != null) {
            content.setTranslationY(spinner);
        }
        mHeader.setTranslationY(spinner);
        mFooter.setTranslationY(spinner);
    }

    private void animateSpinnerTo(int to) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofFloat(mSpinner, to);
        mAnimator.setDuration(ANIM_DURATION);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setSpinner((Float) animation.getAnimatedValue());
            }
        });
        mAnimator.start();
    }

    // ------------------------------------------------------------------ 触摸

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onDown(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                if (mDragDirection == DRAG_NONE) {
                    tryStartDrag(ev.getY());
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragDirection = DRAG_NONE;
                break;
            default:
                break;
        }
        return mDragDirection != DRAG_NONE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // 没有子视图接收按下时由自己接管，以便在空白处也能拖动。
                onDown(ev);
                return mEnableRefresh || mEnableLoadmore;
            case MotionEvent.ACTION_MOVE:
                if (mDragDirection == DRAG_NONE) {
                    tryStartDrag(ev.getY());
                }
                if (mDragDirection != DRAG_NONE) {
                    float offset = (ev.getY() - mDragStartY) * DRAG_RATE;
                    float max = mIndicatorHeight * 2.5f;
                    if (mDragDirection == DRAG_REFRESH) {
                        offset = Math.max(0, Math.min(offset, max));
                        mHeader.setText(offset >= mIndicatorHeight ? "释放立即刷新" : "下拉刷新");
                    } else {
                        offset = Math.min(0, Math.max(offset, -max));
                        mFooter.setText(-offset >= mIndicatorHeight ? "释放立即加载" : "上拉加载更多");
                    }
                    setSpinner(offset);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                onRelease();
                return true;
            default:
                return true;
        }
    }

    private void onDown(MotionEvent ev) {
        mDownX = ev.getX();
        mDownY = ev.getY();
        mDragDirection = DRAG_NONE;
        View content = getContent();
        mTarget = content == null ? null : findScrollable(content, mDownX - content.getLeft(),
                mDownY - content.getTop() - content.getTranslationY());
    }

    private void tryStartDrag(float y) {
        if (mRefreshing || mLoading) {
            return;
        }
        float dy = y - mDownY;
        View target = scrollTarget();
        if (target == null) {
            return;
        }
        if (dy > mTouchSlop && mEnableRefresh && !target.canScrollVertically(-1)) {
            beginDrag(DRAG_REFRESH, y);
        } else if (dy < -mTouchSlop && mEnableLoadmore && !target.canScrollVertically(1)
                && (mEnableLoadmoreWhenContentNotFull || target.canScrollVertically(-1))) {
            beginDrag(DRAG_LOADMORE, y);
        }
    }

    private void beginDrag(int direction, float y) {
        mDragDirection = direction;
        mDragStartY = y;
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    private void onRelease() {
        int direction = mDragDirection;
        mDragDirection = DRAG_NONE;
        if (direction == DRAG_REFRESH && mSpinner >= mIndicatorHeight) {
            startRefresh();
        } else if (direction == DRAG_LOADMORE && -mSpinner >= mIndicatorHeight) {
            startLoadmore();
        } else if (!mRefreshing && !mLoading && mSpinner != 0) {
            mHeader.setText("下拉刷新");
            mFooter.setText("上拉加载更多");
            animateSpinnerTo(0);
        }
    }

    private View scrollTarget() {
        if (mTarget != null) {
            return mTarget;
        }
        View content = getContent();
        if (content == null) {
            return null;
        }
        View scrollable = findScrollable(content, Float.NaN, Float.NaN);
        return scrollable != null ? scrollable : content;
    }

    /**
     * 找到 (x, y)（相对 view 的坐标，NaN 表示不限位置）下最外层的可滚动视图，没有则返回 null。
     */
    private static View findScrollable(View view, float x, float y) {
        if (view instanceof ScrollingView || view instanceof AbsListView
                || view instanceof ScrollView || view instanceof WebView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                if (child.getVisibility() != VISIBLE) {
                    continue;
                }
                float cx = x + group.getScrollX() - child.getLeft() - child.getTranslationX();
                float cy = y + group.getScrollY() - child.getTop() - child.getTranslationY();
                boolean anywhere = Float.isNaN(x);
                if (anywhere || (cx >= 0 && cy >= 0 && cx < child.getWidth() && cy < child.getHeight())) {
                    View found = findScrollable(child, cx, cy);
                    if (found != null) {
                        return found;
                    }
                }
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ 布局

    /** 内容视图：除头部、底部外的第一个子视图。 */
    private View getContent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeader && child != mFooter) {
                return child;
            }
        }
        return null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(mScrollChangedListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(mScrollChangedListener);
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        View content = getContent();
        if (content != null && content.getVisibility() != GONE) {
            measureChildWithMargins(content, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) content.getLayoutParams();
            width = content.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            height = content.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
        }
        width = resolveSize(Math.max(width + getPaddingLeft() + getPaddingRight(), getSuggestedMinimumWidth()),
                widthMeasureSpec);
        height = resolveSize(Math.max(height + getPaddingTop() + getPaddingBottom(), getSuggestedMinimumHeight()),
                heightMeasureSpec);
        setMeasuredDimension(width, height);
        int indicatorWidth = MeasureSpec.makeMeasureSpec(
                Math.max(0, width - getPaddingLeft() - getPaddingRight()), MeasureSpec.EXACTLY);
        int indicatorHeight = MeasureSpec.makeMeasureSpec(mIndicatorHeight, MeasureSpec.EXACTLY);
        mHeader.measure(indicatorWidth, indicatorHeight);
        mFooter.measure(indicatorWidth, indicatorHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = getMeasuredHeight() - getPaddingBottom();
        View content = getContent();
        if (content != null && content.getVisibility() != GONE) {
            MarginLayoutParams lp = (MarginLayoutParams) content.getLayoutParams();
            int cl = left + lp.leftMargin;
            int ct = top + lp.topMargin;
            content.layout(cl, ct, cl + content.getMeasuredWidth(), ct + content.getMeasuredHeight());
        }
        mHeader.layout(left, top - mHeader.getMeasuredHeight(), left + mHeader.getMeasuredWidth(), top);
        mFooter.layout(left, bottom, left + mFooter.getMeasuredWidth(), bottom + mFooter.getMeasuredHeight());
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        if (p instanceof MarginLayoutParams) {
            return new MarginLayoutParams((MarginLayoutParams) p);
        }
        return new MarginLayoutParams(p);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }
}
