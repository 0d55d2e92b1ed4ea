/*
 * Presenter for a video detail screen: it builds an ExoPlayer-based player whose gesture callbacks
 * drive the brightness, volume and seek overlays, fades header icons as a WebView scrolls, and
 * fetches an action's details and like state over HTTP. Network results go back through
 * mVideoView, which the constructor attaches and detachView clears; the callbacks check it for
 * null, so replies that arrive after detach are dropped. The player is kept in exoPlayerManager so
 * its own listeners can start and seek it after create() returns. Chat and share requests are
 * passed to navigation and share helpers along with the activity.
 */
package com.jalmetor.blackcard.mwebview.presenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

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
import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.base.newbase.IBasePresenter;
import com.jalmetor.blackcard.prilafen.model.ActionDetailBean;
import com.jalmetor.blackcard.prilafen.model.ActionInterestsdBean;
import com.jalmetor.blackcard.commen.utils.NavigationUtil;
import com.jalmetor.blackcard.commen.utils.ShairUtils;
import com.jalmetor.blackcard.mhttp.constant.TurnClassHttp;
import com.jalmetor.blackcard.mhttp.okgo.OnNetResultListener;
import com.jalmetor.blackcard.mtuils.GsonSingle;
import com.jalmetor.blackcard.mwebview.view.MVideoView;

public class VideoPresenter implements IBasePresenter<MVideoView> {
    /**
     * Context for the media source, Glide loading, navigation, sharing and the HTTP requests; it
     * is held for the presenter's lifetime.
     */
    private Activity activity;
    private MVideoView mVideoView;
    private ExoUserPlayer exoPlayerManager;//播放器工具
    private boolean isCommitColor;//是否提交过颜色
    public VideoPresenter(MVideoView mVideoView, Activity activity){
        this.mVideoView=mVideoView;
        this.activity=activity;
        attachView(mVideoView);
    }

