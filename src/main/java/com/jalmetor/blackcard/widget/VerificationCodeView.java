/*
 * Builds a horizontal row of single-digit EditText boxes from layout attributes that are read once
 * in the constructor. Each box carries two listeners. Its text watcher moves focus to the next box
 * and checks whether the code is complete. Its key listener turns a delete on an empty box into
 * clearing the previous box. The boxes array is shared by all the listeners and is replaced
 * whenever the row is rebuilt.
 */
package com.jalmetor.blackcard.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.jalmetor.blackcard.R;

/**
 * 验证码输入框：一排数字格，每格一位。输入一位自动跳到下一格，空格上按删除回到上一格并删掉那一位；
 * 所有格子填满时把整串数字交给 {@link OnCodeFinishListener#onComplete}。
 * <p>
 * 布局属性（values/widgets.xml 里的 VerificationCodeView）：vcode_count 格数（默认 4）、
 * vcode_text_color、vcode_text_size、vcode_box_width、vcode_box_spacing。
 */
public class VerificationCodeView extends LinearLayout {

    private static final int DEFAULT_COUNT = 4;

    private int count;
    private int textColor;
    private float textSize;
    private int boxWidth;
    private int boxSpacing;
    private EditText[] boxes;
    private OnCodeFinishListener onCodeFinishListener;

    public VerificationCodeView(Context context) {
        this(context, null);
    }

    public VerificationCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerificationCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.VerificationCodeView, defStyleAttr, 0);
        // Falls back to DEFAULT_COUNT (4) when the attribute is absent.
        count = a.getInteger(R.styleable.VerificationCodeView_vcode_count, DEFAULT_COUNT);
        textColor = a.getColor(R.styleable.VerificationCodeView_vcode_text_color,
                ContextCompat.getColor(context, R.color.widget_text_main));
        // getDimension returns pixels, and the 22sp default is converted the same way; buildBoxes
        // passes this to setTextSize with COMPLEX_UNIT_PX, so the size is not scaled a second
        // time.
        textSize = a.getDimension(R.styleable.VerificationCodeView_vcode_text_size, sp(22));
        // The default is truncated to whole pixels: 48dp is 96 px at density 2.0 and 72 px at
        // density 1.5.
        boxWidth = a.getDimensionPixelSize(R.styleable.VerificationCodeView_vcode_box_width, (int) dp(48));
        boxSpacing = a.getDimensionPixelSize(R.styleable.VerificationCodeView_vcode_box_spacing, (int) dp(12));
        a.recycle();
        buildBoxes();
    }

    public interface OnCodeFinishListener {
        /**
         * @param code 所有格子里的数字，按顺序连成的字符串
         */
        void onComplete(String code);
    }

    public void setOnCodeFinishListener(OnCodeFinishListener onCodeFinishListener) {
        this.onCodeFinishListener = onCodeFinishListener;
    }

    /**
     * 改变格数，已输入的内容清空
     */
    public void setmEtNumber(int number) {
        // Rebuilding replaces every box, so typed digits and the old listeners are gone; with 0,
        // the row is empty and focus and clearInput do nothing.
        count = number;
        buildBoxes();
    }

    /**
     * 焦点放到第一个空格子上（都填满时放到最后一格）
     */
    public void focus() {
        // Example: with four boxes and the first two filled, focus goes to the third box.
        for (EditText box : boxes) {
            if (box.length() == 0) {
                box.requestFocus();
                return;
            }
        }
        if (boxes.length > 0) {
            boxes[boxes.length - 1].requestFocus();
        }
    }

    /**
     * 清空所有格子，焦点回到第一格
     */
    public void clearInput() {
        for (EditText box : boxes) {
            box.setText("");
        }
        if (boxes.length > 0) {
            boxes[0].requestFocus();
        }
    }

    private void buildBoxes() {
        // Removes the old boxes before the array is reassigned below, so only the new boxes remain
        // attached.
        removeAllViews();
        boxes = new EditText[count];
        for (int i = 0; i < count; i++) {
            EditText box = new EditText(getContext());
            box.setInputType(InputType.TYPE_CLASS_NUMBER);
            // Holds each box to one character, which is what makes one keystroke equal one box.
            box.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
            box.setGravity(Gravity.CENTER);
            box.setPadding(0, 0, 0, 0);
            box.setTextColor(textColor);
            box.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            box.setBackgroundResource(R.drawable.widget_vcode_box);
            box.setCursorVisible(false);
            // Boxes are square: boxWidth is used for both width and height.
            LayoutParams lp = new LayoutParams(boxWidth, boxWidth);
            // Spacing is placed only between boxes: four 48dp boxes with 12dp spacing span 4 × 48
            // + 3 × 12 = 228dp.
            if (i > 0) {
                lp.leftMargin = boxSpacing;
            }
            addView(box, lp);
            boxes[i] = box;
            // The index is fixed per box, while the listeners read the boxes field at event time.
            final int index = i;
            box.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Clearing a box (from clearInput or the delete handling) also lands here;
                    // returning keeps focus where it is and skips the completion check.
                    if (s.length() == 0) {
                        return;
                    }
                    // The last box has no successor, so it keeps focus after its digit is entered.
                    if (index < boxes.length - 1) {
                        boxes[index + 1].requestFocus();
                    }
                    // Checks every box rather than only this one, so filling the boxes out of
                    // order still completes once the last gap is filled.
                    checkFinished();
                }
            });
            box.setOnKeyListener(new OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // 空格上按删除：删掉上一格并把焦点移过去
                    if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN
                            && index > 0 && boxes[index].length() == 0) {
                        // This fires the previous box's watcher with empty text, which returns
                        // early, so focus is not pushed forward again.
                        boxes[index - 1].setText("");
                        boxes[index - 1].requestFocus();
                        // Consuming the event stops the empty box from handling the delete as
                        // well.
                        return true;
                    }
                    return false;
                }
            });
        }
        if (count > 0) {
            boxes[0].requestFocus();
        }
    }

    private void checkFinished() {
        // Joins the digits in box order, e.g. 1, 2, 3, 4 gives "1234"; the first empty box ends
        // the check without calling the listener.
        StringBuilder code = new StringBuilder();
        for (EditText box : boxes) {
            if (box.length() == 0) {
                return;
            }
            code.append(box.getText());
        }
        if (onCodeFinishListener != null) {
            onCodeFinishListener.onComplete(code.toString());
        }
    }

    /**
     * Converts dp to pixels using this view's current display metrics; sp below works the same way
     * but also follows the user's font scale.
     */
    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }
}
