/*
 * Lets the user pick photos or videos from the device media store in a four-column grid and hands
 * their file paths back to the caller. onCreate reads the mode, the camera-cell flag, the limit
 * and any preselected paths from the Intent. loadMedia then fills media, and PickerAdapter binds
 * one cell per path, plus an optional first cell that opens the capture screen. Cell clicks go
 * through onMediaClick or openCamera, which edit the shared selected list and refresh the grid and
 * the Done label. Every exit that carries data goes through returnResult.
 */
package com.alrano.photopicker;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alrano.photopicker.widget.MediaFile;
import com.bumptech.glide.Glide;
import com.jalmetor.blackcard.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 选图页：按时间倒序列出手机里的照片和视频，多选（最多 maxTotal 张）或单选后把路径交回。
 * 视频只能单独选一个，不能和照片混选。第一格可拍照/录像（RecordVideoActivity），拍完直接带回。
 * 结果：RESULT_OK，"select_result" 为选中的路径（ArrayList&lt;String&gt;）。
 */
public class PhotoPickerActivity extends AppCompatActivity {

    /**
     * Intent extra keys: PhotoPickerIntent writes the first four, and the caller reads
     * EXTRA_RESULT from the result Intent.
     */
    public static final String EXTRA_SELECT_MODE = "select_count_mode";
    public static final String EXTRA_SHOW_CAMERA = "show_camera";
    public static final String EXTRA_SELECT_COUNT = "max_select_count";
    public static final String EXTRA_DEFAULT_SELECTED_LIST = "default_result";
    public static final String EXTRA_RESULT = "select_result";

    /**
     * Request code that onActivityResult matches to recognise the reply from the capture screen.
     */
    private static final int REQUEST_CAMERA = 1;
    /**
     * Limit used when the Intent carries no EXTRA_SELECT_COUNT.
     */
    private static final int DEFAULT_MAX_TOTAL = 9;

    private SelectModel selectModel = SelectModel.MULTI;
    private boolean showCamera;
    private int maxTotal = DEFAULT_MAX_TOTAL;
    /**
     * Chosen paths in click order. A path's index here, plus one, is the number shown on its grid
     * cell, and this list is what Done returns.
     */
    private final ArrayList<String> selected = new ArrayList<>();
    /**
     * Paths from the media store, newest first. The adapter maps grid positions onto this list.
     */
    private final List<String> media = new ArrayList<>();

