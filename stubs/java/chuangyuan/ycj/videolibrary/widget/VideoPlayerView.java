// Stand-in for the video player library chuangyuan.ycj.videolibrary (not served by any registry):
// the player's view, a FrameLayout holding the TextureView the player draws into, the cover image,
// a play button, replay / error / hint layers, a back button and the gesture overlays. The layers'
// child views carry the app ids the callers look up (the library's ids end up in the app's R).
package chuangyuan.ycj.videolibrary.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalmetor.blackcard.R;

/**
 * 视频播放控件。画面、封面、播放按钮、重播层、出错层、提示层、返回键和三个手势浮层，
 * 由ExoUserPlayer驱动显示
 */
public class VideoPlayerView extends FrameLayout {

    private static final int MASK = 0x99000000;

    private TextureView textureView;
    private ImageView previewImage;
    private TextView playButton;
    private TextView backButton;
    private FrameLayout replayLayout;
    private FrameLayout errorLayout;
    private FrameLayout playHintLayout;
    private LinearLayout gestureBrightnessLayout;
    private LinearLayout gestureAudioLayout;
    private LinearLayout gestureProgressLayout;

    public VideoPlayerView(Context context) {
        this(context, null);
    }

    public VideoPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All layers are built in code and attrs goes only to FrameLayout, so no custom XML attributes
     * are read here; the library's view inflates its own layout, reads its styling attributes from
     * XML and has a control bar with a seek bar and a full-screen button, none of which exists in
     * this stub.
     */
    public VideoPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.BLACK);
        textureView = new TextureView(context);
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));

        previewImage = new ImageView(context);
        previewImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        previewImage.setBackgroundColor(Color.BLACK);
        addView(previewImage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        playButton = label(context, "播放");
        addView(playButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        replayLayout = layer(context, R.id.replay_btn_imageView, "重播");
        errorLayout = layer(context, R.id.exo_player_error_text, "播放出错，点击重试");
        playHintLayout = layer(context, View.NO_ID, "点击继续播放");

        gestureBrightnessLayout = gestureBar(context, R.id.exo_video_brightness_img, R.id.exo_video_brightness_pro);
        gestureAudioLayout = gestureBar(context, R.id.exo_video_audio_img, R.id.exo_video_audio_pro);
        gestureProgressLayout = overlay(context);
        TextView progressText = new TextView(context);
        progressText.setId(R.id.exo_video_dialog_pro_text);
        progressText.setTextColor(Color.WHITE);
        progressText.setTextSize(16);
        gestureProgressLayout.addView(progressText);

        backButton = label(context, "返回");
        backButton.setVisibility(GONE);
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Context c = getContext();
                while (c instanceof ContextWrapper && !(c instanceof Activity)) {
                    c = ((ContextWrapper) c).getBaseContext();
                }
                if (c instanceof Activity) {
                    ((Activity) c).onBackPressed();
                }
            }
        });
        addView(backButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
    }

    private TextView label(Context context, String text) {
        TextView view = new TextView(context);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad / 2, pad, pad / 2);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setTextSize(16);
        view.setBackgroundColor(MASK);
        return view;
    }

    /**
     * 盖满整个控件的一层，中间一个文字按钮，默认隐藏
     */
    private FrameLayout layer(Context context, int buttonId, String text) {
        FrameLayout layout = new FrameLayout(context);
        layout.setBackgroundColor(MASK);
        layout.setClickable(true);
        layout.setVisibility(GONE);
        TextView button = label(context, text);
        button.setId(buttonId);
        layout.addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        addView(layout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return layout;
    }

    private LinearLayout overlay(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setBackgroundColor(MASK);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, pad);
        layout.setVisibility(GONE);
        addView(layout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return layout;
    }

    private LinearLayout gestureBar(Context context, int imageId, int progressId) {
        LinearLayout layout = overlay(context);
        ImageView image = new ImageView(context);
        image.setId(imageId);
        layout.addView(image);
        ProgressBar bar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        bar.setId(progressId);
        int width = (int) (120 * context.getResources().getDisplayMetrics().density);
        layout.addView(bar, new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    /**
     * 是否显示左上角返回键，点击等同系统返回
     */
    public void setShowBack(boolean showBack) {
        backButton.setVisibility(showBack ? VISIBLE : GONE);
    }

    public TextureView getTextureView() {
        return textureView;
    }

    /**
     * 封面图，第一帧画面出来后隐藏
     */
    public ImageView getPreviewImage() {
        return previewImage;
    }

    public View getPlayButton() {
        return playButton;
    }

    /**
     * 播放结束后显示的重播层，按钮id为replay_btn_imageView
     */
    public View getReplayLayout() {
        return replayLayout;
    }

    /**
     * 出错时显示的层，文字id为exo_player_error_text，点层重试
     */
    public View getErrorLayout() {
        return errorLayout;
    }

    /**
     * 播放提示层（替身不做网络类型判断，不会自行显示）
     */
    public View getPlayHintLayout() {
        return playHintLayout;
    }

    public View getGestureBrightnessLayout() {
        return gestureBrightnessLayout;
    }

    public View getGestureAudioLayout() {
        return gestureAudioLayout;
    }

    public View getGestureProgressLayout() {
        return gestureProgressLayout;
    }
}