    //初始化播放器
    public ExoUserPlayer getExoPlayerManager(final String videoUrl, String title,final String image, final TextView exo_video_dialog_pro_text, final ProgressBar video_audio_progress,final ProgressBar video_brightness_progress,final ImageView video_audio_img,final ImageView video_brightness_img,final VideoPlayerView exoVideo){
        // The media source is built from the parsed URL and then stored back on the same
        // WholeMediaSource, which is what the builder receives as its data source.
        WholeMediaSource wholeMediaSource=new WholeMediaSource(activity);
        MediaSource mediaSource=wholeMediaSource.initMediaSource(Uri.parse(videoUrl));
        View replay_btn = exoVideo.getReplayLayout().findViewById(R.id.replay_btn_imageView);
        replay_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        View errorText = exoVideo.getErrorLayout().findViewById(R.id.exo_player_error_text);
        errorText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        exoVideo.getPlayHintLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        exoVideo.setShowBack(false);
        wholeMediaSource.setMediaSource(mediaSource);
        // Each call builds a new player and overwrites the field; position 0 starts playback from
        // the beginning.
        exoPlayerManager = new VideoPlayerManager.Builder(1, exoVideo)
                .setDataSource(wholeMediaSource)
                .setPosition(0L)

                .setOnPlayClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the field when the click happens; it is assigned when create()
                        // returns below.
                        exoPlayerManager.startPlayer();
                    }
                })

                .setOnGestureBrightnessListener(new OnGestureBrightnessListener() {
                    @Override
                    public void setBrightnessPosition(int max, int index) {
                        // Shows the brightness overlay and rescales the bar to the reported max
                        // before setting the current level.
                        exoVideo.getGestureBrightnessLayout().setVisibility(View.VISIBLE);
                        video_brightness_progress.setMax(max);
                        video_brightness_img.setImageResource(R.drawable.ic_brightness_6_white_48px);
                        video_brightness_progress.setProgress(index);
                    }
                })
                .setOnGestureProgressListener(new OnGestureProgressListener() {
                    @Override
                    public void showProgressDialog(long duration, long newPosition, String newPositionString, String duration1) {
                        // Shows the new position and the total, joined by a slash, in red while
                        // dragging; the seek itself waits for endGestureProgress.
                        exoVideo.getGestureProgressLayout().setVisibility(View.VISIBLE);
                        exo_video_dialog_pro_text.setTextColor(Color.RED);
                        exo_video_dialog_pro_text.setText(newPositionString + "/" + duration1);
                    }
                    @Override
                    public void endGestureProgress(long progress) {
                        // Seeks only when the gesture ends, to the final progress value.
                        exoPlayerManager.seekTo(progress);
                    }
                })
                .setOnGestureVolumeListener(new OnGestureVolumeListener() {
                    @Override
                    public void setVolumePosition(int max, int index) {
                        exoVideo.getGestureAudioLayout().setVisibility(View.VISIBLE);
                        video_audio_progress.setMax(max);
                        video_audio_progress.setProgress(index);
                        // An index of 0 shows the muted icon; any other level shows the speaker
                        // icon.
                        video_audio_img.setImageResource(index == 0 ? R.drawable.ic_volume_off_white_48px : R.drawable.ic_volume_up_white_48px);
                    }
                })
                .addVideoInfoListener(new VideoInfoListener() {
                    @Override
                    public void onPlayerError(@Nullable ExoPlaybackException error) {

                    }
                    @Override
                    public void onLoadingChanged() {

                    }
                    @Override
                    public void onPlayStart(long position) {

                    }
                    @Override
                    public void onPlayEnd() {

                    }
                    @Override
                    public void isPlaying(boolean isPlaying) {

                    }
                })
                .setOnCoverMapImage(new OnCoverMapImageListener() {
                    @Override
                    public void onCoverMap(ImageView imageView) {
                        // Loads the cover from the image URL captured from the method arguments,
                        // decoded as a bitmap and scaled to fit inside the view.
                        Glide.with(activity)
                                .load(image)
                                .asBitmap().fitCenter()
                                .into(imageView);
                    }
                }).create();
        return exoPlayerManager;
    }
    public void toChat(String name,String userId){
        // NavigationUtil takes the user id before the name, the reverse of this method's parameter
        // order.
        NavigationUtil.getInstance().toChat(activity,userId,name);
    }

    public void showShare(String title, String pic, String content, String url) {
        // The arguments are reordered for ShairUtils: title, content, url, then pic.
        ShairUtils.toShairMessage(activity,title,content,url,pic);
    }


    @Override
    public void attachView(MVideoView view) {
        // Replaces the view that the network callbacks report to.
        mVideoView =view;
    }

    @Override
    public void detachView() {
        // After this, pending HTTP callbacks skip the view because they check it for null.
        mVideoView =null;
    }

    /**
     * View.setOnScrollChangeListener exists from API 23; the annotation suppresses lint's
     * API-level check for that call.
     */
    @SuppressLint("NewApi")
    public void setScrollState(WebView webview, final ImageView wihiteBgIv, final ImageView backIc, final ImageView toCardIc, final ImageView toShairIc) {
        webview.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Within the first 550 px the white background fades in linearly (scrollY 275
                // gives alpha 0.5), while the icons use 550/(scrollY*50): scrollY 11 gives 1.0 and
                // scrollY 110 gives 0.1.
                if(scrollY<=550){
                    // Clearing the flag lets the branch below run again the next time the scroll
                    // passes 550.
                    isCommitColor = false;
                    float a=550/(float)(scrollY*50);
                    wihiteBgIv.setAlpha(scrollY/550f);
                    backIc.setAlpha(a);
                    toCardIc.setAlpha(a);
                    toShairIc.setAlpha(a);
                }else if(!isCommitColor){
                    isCommitColor = true;
                    // Beyond 550, scrollY is at least 551, so a is at most 550/11020, about 0.05,
                    // and the check below always sets the icons to 0.
                    float a=550/(scrollY*20f);
                    wihiteBgIv.setAlpha(1f);
                    backIc.setAlpha(a);
                    toCardIc.setAlpha(a);
                    toShairIc.setAlpha(a);
                    if(a < 0.1){
                        backIc.setAlpha(0);
                        toCardIc.setAlpha(0);
                        toShairIc.setAlpha(0);
                    }
                }
            }
        });

    }

    public void getActionData(String actionId) {
        // Sends the action id with request code 5; on success the JSON body is parsed with the
        // shared Gson instance into ActionDetailBean.
        TurnClassHttp.invite_user_info(actionId,5,activity, new OnNetResultListener() {
            @Override
            public void onSuccessfulListener(String server_data, int requestCode) {
                ActionDetailBean actionDetailBean = GsonSingle.getGson().fromJson(server_data, ActionDetailBean.class);
                // The view may have been detached while the request was in flight.
                if (mVideoView != null) {
                    mVideoView.showData(actionDetailBean);
                }
            }

            @Override
            public void onFailureListener(String server_data, int requestCode) {

            }

            @Override
            public void onNetworkErrorListener(int requestCode) {

            }
        });
    }

    public void like_count(String actionId) {
        // Follows the same pattern as getActionData with request code 4; only the like_type field
        // of the parsed response reaches the view.
        TurnClassHttp.like_count(actionId,4, activity, new OnNetResultListener() {
            @Override
            public void onSuccessfulListener(String server_data, int requestCode) {
                ActionInterestsdBean actionInterestsdBean = GsonSingle.getGson().fromJson(server_data, ActionInterestsdBean.class);
                if (mVideoView != null) {
                    mVideoView.onInterested(actionInterestsdBean.getLike_type());
                }
            }

            @Override
            public void onFailureListener(String server_data, int requestCode) {

            }

            @Override
            public void onNetworkErrorListener(int requestCode) {

            }
        });
    }


}
