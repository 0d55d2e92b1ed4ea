/*
 * Plays the video named by the url extra, either an http(s) URL or a local path, and restarts it
 * in a loop whenever it ends. Landscape videos are resized to a set height. When launched with
 * isRecordVideo true it also shows done, which finishes with RESULT_OK, and rephotograph, which
 * finishes without a result; the exit icon also just finishes. onCreate runs initViews,
 * initAction, then initData, so the listeners are in place before playback starts.
 */
package com.alrano.photopicker;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.alrano.photopicker.widget.MyVideoView;

public class VideoPlayActivity extends AppCompatActivity {
    private MyVideoView videoView;
    private int mVideoWidth;
    private int mVideoHeight;
    private ImageView ivPlay, ivDone, ivRephotogragh, ivExist;
    /**
     * Width-to-height ratio of a landscape video, e.g. 1280/720 ≈ 1.778.
     */
    private float scale;
    /**
     * Never assigned in this class, so it stays 0 and resizing falls back to 300dp.
     */
    private int showVideoHeight;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);
        initViews();
        initAction();
        initData();

    }

    private void initViews() {
        videoView = findViewById(R.id.video_play);
        ivPlay = findViewById(R.id.video_play_iv);
        ivDone = findViewById(R.id.record_video_done);
        ivRephotogragh = findViewById(R.id.record_video_rephotogragh);
        ivExist = findViewById(R.id.video_play_iv_exist);
    }

    private void initAction() {
        // Restarting and enabling looping on completion makes the clip repeat until the screen is
        // closed.
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                mediaPlayer.start();
                mediaPlayer.setLooping(true);
            }
        });
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Only landscape videos (width greater than height) are resized. E.g. 1280x720 at
                // density 3: the 300dp fallback gives 900 px height and a width of 900 × 1.778 =
                // 1600 px.
                mp.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
                    @Override
                    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                        mVideoWidth = mp.getVideoWidth();
                        mVideoHeight = mp.getVideoHeight();
                        if (mVideoWidth > mVideoHeight) {
                            //横屏
                            scale = (float) mVideoWidth / mVideoHeight;
                            refreshPortraitScreen(showVideoHeight == 0 ? dip2px(VideoPlayActivity.this, 300) : showVideoHeight);
                        }
                    }
                });
            }
        });
        ivPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                videoView.start();
                ivPlay.setVisibility(View.GONE);
            }
        });
        ivDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        ivRephotogragh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ivExist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initData() {
        Intent intent = getIntent();
        String url;
        if (intent != null) {
            url = intent.getStringExtra("url");
            boolean isRecordVideo = intent.getBooleanExtra("isRecordVideo", false);
            if (isRecordVideo) {
                ivDone.setVisibility(View.VISIBLE);
                ivRephotogragh.setVisibility(View.VISIBLE);
            }
            // Any string starting with http, https included, is parsed as a URI; everything else
            // is treated as a file path.
            if (url.startsWith("http")) {
                Uri uri = Uri.parse(url);
                videoView.setVideoURI(uri);
            } else
                videoView.setVideoPath(url);
            videoView.start();
        }
    }

    //设置横屏的宽高
    public void refreshPortraitScreen(int showVideoHeight) {
        // A height of 0 falls back to the field. Nothing happens until both video dimensions are
        // known. mVideoWidth is overwritten with the scaled width, and that size is passed to the
        // holder and the view before a new layout is requested.
        if (showVideoHeight == 0)
            showVideoHeight = this.showVideoHeight;
        if ((mVideoHeight > 0) && (mVideoWidth > 0)) {
            mVideoWidth = (int) (showVideoHeight * scale);
            videoView.getHolder().setFixedSize(mVideoWidth, showVideoHeight);
            videoView.setMeasure(mVideoWidth, showVideoHeight);
            videoView.requestLayout();
        }
    }

    //dp转px
    public int dip2px(Context context, int dipValue) {
        // Rounds to the nearest pixel by adding 0.5 before truncating, e.g. 7dp at density 1.5
        // gives 10.5 + 0.5 = 11.
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }
}
