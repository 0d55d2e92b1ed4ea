/*
 * Plays one video whose address and cover image come in the intent extras "url" and "imgUrl", and
 * closes on a button. initData builds a media source from the address, configures a player manager
 * through its builder with play, gesture, info and cover listeners, then starts playback at once.
 * The same manager object is later used by the configuration, back-press and destroy callbacks, so
 * they depend on initData having created it. The gesture callbacks write into overlay views that
 * initView looks up, so those fields must be set before any gesture arrives.
 */
package com.jalmetor.blackcard.circle.ui;

import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import chuangyuan.ycj.videolibrary.listener.OnCoverMapImageListener;
import chuangyuan.ycj.videolibrary.listener.OnGestureBrightnessListener;
import chuangyuan.ycj.videolibrary.listener.OnGestureProgressListener;
import chuangyuan.ycj.videolibrary.listener.OnGestureVolumeListener;
import chuangyuan.ycj.videolibrary.listener.VideoInfoListener;
import chuangyuan.ycj.videolibrary.video.ExoUserPlayer;
import chuangyuan.ycj.videolibrary.video.VideoPlayerManager;
import chuangyuan.ycj.videolibrary.whole.WholeMediaSource;
import chuangyuan.ycj.videolibrary.widget.VideoPlayerView;

import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.source.MediaSource;
import com.gyf.barlibrary.ImmersionBar;
import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.base.newbase.MBaseActivity;
import com.jalmetor.blackcard.mtuils.CommontUtil;

public class WebVideoActivity extends MBaseActivity {

    @BindView(R.id.web_video)
    VideoPlayerView webVideo;
    @BindView(R.id.web_video_exist)
    ImageView webVideoExist;

    /**
     * Overlay widgets inside the player's gesture layouts are found by id in initView rather than
     * bound by annotation, and the volume, brightness and progress gesture callbacks update them.
     */
    private ImageView videoAudioImg;
    private ProgressBar videoAudioPro;
    private ImageView videoBrightnessImg;
    private ProgressBar videoBrightnessPro;
    String videoUrl;
    String imgUrl;
    TextView exo_video_dialog_pro_text;

    /**
     * Created once in initData and shared by every later lifecycle callback and by the listeners
     * that start or seek playback.
     */
    private ExoUserPlayer exoPlayerManager;

    @Override
    protected void initView() {
        videoAudioImg = (ImageView) findViewById(R.id.exo_video_audio_img);
        videoAudioPro = (ProgressBar) findViewById(R.id.exo_video_audio_pro);
        videoBrightnessImg = (ImageView) findViewById(R.id.exo_video_brightness_img);
        videoBrightnessPro = (ProgressBar) findViewById(R.id.exo_video_brightness_pro);
        exo_video_dialog_pro_text = (TextView) findViewById(R.id.exo_video_dialog_pro_text);

        // Switches the base activity's state layout straight to its success view.
        getStateLayout().showSuccessView();
    }

    @Override
    protected void initData() {

        // Player setup happens only when an intent is present.
        if (getIntent() != null) {
            videoUrl = getIntent().getStringExtra("url");
            imgUrl = getIntent().getStringExtra("imgUrl");

            // WholeMediaSource both builds the MediaSource and is the data source handed to the
            // manager, so the built source is stored back into it with setMediaSource before
            // setDataSource receives it.
            WholeMediaSource mediaSourceBuilder = new WholeMediaSource(this);
            MediaSource mediaSource = mediaSourceBuilder.initMediaSource(Uri.parse(videoUrl));
            //设置重播按钮
            View replayLayout = webVideo.getReplayLayout();
            replayLayout.findViewById(R.id.replay_btn_imageView).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });

