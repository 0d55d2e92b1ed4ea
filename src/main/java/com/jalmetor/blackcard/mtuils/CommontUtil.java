/*
 * Static helpers around Android views and system services. The delayed callbacks and the copy
 * toast share one main-looper Handler, so they run on the UI thread whichever thread calls them.
 * The other methods act directly on the views or context passed in, covering keyboard, image
 * viewer launch, package lookups, blur, keyword spans, tab margins and raw-video thumbnails.
 */
package com.jalmetor.blackcard.mtuils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalmetor.blackcard.minterface.TimerListener;
import com.jalmetor.blackcard.minterface.TimerListenerHasCode;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用工具：延时回调、软键盘、复制、大图查看、版本号等
 */
public class CommontUtil {
    private static final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * delay 毫秒后在主线程回调
     */
    public static void lateTime(long delay, final TimerListener listener) {
        // A delay of 0 or less still queues the callback to run later rather than calling it at
        // once.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                listener.onTimerListener();
            }
        }, delay);
    }

    /**
     * delay 毫秒后在主线程回调，并带回 code
     */
    public static void lateTimeHasCode(long delay, final TimerListenerHasCode listener, final int code) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                listener.onTimerListener(code);
            }
        }, delay);
    }

    /**
     * 隐藏软键盘
     */
    public static void hintKeyBoard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        // With no focused view, the decor view's window token is used so the keyboard can still be
        // hidden for that window.
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 输入框获取焦点并弹出软键盘
     */
    public static void showKeyboard(EditText editText) {
        showKeyBoad(editText, editText.getContext());
    }

    public static void showKeyBoad(EditText editText, Context context) {
        // Focusability is forced on first, since requestFocus fails on a view that cannot take
        // focus and showSoftInput then has no focused editor to show for.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * 打开大图浏览（ImageListShowActivity），从第 position 张开始；type 目前只有 1：网络/本地图片列表
     */
    public static void lookBigPhoto(int type, int position, Context context, List<String> list) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.jalmetor.blackcard.activity.ImageListShowActivity");
        // Copied because putStringArrayListExtra accepts only an ArrayList, whatever List type the
        // caller passed.
        intent.putStringArrayListExtra("image_urls", new ArrayList<>(list));
        intent.putExtra("position", position);
        // A non-Activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 当前版本名
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 复制 textView 的文字到剪贴板
     */
    public static void onClickCopy(TextView textView, Context context) {
        onClickCopy(textView, context, "复制成功");
    }

    public static void onClickCopy(TextView textView, final Context context, final String toast) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The text is copied as plain text at call time with a null label; later changes to the
        // TextView do not reach the clipboard.
        cm.setPrimaryClip(ClipData.newPlainText(null, textView.getText().toString()));
        // 网页 JS 回调不在主线程，吐司放到主线程
        handler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, toast, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 是否刘海屏（Android P 以上读 DisplayCutout）
     */
    public static boolean hasNotchInScreen(Activity activity) {
        // DisplayCutout exists only from API 28, so older devices report no notch.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return false;
        }
        WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
        // getRootWindowInsets is null until the decor view is attached, so calling this before the
        // window shows also returns false.
        return insets != null && insets.getDisplayCutout() != null;
    }

    /**
     * raw 里视频 name 的首帧图，取不到时为 null
     */
    public static Bitmap getThumbnail(String name, Context context) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // Builds an android.resource URI for res/raw/<name>; a missing name makes
            // setDataSource throw, and the catch below turns that into null.
            retriever.setDataSource(context, Uri.parse("android.resource://" + context.getPackageName() + "/raw/" + name));
            // The time is in microseconds; with OPTION_PREVIOUS_SYNC, 1 µs resolves to the sync
            // frame at or before it, the first key frame.
            return retriever.getFrameAtTime(1, MediaMetadataRetriever.OPTION_PREVIOUS_SYNC);
        } catch (RuntimeException e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                // release runs on every path, including the null return, and its own failure is
                // only logged so it cannot replace the result.
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 文字加中划线（原价）
     */
    public static void addCenterLine(TextView textView) {
        // setFlags replaces all existing paint flags with strike-through plus anti-alias rather
        // than adding to them.
        textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }

    /**
     * 设置 TabLayout 每个 tab 左右的边距（dp），以此缩短下划线
     */
    public static void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        // The TabLayout's first child is the strip holding the tab views; with no child there is
        // nothing to adjust.
        if (tabs.getChildCount() == 0) {
            return;
        }
        ViewGroup strip = (ViewGroup) tabs.getChildAt(0);
        // Converts dp to pixels at the screen density, truncated by the cast, e.g. 10 dp at
        // density 3.0 gives 30 px.
        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, tabs.getResources().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, tabs.getResources().getDisplayMetrics());
        for (int i = 0; i < strip.getChildCount(); i++) {
            View child = strip.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            // Width 0 with weight 1 gives every tab an equal share of the strip, and the margins
            // then narrow each tab and its indicator.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }

    /**
     * 把 from 当前的画面模糊后作为 to 的背景
     */
    public static void settingBlur(Activity activity, View from, View to) {
        int width = from.getWidth();
        int height = from.getHeight();
        // A view not yet laid out has zero size and Bitmap.createBitmap would throw, so nothing is
        // done and to keeps its background.
        if (width <= 0 || height <= 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        from.draw(new Canvas(bitmap));
        // 先缩小再放大，得到模糊效果
        int scale = 8;
        // A 1080x1920 view becomes 135x240 and is stretched back to 1080x1920; the filtered
        // upscale gives the blur. Math.max keeps a view under 8 px from scaling to zero.
        Bitmap small = Bitmap.createScaledBitmap(bitmap, Math.max(1, width / scale), Math.max(1, height / scale), true);
        Bitmap blur = Bitmap.createScaledBitmap(small, width, height, true);
        // Both intermediate bitmaps are recycled; only blur remains, held by the new background.
        bitmap.recycle();
        small.recycle();
        to.setBackground(new BitmapDrawable(activity.getResources(), blur));
    }

    /**
     * text 中出现的 keyword 用 color 标出
     */
    public static void setTextCloor(TextView textView, String text, int color, String keyword) {
        if (text == null) {
            text = "";
        }
        SpannableString ss = new SpannableString(text);
        // An empty keyword is skipped because indexOf("") would return the same index forever and
        // the loop would never end.
        if (!TextUtils.isEmpty(keyword)) {
            int index = text.indexOf(keyword);
            while (index >= 0) {
                ss.setSpan(new ForegroundColorSpan(color), index, index + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The search resumes after the match, so matches never overlap, e.g. "aaaa" with
                // "aa" colors 0-2 and 2-4, while "aaa" colors only 0-2.
                index = text.indexOf(keyword, index + keyword.length());
            }
        }
        textView.setText(ss);
    }

    /**
     * 先测量一次，未显示前也能取到宽高
     */
    public static void measureWidthAndHeight(View view) {
        // UNSPECIFIED with size 0 lets the view take its wanted size, which getMeasuredWidth and
        // getMeasuredHeight then return; a parent's later layout may measure it differently.
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
    }

    /**
     * 是否装了支付宝
     */
    public static boolean isAliPayInstalled(Context context) {
        try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed, and
            // the catch turns that into false.
            context.getPackageManager().getPackageInfo("com.eg.android.AlipayGphone", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
