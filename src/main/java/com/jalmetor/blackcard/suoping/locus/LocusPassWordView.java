/*
 * Turns a touch path over a 3×3 grid into a digit string, and saves or checks a password string in
 * private SharedPreferences. onSizeChanged places the nine centres. onTouchEvent feeds each touch
 * through pointAt and select into the ordered list mSelected, and onDraw paints that list plus a
 * segment to the finger. On lift the list is joined and handed to the listener synchronously. The
 * short clear is posted only if the listener did not call markError, which posts the longer clear
 * instead. DOWN and markError cancel any pending mClearTask before going on.
 */
package com.jalmetor.blackcard.suoping.locus;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.jalmetor.blackcard.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 手势密码九宫格：手指依次连过的点（0~8，从左上起逐行编号）拼成密码串，如 "01258"，
 * 抬手时交给 OnCompleteListener；密码保存在本控件自己的 SharedPreferences 里，
 * verifyPassword 与已保存的比对，markError 把这次的轨迹标红片刻后清掉
 */
public class LocusPassWordView extends View {

    /**
     * Name and key are fixed, so any LocusPassWordView in the app, including the one in
     * SetPasswordActivity, reads and writes the same stored value.
     */
    private static final String SP_NAME = "locus_password";
    private static final String KEY_PASSWORD = "password";

    /**
     * 标红的轨迹停留的毫秒数
     */
    private static final long ERROR_SHOW_TIME = 1000;

    /**
     * 正常完成后轨迹停留的毫秒数
     */
    private static final long CLEAR_TIME = 300;

    private final Paint mPointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final int mNormalColor;
    private final int mSelectedColor;
    private final int mErrorColor;

    /**
     * 九个点的圆心
     */
    private final float[] mCenterX = new float[9];
    private final float[] mCenterY = new float[9];
    /**
     * Equals a quarter of a cell and is set only in onSizeChanged, so before the first layout
     * every centre and this radius are 0.
     */
    private float mPointRadius;

    /**
     * 已连上的点，按连的先后
     */
    private final List<Integer> mSelected = new ArrayList<Integer>();
    private float mMoveX;
    private float mMoveY;
    private boolean mDrawing = false;
    /**
     * Set only by markError and reset by clearPassword. It turns the lines and selected points to
     * the error colour and stops ACTION_UP from posting the short clear.
     */
    private boolean mError = false;

    private OnCompleteListener mCompleteListener;

    /**
     * One shared instance, so removeCallbacks can cancel whichever delayed clear is pending.
     */
    private final Runnable mClearTask = new Runnable() {
        @Override
        public void run() {
            clearPassword();
        }
    };

    public LocusPassWordView(Context context) {
        this(context, null);
    }

    public LocusPassWordView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LocusPassWordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mNormalColor = context.getResources().getColor(R.color.locus_point_normal);
        mSelectedColor = context.getResources().getColor(R.color.locus_point_selected);
        mErrorColor = context.getResources().getColor(R.color.locus_point_error);
        mPointPaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * 手势完成（抬手）时回调，参数为这次画出的密码串
     */
    public interface OnCompleteListener {
        void onComplete(String password);
    }

    public void setOnCompleteListener(OnCompleteListener listener) {
        mCompleteListener = listener;
    }

