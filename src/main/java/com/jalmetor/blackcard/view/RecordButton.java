/*
 * A push-to-talk button that records while the finger is down. Touch down creates a MediaRecorder
 * that writes AMR-NB audio to the path given to setSavePath. Lifting the finger finishes the clip,
 * and a system cancel stops it and deletes the file. mRecorder doubles as the in-progress flag: a
 * start sets it, and stopRecorder or a failed prepare sets it back to null, so the finish and
 * cancel paths do nothing when no recording runs. Short clips go through the cancel path before
 * the toast. Longer ones store their elapsed time in ChatRoomActivity.len before the listener gets
 * the path.
 */
package com.jalmetor.blackcard.view;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.Toast;

import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.activity.ChatRoomActivity;

import java.io.File;
import java.io.IOException;

/**
 * 按住说话的录音按钮：按下开始录音（amr 格式，存到 setSavePath 给的路径），松开结束。
 * 录音不足 1 秒时丢弃并提示；否则把录音时长（毫秒）记到 ChatRoomActivity.len，再回调 onFinishedRecord。
 */
public class RecordButton extends Button {

    /** 录音完成的回调 */
    public interface OnFinishedRecordListener {
        void onFinishedRecord(String audioPath);
    }

    /** 最短录音时长（毫秒） */
    private static final long MIN_RECORD_TIME = 1000;

    /**
     * Must be set before a touch; while it is null, startRecording returns at once and the whole
     * gesture records nothing.
     */
    private String mSavePath;
    private OnFinishedRecordListener mListener;
    /**
     * Non-null only while a recording is running; finishRecording and cancelRecording both check
     * it before touching the recorder.
     */
    private MediaRecorder mRecorder;
    /**
     * Taken from elapsedRealtime, which is monotonic, so changing the wall clock mid-recording
     * cannot skew the measured length.
     */
    private long mStartTime;

    public RecordButton(Context context) {
        super(context);
        init();
    }

    public RecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RecordButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Keeps any text supplied from XML and fills in the idle label only when none was given.
     */
    private void init() {
        if (TextUtils.isEmpty(getText())) {
            setText(R.string.record_button_normal);
        }
    }

    /** 录音文件保存路径 */
    public void setSavePath(String path) {
        mSavePath = path;
    }

    public void setOnFinishedRecordListener(OnFinishedRecordListener listener) {
        mListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Calling super keeps the pressed state and click handling. The unconditional true at the
        // end claims the gesture, so UP and CANCEL are delivered here even when the button is not
        // clickable.
        super.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startRecording();
                break;
            case MotionEvent.ACTION_UP:
                finishRecording();
                break;
            case MotionEvent.ACTION_CANCEL:
                cancelRecording();
                break;
        }
        return true;
    }

    private void startRecording() {
        // A second DOWN while already recording, or a missing save path, starts nothing.
        if (mRecorder != null || mSavePath == null) {
            return;
        }
        mRecorder = new MediaRecorder();
        // MediaRecorder requires this order: source, then output format, then encoder, then output
        // file, all before prepare.
        mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        mRecorder.setOutputFile(mSavePath);
        try {
            mRecorder.prepare();
        } catch (IOException e) {
            // On a failed prepare the recorder is released and cleared, so the next DOWN can try
            // again; the button text stays on the idle label.
            e.printStackTrace();
            mRecorder.release();
            mRecorder = null;
            return;
        }
        mRecorder.start();
        // The clock starts after start() returns, so the measured length covers only time actually
        // recording.
        mStartTime = SystemClock.elapsedRealtime();
        setText(R.string.record_button_recording);
    }

    private void finishRecording() {
        if (mRecorder == null) {
            return;
        }
        // Example: down at 10000 ms and up at 10600 ms gives 600, which is below 1000, so the clip
        // is deleted and the toast shown.
        long length = SystemClock.elapsedRealtime() - mStartTime;
        if (length < MIN_RECORD_TIME) {
            cancelRecording();
            Toast.makeText(getContext(), R.string.record_button_too_short, Toast.LENGTH_SHORT).show();
            return;
        }
        // Stopping before publishing lets the recorder finish writing the file before the listener
        // reads it.
        stopRecorder();
        ChatRoomActivity.len = length;
        if (mListener != null) {
            mListener.onFinishedRecord(mSavePath);
        }
    }

    /** 结束录音并删掉文件 */
    private void cancelRecording() {
        if (mRecorder == null) {
            return;
        }
        stopRecorder();
        // The delete result is not checked; the recorder was already released above.
        new File(mSavePath).delete();
    }

    private void stopRecorder() {
        try {
            // The exception is caught so release and the label reset below still run, and the
            // recorder never stays half-stopped.
            mRecorder.stop();
        } catch (RuntimeException e) {
            // 刚开始就停止时没有录到数据，stop 会抛出 RuntimeException
            e.printStackTrace();
        }
        mRecorder.release();
        mRecorder = null;
        setText(R.string.record_button_normal);
    }
}