    private TextView tvDone;
    private PickerAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_picker);

        Intent intent = getIntent();
        String mode = intent.getStringExtra(EXTRA_SELECT_MODE);
        if (mode != null) {
            // valueOf needs an exact enum name such as "MULTI". PhotoPickerIntent stores
            // model.name(); any other string throws IllegalArgumentException.
            selectModel = SelectModel.valueOf(mode);
        }
        showCamera = intent.getBooleanExtra(EXTRA_SHOW_CAMERA, false);
        maxTotal = intent.getIntExtra(EXTRA_SELECT_COUNT, DEFAULT_MAX_TOTAL);
        ArrayList<String> defaults = intent.getStringArrayListExtra(EXTRA_DEFAULT_SELECTED_LIST);
        if (defaults != null) {
            for (String path : defaults) {
                // Empty entries and the literal "addphoto" are dropped, so they neither count
                // toward maxTotal nor come back in the result.
                if (!TextUtils.isEmpty(path) && !"addphoto".equals(path)) {
                    selected.add(path);
                }
            }
        }

        findViewById(R.id.photo_picker_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvDone = (TextView) findViewById(R.id.photo_picker_done);
        tvDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty pick is refused with a toast rather than returning an empty list.
                if (selected.isEmpty()) {
                    Toast.makeText(PhotoPickerActivity.this, "请选择照片或视频", Toast.LENGTH_SHORT).show();
                    return;
                }
                returnResult(selected);
            }
        });
        // Only multi-select needs Done; in single mode a cell click returns at once.
        tvDone.setVisibility(selectModel == SelectModel.MULTI ? View.VISIBLE : View.GONE);

        RecyclerView grid = (RecyclerView) findViewById(R.id.photo_picker_grid);
        grid.setLayoutManager(new GridLayoutManager(this, 4));
        // The adapter must exist before loadMedia, which calls notifyDataSetChanged on it.
        // refreshDone likewise needs tvDone, which is set above.
        adapter = new PickerAdapter();
        grid.setAdapter(adapter);

        loadMedia();
        refreshDone();
    }

    /** 读系统媒体库里的照片和视频（新的在前），只留文件还在的。 */
    private void loadMedia() {
        media.clear();
        // Queries the external files table, with MEDIA_TYPE filtered to images or videos; the DATA
        // column holds each item's file path.
        Uri uri = MediaStore.Files.getContentUri("external");
        String[] projection = {MediaStore.MediaColumns.DATA};
        String selection = MediaStore.Files.FileColumns.MEDIA_TYPE + "=? OR " + MediaStore.Files.FileColumns.MEDIA_TYPE + "=?";
        String[] args = {String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE),
                String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO)};
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(uri, projection, selection, args,
                    MediaStore.MediaColumns.DATE_ADDED + " DESC");
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    // Column 0 is DATA, the only column in the projection.
                    String path = cursor.getString(0);
                    if (!TextUtils.isEmpty(path) && new File(path).exists()) {
                        media.add(path);
                    }
                }
            }
        } catch (SecurityException e) {
            // Without media permission the query throws. The user sees a toast, and media stays
            // empty, so only the camera cell, if enabled, is shown.
            Toast.makeText(this, "请前往设置打开手访问手机多媒体权限", Toast.LENGTH_SHORT).show();
        } finally {
            // The cursor is closed in finally, so it is released on both success and the
            // permission failure.
            if (cursor != null) {
                cursor.close();
            }
        }
        // Runs after success and after failure, so the grid matches whatever was loaded.
        adapter.notifyDataSetChanged();
    }

    private void refreshDone() {
        // Label examples: nothing chosen gives "完成", a video first gives "完成(1/1)", and three
        // photos with maxTotal 9 give "完成(3/9)". Only the first path is checked, because
        // onMediaClick never lets a video share the list.
        if (selected.isEmpty()) {
            tvDone.setText("完成");
        } else if (MediaFile.isVideoFileType(selected.get(0))) {
            tvDone.setText("完成(1/1)");
        } else {
            tvDone.setText("完成(" + selected.size() + "/" + maxTotal + ")");
        }
    }

    /** 点一张图/视频：单选直接返回；多选切换选中，守住张数上限和视频单独选的规则。 */
    private void onMediaClick(String path) {
        // Single mode ignores selected and returns just the clicked path.
        if (selectModel == SelectModel.SINGLE) {
            ArrayList<String> one = new ArrayList<>();
            one.add(path);
            returnResult(one);
            return;
        }
        // A second click on a chosen path removes it. Later entries move up, so their numbers drop
        // by one.
        if (selected.contains(path)) {
            selected.remove(path);
        } else {
            boolean video = MediaFile.isVideoFileType(path);
            // Trace: with [a.jpg] chosen, clicking b.mp4 is refused because the new item is a
            // video. With [v.mp4] chosen, clicking a.jpg is refused because the first entry is a
            // video. Only an empty list accepts a video.
            if (!selected.isEmpty() && (video || MediaFile.isVideoFileType(selected.get(0)))) {
                Toast.makeText(this, "视频只支持单个上传", Toast.LENGTH_SHORT).show();
                return;
            }
            // The limit is checked after the video rule: with maxTotal 9 and nine photos chosen, a
            // tenth click shows the limit toast.
            if (selected.size() >= maxTotal) {
                Toast.makeText(this, "最多选择" + maxTotal + "张", Toast.LENGTH_SHORT).show();
                return;
            }
            selected.add(path);
        }
        // The whole grid is refreshed because removing one path renumbers the others.
        adapter.notifyDataSetChanged();
        refreshDone();
    }

    private void openCamera() {
        // Uses the same guards as onMediaClick, but only in multi mode, where a capture joins the
        // current selection. In single mode the capture screen always opens.
        if (selectModel == SelectModel.MULTI && !selected.isEmpty() && MediaFile.isVideoFileType(selected.get(0))) {
            Toast.makeText(this, "视频只支持单个上传", Toast.LENGTH_SHORT).show();
            return;
        }
        if (selectModel == SelectModel.MULTI && selected.size() >= maxTotal) {
            Toast.makeText(this, "最多选择" + maxTotal + "张", Toast.LENGTH_SHORT).show();
            return;
        }
        startActivityForResult(new Intent(this, RecordVideoActivity.class), REQUEST_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful reply to REQUEST_CAMERA with data is handled. Cancelling the capture
        // screen leaves the picker open with its selection intact.
        if (requestCode != REQUEST_CAMERA || resultCode != RESULT_OK || data == null) {
            return;
        }
        // The capture screen returns the saved file under "url"; a missing or vanished file is
        // ignored.
        String url = data.getStringExtra("url");
        if (TextUtils.isEmpty(url) || !new File(url).exists()) {
            return;
        }
        // 拍到的照片/视频加入媒体库，下次进来也能看到
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(url))));
        ArrayList<String> result = new ArrayList<>();
        // In multi mode a new photo joins the selection: [a.jpg, b.jpg] plus c.jpg returns all
        // three. A new video, or any capture in single mode, is returned alone.
        if (selectModel == SelectModel.MULTI && !MediaFile.isVideoFileType(url)) {
            result.addAll(selected);
        }
        result.add(url);
        returnResult(result);
    }

    /**
     * Shared exit: the paths go under EXTRA_RESULT with RESULT_OK, and the screen closes.
     */
    private void returnResult(ArrayList<String> paths) {
        Intent data = new Intent();
        data.putStringArrayListExtra(EXTRA_RESULT, paths);
        setResult(RESULT_OK, data);
        finish();
    }

    private class PickerAdapter extends RecyclerView.Adapter<PickerHolder> {

        /**
         * With the camera cell shown, grid position 0 is the camera and the media index is the
         * position minus one, so position 5 shows media.get(4).
         */
        private int offset() {
            return showCamera ? 1 : 0;
        }

        @Override
        public int getItemCount() {
            return media.size() + offset();
        }

        @Override
        public PickerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_photo_picker, parent, false);
            return new PickerHolder(view);
        }

        @Override
        public void onBindViewHolder(PickerHolder holder, int position) {
            if (showCamera && position == 0) {
                // Holders are recycled, so each branch resets every overlay. The camera cell also
                // clears any image a media cell left behind.
                holder.image.setImageDrawable(null);
                holder.camera.setVisibility(View.VISIBLE);
                holder.check.setVisibility(View.GONE);
                holder.video.setVisibility(View.GONE);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openCamera();
                    }
                });
                return;
            }
            final String path = media.get(position - offset());
            holder.camera.setVisibility(View.GONE);
            // The video badge is decided by file extension only, through MediaFile.
            holder.video.setVisibility(MediaFile.isVideoFileType(path) ? View.VISIBLE : View.GONE);
            if (selectModel == SelectModel.MULTI) {
                holder.check.setVisibility(View.VISIBLE);
                boolean isSelected = selected.contains(path);
                holder.check.setSelected(isSelected);
                // The badge shows the 1-based order of selection, so the second chosen path shows
                // "2". Unchosen cells get an empty, unselected badge.
                holder.check.setText(isSelected ? String.valueOf(selected.indexOf(path) + 1) : "");
            } else {
                holder.check.setVisibility(View.GONE);
            }
            // Glide loads the local file as a Uri and center-crops it to fill the square cell.
            Glide.with(PhotoPickerActivity.this).load(Uri.fromFile(new File(path))).centerCrop().into(holder.image);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The final path is captured at bind time, so the click acts on the path this
                    // cell showed.
                    onMediaClick(path);
                }
            });
        }
    }

    private static class PickerHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView check;
        final TextView video;
        final TextView camera;

        PickerHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.picker_item_image);
            check = (TextView) itemView.findViewById(R.id.picker_item_check);
            video = (TextView) itemView.findViewById(R.id.picker_item_video);
            camera = (TextView) itemView.findViewById(R.id.picker_item_camera);
        }
    }
}
