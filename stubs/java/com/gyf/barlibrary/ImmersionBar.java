// Stand-in for the ImmersionBar status-bar library (not served by any registry): transparent
// status bar with content drawn beneath it, dark status-bar icons, keyboard padding and a keyboard
// listener, driven by Window flags and a global layout listener.
package com.gyf.barlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 沉浸式状态栏。每个Activity只有一个实例，with多次调用返回同一个，destroy后移除
 */
public class ImmersionBar {

    private static final Map<Activity, ImmersionBar> BARS = new HashMap<>();

    private final Activity activity;
    private final Window window;
    private boolean keyboardEnable;
    private boolean darkFont;
    private float statusBarAlpha;
    private OnKeyboardListener onKeyboardListener;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    /** 未弹键盘时可见区域的最大底边 */
    private int fullVisibleBottom;
    /** 未弹键盘时内容视图底部被遮住的最小高度（如导航栏） */
    private int baseCovered = Integer.MAX_VALUE;
    private int lastVisibleBottom = -1;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
        this.window = activity.getWindow();
    }

    public static ImmersionBar with(Activity activity) {
        ImmersionBar bar = BARS.get(activity);
        if (bar == null) {
            bar = new ImmersionBar(activity);
            BARS.put(activity, bar);
        }
        return bar;
    }

    /**
     * 软键盘弹出时是否把内容底部让出键盘高度
     */
    public ImmersionBar keyboardEnable(boolean enable) {
        this.keyboardEnable = enable;
        return this;
    }

    /**
     * 状态栏深色字体；系统不支持深色字体时，状态栏按statusAlpha加黑以便看清白色图标
     */
    public ImmersionBar statusBarDarkFont(boolean isDarkFont, float statusAlpha) {
        this.darkFont = isDarkFont;
        this.statusBarAlpha = statusAlpha;
        return this;
    }

    public ImmersionBar setOnKeyboardListener(OnKeyboardListener onKeyboardListener) {
        this.onKeyboardListener = onKeyboardListener;
        watchLayout();
        return this;
    }

    /**
     * 应用设置
     */
    public void init() {
        View decor = window.getDecorView();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            int flags = decor.getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            int color = Color.TRANSPARENT;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (darkFont) {
                    flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                } else {
                    flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                }
            } else if (darkFont) {
                // Below API 23 this stub never turns the status-bar icons dark and only tints the
                // bar black at statusAlpha, whereas ImmersionBar also tries vendor-specific calls
                // to make the icons dark on some systems.
                color = Color.argb(Math.round(255 * statusBarAlpha), 0, 0, 0);
            }
            decor.setSystemUiVisibility(flags);
            window.setStatusBarColor(color);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // On KitKat this stub only sets the translucent flag and applies neither darkFont nor
            // statusAlpha, whereas ImmersionBar also adds its own coloured view under the status
            // bar.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (keyboardEnable) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        if (keyboardEnable || onKeyboardListener != null) {
            watchLayout();
        }
    }

    /**
     * 移除键盘监听并释放本Activity的实例，在onDestroy里调用
     */
    public void destroy() {
        if (layoutListener != null) {
            window.getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            layoutListener = null;
        }
        onKeyboardListener = null;
        BARS.remove(activity);
    }

    private void watchLayout() {
        if (layoutListener != null) {
            return;
        }
        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                onWindowLayout();
            }
        };
        window.getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    /**
     * 可见区域底边变化即视为软键盘弹出或收起
     */
    private void onWindowLayout() {
        View decor = window.getDecorView();
        Rect visible = new Rect();
        decor.getWindowVisibleDisplayFrame(visible);
        if (visible.bottom == lastVisibleBottom) {
            return;
        }
        boolean first = lastVisibleBottom < 0;
        lastVisibleBottom = visible.bottom;
        fullVisibleBottom = Math.max(fullVisibleBottom, visible.bottom);
        int keyboardHeight = fullVisibleBottom - visible.bottom;
        boolean popup = keyboardHeight > decor.getHeight() / 4;

        // 内容视图底部被键盘盖住的高度（窗口已被系统缩小时为0），减去不弹键盘时本来就被盖住的部分（如导航栏）
        View content = activity.findViewById(android.R.id.content);
        if (content != null) {
            int[] location = new int[2];
            content.getLocationOnScreen(location);
            int covered = Math.max(0, location[1] + content.getHeight() - visible.bottom);
            if (!popup) {
                baseCovered = Math.min(baseCovered, covered);
            }
            int base = baseCovered == Integer.MAX_VALUE ? 0 : baseCovered;
            int padding = keyboardEnable && popup ? Math.max(0, covered - base) : 0;
            if (content.getPaddingBottom() != padding) {
                content.setPadding(content.getPaddingLeft(), content.getPaddingTop(), content.getPaddingRight(), padding);
            }
        }

        if (!first && onKeyboardListener != null) {
            onKeyboardListener.onKeyboardChange(popup, popup ? keyboardHeight : 0);
        }
    }
}