    private SharedPreferences getSp() {
        return getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 已保存的手势密码，未设置时为 ""
     */
    public String getPassword() {
        return getSp().getString(KEY_PASSWORD, "");
    }

    /**
     * 保存新的手势密码（设置手势页用）
     */
    public void resetPassWord(String password) {
        getSp().edit().putString(KEY_PASSWORD, password).commit();
    }

    /**
     * 是否还没有设置手势密码
     */
    public boolean isPasswordEmpty() {
        return getPassword().length() == 0;
    }

    /**
     * 画出的密码与保存的是否一致
     */
    public boolean verifyPassword(String password) {
        // An empty stored password never verifies, so verifyPassword("") is false while nothing
        // has been set.
        return !isPasswordEmpty() && getPassword().equals(password);
    }

    /**
     * 把当前轨迹标成错误（红色），片刻后自动清掉
     */
    public void markError() {
        // Cancelling first matters when the 300 ms clear from ACTION_UP is already queued, for
        // example if markError runs after onComplete returns; otherwise the red trace would vanish
        // early.
        mError = true;
        removeCallbacks(mClearTask);
        postDelayed(mClearTask, ERROR_SHOW_TIME);
        invalidate();
    }

    private void clearPassword() {
        mSelected.clear();
        mError = false;
        mDrawing = false;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // 九宫格取宽高中较小的边，居中放置
        float side = Math.min(w, h);
        float cell = side / 3;
        float left = (w - side) / 2;
        float top = (h - side) / 2;
        for (int i = 0; i < 9; i++) {
            // Index i lies in column i % 3 and row i / 3, so 0 is top-left, 2 is top-right and 8
            // is bottom-right.
            mCenterX[i] = left + cell * (i % 3) + cell / 2;
            mCenterY[i] = top + cell * (i / 3) + cell / 2;
        }
        mPointRadius = cell / 4;
        mPointPaint.setStrokeWidth(cell / 30);
        mLinePaint.setStrokeWidth(cell / 20);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int activeColor = mError ? mErrorColor : mSelectedColor;

        // 连线：已连的点之间，以及最后一个点到手指
        mLinePaint.setColor(activeColor);
        for (int i = 1; i < mSelected.size(); i++) {
            int from = mSelected.get(i - 1);
            int to = mSelected.get(i);
            canvas.drawLine(mCenterX[from], mCenterY[from], mCenterX[to], mCenterY[to], mLinePaint);
        }
        if (mDrawing && !mSelected.isEmpty()) {
            int last = mSelected.get(mSelected.size() - 1);
            canvas.drawLine(mCenterX[last], mCenterY[last], mMoveX, mMoveY, mLinePaint);
        }

        // 点：外圈，连上的点再加实心圆
        for (int i = 0; i < 9; i++) {
            boolean selected = mSelected.contains(i);
            mPointPaint.setStyle(Paint.Style.STROKE);
            mPointPaint.setColor(selected ? activeColor : mNormalColor);
            canvas.drawCircle(mCenterX[i], mCenterY[i], mPointRadius, mPointPaint);
            if (selected) {
                mPointPaint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(mCenterX[i], mCenterY[i], mPointRadius / 3, mPointPaint);
            }
        }
    }

    /**
     * 手指所在的点，不在任何点的范围内时为 -1
     */
    private int pointAt(float x, float y) {
        // The hit radius is 1.4 × cell/4 = 0.35 cell. Neighbouring centres are one cell apart, so
        // hit circles never overlap and at most one index can match.
        float range = mPointRadius * 1.4f;
        for (int i = 0; i < 9; i++) {
            float dx = x - mCenterX[i];
            float dy = y - mCenterY[i];
            if (dx * dx + dy * dy <= range * range) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 连上点 index；与上一个点同行、同列或对角相隔一点时，中间的点一并连上
     */
    private void select(int index) {
        // A -1 from pointAt and points already used are ignored, so each index appears at most
        // once and the string has at most nine digits.
        if (index < 0 || mSelected.contains(index)) {
            return;
        }
        if (!mSelected.isEmpty()) {
            int last = mSelected.get(mSelected.size() - 1);
            int rowSum = last / 3 + index / 3;
            int colSum = last % 3 + index % 3;
            // Both sums are even only when the two points differ by 0 or 2 in both row and column,
            // which leaves one point between them. Example: last 0 and index 8 give rowSum 2 and
            // colSum 2, so middle = 1*3+1 = 4; last 0 and index 4 give rowSum 1, so there is no
            // middle.
            if (rowSum % 2 == 0 && colSum % 2 == 0) {
                int middle = (rowSum / 2) * 3 + colSum / 2;
                if (!mSelected.contains(middle)) {
                    mSelected.add(middle);
                }
            }
        }
        mSelected.add(index);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        mMoveX = event.getX();
        mMoveY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stops a clear still pending from the previous gesture from wiping this new trace
                // mid-draw; clearPassword also turns mDrawing off, hence the next line.
                removeCallbacks(mClearTask);
                clearPassword();
                mDrawing = true;
                select(pointAt(mMoveX, mMoveY));
                break;
            case MotionEvent.ACTION_MOVE:
                select(pointAt(mMoveX, mMoveY));
                break;
            case MotionEvent.ACTION_CANCEL:
                clearPassword();
                break;
            case MotionEvent.ACTION_UP:
                mDrawing = false;
                if (!mSelected.isEmpty()) {
                    StringBuilder password = new StringBuilder();
                    // Indices are 0–8, so each is one digit and joining them is unambiguous:
                    // selecting 0, 1, 2, 5, 8 gives "01258".
                    for (Integer i : mSelected) {
                        password.append(i);
                    }
                    if (mCompleteListener != null) {
                        mCompleteListener.onComplete(password.toString());
                    }
                    // 回调里没有标错时，轨迹停留片刻后清掉
                    if (!mError) {
                        // mError is checked after onComplete returns, so a markError call inside
                        // the callback keeps the trace red for ERROR_SHOW_TIME instead.
                        postDelayed(mClearTask, CLEAR_TIME);
                    }
                }
                break;
            default:
                break;
        }
        invalidate();
        // Consuming DOWN is what makes the framework deliver the following MOVE and UP events to
        // this view.
        return true;
    }
}