            final View errorLayout = webVideo.getErrorLayout();
            errorLayout.findViewById(R.id.exo_player_error_text).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            //设置提示布局点击事件
            webVideo.getPlayHintLayout().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
            webVideo.setShowBack(true);
            mediaSourceBuilder.setMediaSource(mediaSource);
            // The field is assigned only after create() returns, and the listeners read it only
            // when they fire, so they see the created manager.
            exoPlayerManager = new VideoPlayerManager.Builder(1,
                    webVideo)
                    //设置播放数据源
                    .setDataSource(mediaSourceBuilder)
                    //设置开始播放位置
                    .setPosition(0L)
                    //设置播放按钮点击事件
                    .setOnPlayClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Playback is started both from this play button and right after
                            // creation below.
                            exoPlayerManager.startPlayer();
                        }
                    })
                    //亮度手势监听
                    .setOnGestureBrightnessListener(new OnGestureBrightnessListener() {
                        @Override
                        public void setBrightnessPosition(int max, int position) {
                            // Shows the brightness overlay and scales the bar to the library's
                            // max, so position is drawn as a fraction of max; for example, max 100
                            // and position 40 fill 40% of the bar.
                            webVideo.getGestureBrightnessLayout().setVisibility(View.VISIBLE);
                            videoBrightnessPro.setMax(max);
                            videoBrightnessImg.setImageResource(R.drawable.ic_brightness_6_white_48px);
                            videoBrightnessPro.setProgress(position);
                        }


                    })
                    //是否监听播放进度手势
                    .setOnGestureProgressListener(new OnGestureProgressListener() {
                        @Override
                        public void showProgressDialog(long newPosition, long duration, String stringFor, String stringForPosition) {
                            // Joins the two preformatted strings from the library with a slash in
                            // red text; the raw newPosition and duration are not used here.
                            webVideo.getGestureProgressLayout().setVisibility(View.VISIBLE);
                            exo_video_dialog_pro_text.setTextColor(Color.RED);
                            exo_video_dialog_pro_text.setText(stringFor + "/" + stringForPosition);
                        }

                        @Override
                        public void endGestureProgress(long position) {
                            // The seek happens only when the drag ends, so moves during the drag
                            // update just the text.
                            exoPlayerManager.seekTo(position);
                        }
                    })
                    //音量手势监听
                    .setOnGestureVolumeListener(new OnGestureVolumeListener() {
                        @Override
                        public void setVolumePosition(int maxVolume, int currentVolume) {


                            webVideo.getGestureAudioLayout().setVisibility(View.VISIBLE);
                            videoAudioPro.setMax(maxVolume);
                            videoAudioPro.setProgress(currentVolume);
                            // The muted icon shows only when currentVolume is exactly 0; any
                            // positive value, for example 1 of 15, shows the volume-up icon.
                            videoAudioImg.setImageResource(currentVolume == 0 ? R.drawable.ic_volume_off_white_48px : R.drawable.ic_volume_up_white_48px);

                        }

                    })
                    //播放监听
                    .addVideoInfoListener(new VideoInfoListener() {
                        @Override
                        public void onPlayerError(@Nullable ExoPlaybackException error) {
                            //错误监听
                        }

                        @Override
                        public void onLoadingChanged() {
                            //加载状态监听
                        }

                        @Override
                        public void isPlaying(boolean playWhenReady) {
                            //播放状态监听
                        }

                        @Override
                        public void onPlayEnd() {
                            //结束播放后重新播放
                            exoPlayerManager.startPlayer();
                        }

                        @Override
                        public void onPlayStart(long duration) {
                            //获取视频长度监听
                        }
                    }).setOnCoverMapImage(new OnCoverMapImageListener() {
                        @Override
                        public void onCoverMap(ImageView cover) {
                            // Glide loads imgUrl as a bitmap, scaled with fitCenter, into the
                            // cover ImageView the library supplies.
                            Glide.with(WebVideoActivity.this).load(imgUrl).asBitmap().fitCenter().into(cover);
                        }
                    }).create();
            // Starts playback right away, without waiting for the play button.
            exoPlayerManager.startPlayer();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound after super.onCreate, and the returned Unbinder is kept in binder so
        // onDestroy can release the bindings.
        binder = ButterKnife.bind(this);
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        // Forwarded to the player manager before any window change; in landscape the window flags
        // are left as they are.
        exoPlayerManager.onConfigurationChanged(newConfig); /*非横屏时：无刘海则全屏，否则使用沉浸式状态栏*/
        if (newConfig.orientation != Configuration.ORIENTATION_LANDSCAPE) {
            if (!CommontUtil.hasNotchInScreen(this)) {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                getmImmersionBar();
                ImmersionBar.with(this)
                        .keyboardEnable(true)
                        .statusBarDarkFont(false, 0f)
                        .init();
            }
        }
        // super is called last, after the window flags and status bar are set.
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onBackPressed() {
        // The manager's result decides whether the activity finishes here.
        if (exoPlayerManager.onBackPressed()) {
            // super.onBackPressed is never called, so the activity ends only through this finish()
            // when the manager returns true.
            this.finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is released after super.onDestroy, then the views are unbound; the null check
        // covers a binder that was never assigned.
        exoPlayerManager.releasePlayers();
        if (binder != null) {
            binder.unbind();
        }
    }

    Unbinder binder;

    @Override
    public int setLayout() {
        // Supplies the layout resource that holds the player view and close button bound above.
        return R.layout.activity_web_video;
    }


    @OnClick(R.id.web_video_exist)
    public void onViewClicked() {
        finish();
    }
}
