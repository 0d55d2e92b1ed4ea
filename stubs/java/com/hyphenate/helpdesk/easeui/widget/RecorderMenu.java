// Stand-in for the IM / help-desk SDK (not served by any registry): hold-to-talk voice recorder.
package com.hyphenate.helpdesk.easeui.widget;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hyphenate.helpdesk.R;

import java.io.File;

/**
 * 按住说话：按下开始录音（AMR，存在缓存目录 voice/ 下），松开结束并回调时长（秒）和文件；
 * 手指移出按钮上方再松开则取消、删掉文件。录不了（如没有录音权限）时提示录音失败。
 */
public class RecorderMenu extends LinearLayout {

    /** 录完一段 */
    public interface AudioFinishRecorderListener {
        void onFinish(float seconds, String filePath);
    }

    private final TextView button;
    private AudioFinishRecorderListener listener;
    private MediaRecorder recorder;
    private File file;
    private long startTime;

    public RecorderMenu(Context context) {
        this(context, null);
    }

    public RecorderMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        button = new TextView(context);
        button.setGravity(Gravity.CENTER);
        button.setBackgroundResource(R.drawable.hd_recorder_button);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        button.setPadding(padding * 3, padding, padding * 3, padding);
        button.setText(R.string.hd_recorder_hold);
        addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        button.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        start();
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        if (isRecording()) {
                            button.setText(event.getY() < 0 ? R.string.hd_recorder_cancel : R.string.hd_recorder_release);
                        }
                        return true;
                    case MotionEvent.ACTION_UP:
                        stop(event.getY() >= 0);
                        return true;
                    case MotionEvent.ACTION_CANCEL:
                        stop(false);
                        return true;
                    default:
                        return false;
                }
            }
        });
    }

    public void setAudioFinishRecorderListener(AudioFinishRecorderListener listener) {
        this.listener = listener;
    }

    /** 正在录音 */
    public boolean isRecording() {
        return recorder != null;
    }

    private void start() {
        File dir = new File(getContext().getCacheDir(), "voice");
        dir.mkdirs();
        file = new File(dir, System.currentTimeMillis() + ".amr");
        MediaRecorder mr = new MediaRecorder();
        try {
            mr.setAudioSource(MediaRecorder.AudioSource.MIC);
            mr.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            mr.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            mr.setOutputFile(file.getAbsolutePath());
            mr.prepare();
            mr.start();
        } catch (Exception e) {
            mr.release();
            file.delete();
            Toast.makeText(getContext(), R.string.hd_recorder_failed, Toast.LENGTH_SHORT).show();
            return;
        }
        recorder = mr;
        startTime = SystemClock.elapsedRealtime();
        button.setText(R.string.hd_recorder_release);
    }

    /** 结束录音；send 为 false 时丢弃 */
    private void stop(boolean send) {
        if (recorder == null) {
            return;
        }
        float seconds = (SystemClock.elapsedRealtime() - startTime) / 1000f;
        boolean ok = true;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // 太短，什么也没录下
            ok = false;
        }
        recorder.release();
        recorder = null;
        button.setText(R.string.hd_recorder_hold);
        if (send && ok && listener != null) {
            listener.onFinish(seconds, file.getAbsolutePath());
        } else {
            file.delete();
        }
    }
}
