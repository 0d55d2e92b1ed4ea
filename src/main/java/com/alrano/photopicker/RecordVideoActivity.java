/*
 * Shows a camera preview on a SurfaceView and, driven by RecordButton callbacks, either takes a
 * still photo or records an MP4 video into the AppRecord folder on external storage. A photo is
 * saved and rotated by the jpeg callback, which uses the camera id in number and the device
 * rotation that the orientation listener keeps in degree, and the done icon returns its path as
 * the url extra. A video is recorded by a MediaRecorder that borrows the unlocked camera, then
 * sent to VideoPlayActivity for review; an OK result there is passed on through the done icon. The
 * fields mcamera, number, degree and filePath link these paths, and rejected captures are deleted
 * from disk.
 */
package com.alrano.photopicker;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.OrientationEventListener;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.alrano.photopicker.widget.RecordButton;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class RecordVideoActivity extends AppCompatActivity implements MediaRecorder.OnErrorListener {

    /**
     * Device rotation snapped to 0, 90, 180 or 270 by the orientation listener; between those
     * bands it keeps its last value. Photo rotation and the video orientation hint both read it.
     */
    private int degree;//角度
    private String absolutePath;//存储路径
    private ImageView ivBack, ivDone, ivRephotogragh;
    private boolean isPlay;
    private OrientationEventListener mOrientationListener;
    /**
     * Output file of the current recording; createRecordDir replaces it with a new timestamped
     * file before each start.
     */
    private File mVecordFile = null;
    /**
     * Set only once initRecord succeeds and cleared by stopRecord, so the record button's
     * startRecord callback can toggle between starting and stopping.
     */
    private boolean recording; // 记录是否正在录像，fasle为未录像，true为录像

    private RecordButton recordButton;
    private SurfaceView surfaceView;
    private Camera mcamera;
    private Camera.Parameters parameters;
    private MediaRecorder mMediaRecorder;
    /**
     * Id of the open camera. It starts at 0 and back() flips it between 0 and 1; the value 1
     * selects the 270-degree rotations for photos and video.
     */
    private int number;
    //定义一个视频路径
    private String filePath;

    /**
     * Folder for video files; the photo callback builds the same path on its own.
     */
    private String FilePath = Environment.getExternalStorageDirectory().getPath()
            + File.separator + "AppRecord" + File.separator;

    /**
     * Handles the JPEG from takePicture in two passes. It first rotates the image 270 degrees when
     * number is 1, else 90, and saves it under a millisecond timestamp name. It then reads that
     * file back, rotates it by the device degree and overwrites it. The path goes into filePath
     * and the preview stays stopped until rephotograph restarts it.
     */
    Camera.PictureCallback jpeg = new Camera.PictureCallback() {
        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            try {
                getContentResolver();
                Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                Matrix matrix = new Matrix();
                if (number == 1) {
                    matrix.preRotate(270);
                } else {
                    matrix.preRotate(90);
                }
                Bitmap bitmap1 = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

                String root = Environment.getExternalStorageDirectory().getPath()
                        + File.separator + "AppRecord" + File.separator;
                File dir = new File(root);
                if (!dir.exists()) {
                    dir.mkdir();
                }

                File file = new File(dir, System.currentTimeMillis() + ".jpg");
                FileOutputStream out = new FileOutputStream(file);
                BufferedOutputStream bos = new BufferedOutputStream(out);
                bitmap1.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                bos.close();

                // With camera 1 the side rotations are swapped: 270 becomes 90 and 90 becomes 270,
                // while 0 and 180 stay the same. The result is written back into the shared
                // degree, so it holds until the listener reports a new band.
                if (number == 1) {
                    if (degree == 270) {
                        degree = degree - 180;
                    } else if (degree == 90) {
                        degree = degree + 180;
                    }
                }

                // The second pass works on the already upright file; the old file is deleted and
                // written again under the same name.
                Bitmap bitmap2 = BitmapFactory.decodeFile(file.getPath());
                Bitmap bitmap_caijian = setRotateAngle(degree, bitmap2);
                if (file.exists()) {
                    file.delete();
                }
                out = new FileOutputStream(file);
                bitmap_caijian.compress(Bitmap.CompressFormat.JPEG, 100, new BufferedOutputStream(out));
                filePath = file.getPath();
                out.close();
                camera.stopPreview();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };

    /**
     * Wires the record button, the done, rephotograph and back icons, opens camera number (0 on
     * first creation), asks for microphone permission and starts tracking orientation.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_video);
        recordButton = (RecordButton) findViewById(R.id.recordButton);
        ivDone = (ImageView) findViewById(R.id.record_video_done);
        ivRephotogragh = (ImageView) findViewById(R.id.record_video_rephotogragh);
        recordButton.setOnRecordListener(new RecordButton.OnRecordListener() {
            @Override
            public void startRecord() {
                if (!recording) {
                    startRecords();
                } else {
                    stopRecord();
                }
            }

            @Override
            public void recording() {

            }

            // Stops the recording, then measures the file with a MediaPlayer. Under 3000 ms it
            // shows a toast and stays here with the preview running. Otherwise, and also when
            // measuring throws, it stops the preview and opens the review screen with request code
            // 1. The finally block releases the player on every path, including the early return.
            @Override
            public void finishRecord() {
                stopRecord();
                filePath = mVecordFile.getAbsolutePath();

                File file = new File(filePath);
                MediaPlayer mp = new MediaPlayer();
                try {
                    mp.setDataSource(file.getPath());
                    mp.prepare();
                    if (mp.getDuration() < 3000) {
                        Toast.makeText(RecordVideoActivity.this, "请拍摄长于3秒的视频", Toast.LENGTH_SHORT).show();
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    mp.release();
                }
                mcamera.stopPreview();
                Intent intent = new Intent(RecordVideoActivity.this, VideoPlayActivity.class);
                intent.putExtra("url", filePath);
                intent.putExtra("isRecordVideo", true);
                startActivityForResult(intent, 1);
            }

            // Capture is asynchronous, and filePath is filled later by jpeg. Meanwhile the button
            // is disabled and the done and rephotograph icons replace back.
            @Override
            public void takePicture() {
                mcamera.takePicture(null, null, jpeg);
                recordButton.setEnabled(false);
                ivDone.setVisibility(View.VISIBLE);
                ivRephotogragh.setVisibility(View.VISIBLE);
                ivBack.setVisibility(View.GONE);
            }
        });
        // Returns filePath as the url extra with RESULT_OK and closes. onActivityResult triggers
        // this same click for an accepted video.
        ivDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.putExtra("url", filePath);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        // Restarts the preview that the photo callback stopped, restores the back icon and deletes
        // the rejected photo.
        ivRephotogragh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mcamera.startPreview();
                ivRephotogragh.setVisibility(View.GONE);
                ivDone.setVisibility(View.GONE);
                ivBack.setVisibility(View.VISIBLE);
                File file = new File(filePath);
                if (file.exists()) {
                    file.delete();
                }
            }
        });

        // ivBack is assigned after the record listener is set; the listener reads it only inside
        // callbacks, which fire later.
        ivBack = findViewById(R.id.record_video_back);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //开启摄像头
        surfaceView(number);
        //检查当前是否有权限，验证录音录取权限
        if (ContextCompat.checkSelfPermission(getBaseContext(), "android.permission.RECORD_AUDIO")
                != PackageManager.PERMISSION_GRANTED) {
            //录音权限申请
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO},
                    1311);
        }

        // 重写了OrientationEventListener的onOrientationChanged方法，里面的四个数字是精度的问题，其精度问题为0～360度，但实际上这有4个方向，因此用4个角度来表示。
        mOrientationListener = new OrientationEventListener(this, SensorManager.SENSOR_DELAY_NORMAL) {
            // Snaps readings within 10 degrees of a right angle to that angle, e.g. 85 gives 90
            // and 355 gives 0. Readings in the gaps, such as 45, leave degree unchanged.
            @Override
            public void onOrientationChanged(int rotation) {
                if (rotation == ORIENTATION_UNKNOWN) {
                    return;
                }
                //这里确定4的象限,横屏录制4个角度
                if (rotation > 350 || rotation < 10) {
                    degree = 0;
                } else if (rotation > 80 && rotation < 100) {//270是多少度可以自己去调试
                    degree = 90;
                } else if (rotation > 170 && rotation < 190) {
                    degree = 180;
                } else if (rotation > 260 && rotation < 280) {
                    degree = 270;
                } else {
                    return;
                }
            }
        };
        // Without an orientation sensor, degree stays at its default of 0.
        if (mOrientationListener.canDetectOrientation()) {
            mOrientationListener.enable();
        } else {
            mOrientationListener.disable();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // For request 1311 a denial only shows a toast; a grant does nothing further.
        if (requestCode == 1311) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            } else {
                Toast.makeText(this, "请开通录音权限", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Any OK result, such as done on the review screen, clicks done here and returns filePath to
     * this activity's caller. A non-OK result for request 1, which rephotograph or exit on the
     * review screen produce by finishing without a result, deletes the reviewed video.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == RESULT_OK){
            ivDone.performClick();
        }
        if(requestCode == 1 && resultCode != RESULT_OK){
            File file = new File(filePath);
            if (file.exists()) {
                file.delete();
            }
        }
    }

    /**
     * Deletes any capture still named by filePath after super has started finishing the activity.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (!TextUtils.isEmpty(filePath)) {
            File file = new File(filePath);
            if (file.exists()) {
                file.delete();
            }
        }
    }

    //翻转摄像头
    public void back(View view) {
        // Switches between camera ids 0 and 1, but only when some camera reports front-facing;
        // otherwise nothing changes. It releases the current camera, opens the other id, reapplies
        // the parameters and the 90-degree display orientation, restarts the preview and updates
        // number.
        Camera.CameraInfo mCameraInfo = new Camera.CameraInfo();
        int mCameraCount = Camera.getNumberOfCameras();
        for (int i = 0; i < mCameraCount; i++) {
            Camera.getCameraInfo(i, mCameraInfo);
            if (number == 1) {
                if (mCameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    mcamera.stopPreview();
                    mcamera.release();
                    mcamera = null;
                    // number is 1 here, so this opens camera 0.
                    mcamera = Camera.open(number - 1);
                    try {
                        setCamra();
                        mcamera.setPreviewDisplay(surfaceView.getHolder());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    mcamera.setDisplayOrientation(90);
                    mcamera.startPreview();
                    number = 0;
                    break;
                }

            } else {
                if (mCameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    mcamera.stopPreview();
                    mcamera.release();
                    mcamera = null;
                    mcamera = Camera.open(number + 1);
                    try {
                        setCamra();
                        mcamera.setPreviewDisplay(surfaceView.getHolder());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    mcamera.setDisplayOrientation(90);
                    mcamera.startPreview();
                    number = 1;
                    break;
                }

            }

        }

    }

    //开启摄像头
    private void surfaceView(int number) {
        // The preview starts only when the surface is created, because setPreviewDisplay needs a
        // live holder. When the surface is destroyed the camera is released, and onRestart calls
        // this again to reopen it.
        mcamera = Camera.open(number);
        surfaceView = (SurfaceView) findViewById(R.id.surfaceView1);
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                try {
                    setCamra();
                    mcamera.setPreviewDisplay(surfaceView.getHolder());
                    mcamera.startPreview();
                    // A null callback means the focus result is ignored.
                    mcamera.autoFocus(null);//每次预览一次的时候设置自动聚焦
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                mcamera.autoFocus(null);//自动聚焦
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // A null check is needed because onDestroy may also release the camera and set it
                // to null.
                if (mcamera != null) {
                    mcamera.release();
                    mcamera = null;
                }
            }
        });
    }

    //摄像头照片方向设置
    private void setCamra() {
        // Sets a 1920x1080 picture size and portrait (90-degree) display orientation. It runs when
        // the surface is created and after a camera switch, each time before setPreviewDisplay.
        parameters = mcamera.getParameters();
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);//TODO:1920,1080要和surfacecreate方法中设置的高宽比保持一致
        parameters.setPictureSize(1920, 1080);//TODO:SurfaceView的宽高比

        mcamera.setParameters(parameters);
        mcamera.setDisplayOrientation(90);

    }


    //图片旋转
    public static Bitmap setRotateAngle(int rotateAngle, Bitmap bitmap) {
        // Returns a new bitmap rotated clockwise by rotateAngle with filtering. For 90 or 270 the
        // sides swap, e.g. 1920x1080 becomes 1080x1920; a null bitmap comes back as null.
        Matrix mMatrix = null;
        if (bitmap != null) {
            mMatrix = new Matrix();
            mMatrix.postRotate(rotateAngle);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), mMatrix, true);
        }
        return bitmap;
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Reopens camera number, since destroying the surface while stopped released it.
        surfaceView(number);
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the camera here as well, in case the surface callback has not already done so.
        if (mcamera != null) {
            mcamera.release();
            mcamera = null;
        }
        mOrientationListener.disable();
    }

    //生成文件夹并开始录制
    private void startRecords() {
        // Builds the output file, then starts recording. If setup fails, the recorder is released
        // and the camera is locked again so preview can reclaim it; recording stays false, so the
        // next press tries again.
        try {
            createRecordDir();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            initRecord();
        } catch (Exception e) {
            e.printStackTrace();
            if (mMediaRecorder != null) {
                mMediaRecorder.release();
                mMediaRecorder = null;
            }
            mcamera.lock();
            return;
        }
        recording = true;
    }

    //定义文件夹存放路径
    private void createRecordDir() throws IOException {
        // 创建文件
        File file = new File(FilePath);
        if (!file.exists()) {
            file.mkdirs();
        }
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyyMMdd");
        sDateFormat.format(new Date());
        // File name is brc_record followed by System.currentTimeMillis() and .mp4.
        mVecordFile = new File(file, "brc_record" + System.currentTimeMillis() + ".mp4");
    }

    //MediaRecorder录制视频
    private void initRecord() throws IOException {
        // Unlocking hands the camera to MediaRecorder. The setters follow MediaRecorder's required
        // order: sources first, then output format, then encoders, size and output file, and
        // finally prepare and start.
        mcamera.unlock();
        mMediaRecorder = new MediaRecorder();
        mMediaRecorder.reset();

        if (mcamera != null) {
            mMediaRecorder.setCamera(mcamera);
        }
        mMediaRecorder.setPreviewDisplay(surfaceView.getHolder().getSurface());
        mMediaRecorder.setOnErrorListener(this);
        mMediaRecorder.setVideoSource(MediaRecorder.VideoSource.DEFAULT);
        mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.DEFAULT);//视频声音

        // Default hint per camera; the device rotation below can override it.
        if (number == 1) {//前置摄像头和后置摄像头设置不同的角度
            mMediaRecorder.setOrientationHint(270);
        } else {
            mMediaRecorder.setOrientationHint(90);
        }
        mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);

        mMediaRecorder.setVideoSize(1280, 720);//视频分辨率
        mMediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        mMediaRecorder.setVideoEncodingBitRate(2048000);//文件质量
        // Sideways devices override the camera default whatever the camera: degree 90 gives hint
        // 180 and 270 gives 0, while 0 and 180 keep 90 or 270.
        if (degree == 90) {
            mMediaRecorder.setOrientationHint(180);
        }
        if (degree == 270) {
            mMediaRecorder.setOrientationHint(0);
        }
        // The recorder stops on its own after 30 s; the 3 s minimum is checked in finishRecord.
        mMediaRecorder.setMaxDuration(30000);//最大拍摄时长（毫秒）
        mMediaRecorder.setOutputFile(mVecordFile.getAbsolutePath());
        mMediaRecorder.prepare();
        mMediaRecorder.start();
    }

    //停止录制
    private void stopRecord() {
        // Detaches the error listener and preview before stop. If stop throws, as MediaRecorder
        // does when no valid data was recorded, the recorder is still released. recording is
        // cleared either way.
        if (mMediaRecorder != null) {
            try {
                mMediaRecorder.setOnErrorListener(null);
                mMediaRecorder.setPreviewDisplay(null);
                mMediaRecorder.stop();
                mMediaRecorder.release();
                mMediaRecorder = null;
            } catch (Exception e) {
                e.printStackTrace();
                mMediaRecorder.release();
                mMediaRecorder = null;
            }
        }
        recording = false;
    }

    //错误监听
    @Override
    public void onError(MediaRecorder mediaRecorder, int i, int i1) {
    }

}
