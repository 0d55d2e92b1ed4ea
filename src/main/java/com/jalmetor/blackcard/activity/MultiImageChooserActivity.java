/*
 * Builds a three-column grid of every image path found in the media store and keeps the user's
 * picks in chosenPaths, in tap order. onCreate sizes the cells, wires the buttons, and either
 * loads right away or asks for storage permission first. loadImages reads on a worker thread and
 * hands the finished list back on the UI thread. toggle is the only place that changes
 * chosenPaths, and it refreshes both the grid and the done label each time. The adapter reads
 * allPaths and chosenPaths directly, so it must be notified after either one changes.
 */
package com.jalmetor.blackcard.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.view.HackyImageViewAware;

import java.io.File;
import java.util.ArrayList;

/**
 * 从相册（系统媒体库里的图片）选多张照片，最多 "MaxSize" 张（没传时 10 张，和发布页的上限一样）。
 * 点“完成”以结果码 100 返回，选中照片的本机路径按选择顺序放在 "Files"（ArrayList&lt;String&gt;）里；
 * 按返回不带结果关闭。
 */
public class MultiImageChooserActivity extends NetBaseActivity {

    /**
     * 返回选中照片用的结果码：发布页按结果码 100、聊天页按请求码 100 读 "Files"
     */
    private static final int RESULT_CHOSEN = 100;
    /**
     * Used when the caller passes no "MaxSize" extra.
     */
    private static final int DEFAULT_MAX_SIZE = 10;
    private static final int REQUEST_READ_STORAGE = 1;
    private static final int COLUMNS = 3;

    private GridView gridView;
    private TextView tvDone;
    private TextView tvEmpty;
    /**
     * A zero or negative value refuses every new pick, because the size check in toggle is then
     * always met; the labels show it as 0.
     */
    private int maxSize;
    /**
     * Cell edge in pixels, computed once in onCreate and used both for the row height and for the
     * thumbnail decode size.
     */
    private int itemSize;
    /**
     * Only touched on the UI thread. The worker builds its own list, and the posted runnable
     * copies it in.
     */
    private final ArrayList<String> allPaths = new ArrayList<>();
    /**
     * Kept in tap order, which becomes the order of "Files".
     */
    private final ArrayList<String> chosenPaths = new ArrayList<>();
    private ImageGridAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multi_image_chooser);
        gridView = (GridView) findViewById(R.id.image_chooser_grid);
        tvDone = (TextView) findViewById(R.id.image_chooser_done);
        tvEmpty = (TextView) findViewById(R.id.image_chooser_empty);
        maxSize = getIntent().getIntExtra("MaxSize", DEFAULT_MAX_SIZE);

        // 三列正方形格子：屏宽减去左右内边距和两道间距
        int gap = Math.round(2 * getResources().getDisplayMetrics().density);
        // Four gaps for three columns. For example, width 1080 at density 3 gives a gap of 6, so
        // each cell is (1080 − 24) / 3 = 352 pixels.
        itemSize = (getResources().getDisplayMetrics().widthPixels - gap * (COLUMNS + 1)) / COLUMNS;

        findViewById(R.id.image_chooser_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                // A copy is returned, so the result does not share the live list.
                data.putStringArrayListExtra("Files", new ArrayList<>(chosenPaths));
                // The result code is 100, not RESULT_OK, and callers check for this value.
                setResult(RESULT_CHOSEN, data);
                finish();
            }
        });
        // Called once up front, so the label shows 0 of the limit and the button starts disabled.
        showChosenCount();

        adapter = new ImageGridAdapter();
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes allPaths, the same list the adapter draws from.
                toggle(allPaths.get(position));
            }
        });

        // If the permission is already granted, images load now; otherwise loading waits for
        // onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            loadImages();
        } else {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_READ_STORAGE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_READ_STORAGE) {
            return;
        }
        // An empty result array counts as a refusal and closes the page, just like a denial.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadImages();
        } else {
            Toast.makeText(this, R.string.image_chooser_no_permission, Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    /**
     * 在后台线程查媒体库里的全部图片，最新的在前，只留文件还在的
     */
    private void loadImages() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ArrayList<String> paths = new ArrayList<>();
                Cursor cursor = getContentResolver().query(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        new String[]{MediaStore.Images.Media.DATA}, null, null,
                        MediaStore.Images.Media.DATE_ADDED + " DESC");
                if (cursor != null) {
                    try {
                        int column = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                        while (cursor.moveToNext()) {
                            String path = cursor.getString(column);
                            // Rows without a path, or whose file no longer exists, are skipped.
                            if (path != null && new File(path).exists()) {
                                paths.add(path);
                            }
                        }
                    } finally {
                        // Closed in finally, so an exception from the column lookup still releases
                        // the cursor.
                        cursor.close();
                    }
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // If the page is closing by the time the query ends, the result is
                        // dropped.
                        if (isFinishing()) {
                            return;
                        }
                        allPaths.clear();
                        allPaths.addAll(paths);
                        adapter.notifyDataSetChanged();
                        // The empty text appears only after a load that found nothing, not while
                        // loading is still running.
                        tvEmpty.setVisibility(allPaths.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                });
            }
        }).start();
    }

    /**
     * 选中或取消一张；已满 maxSize 张时再选只提示
     */
    private void toggle(String path) {
        if (chosenPaths.contains(path)) {
            // remove(Object) drops the path by value, so the remaining picks keep their order.
            chosenPaths.remove(path);
        } else if (chosenPaths.size() >= maxSize) {
            Toast.makeText(this, getString(R.string.image_chooser_max, Math.max(maxSize, 0)),
                    Toast.LENGTH_SHORT).show();
            return;
        } else {
            chosenPaths.add(path);
        }
        adapter.notifyDataSetChanged();
        showChosenCount();
    }

    /**
     * “完成(已选/上限)”，一张没选时不可点
     */
    private void showChosenCount() {
        // Math.max keeps a negative limit from being shown, so -1 displays as 0.
        tvDone.setText(getString(R.string.image_chooser_done, chosenPaths.size(), Math.max(maxSize, 0)));
        // Disabled while nothing is chosen, so Done cannot return an empty list.
        tvDone.setEnabled(!chosenPaths.isEmpty());
    }

    private class ImageGridAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return allPaths.size();
        }

        @Override
        public Object getItem(int position) {
            return allPaths.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position is used as the id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_multi_image_chooser, parent, false);
                // Only the height is forced to itemSize; the column width comes from the grid.
                convertView.setLayoutParams(new AbsListView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, itemSize));
                holder = new ViewHolder();
                holder.image = (ImageView) convertView.findViewById(R.id.image_chooser_item_image);
                holder.mask = convertView.findViewById(R.id.image_chooser_item_mask);
                holder.check = (CheckBox) convertView.findViewById(R.id.image_chooser_item_check);
                convertView.setTag(holder);
            } else {
                // A recycled cell already holds its holder, so each cell looks up its child views
                // only once.
                holder = (ViewHolder) convertView.getTag();
            }
            String path = allPaths.get(position);
            boolean chosen = chosenPaths.contains(path);
            // Check and mask are set on every bind, because a recycled cell may still show the
            // previous path's state.
            holder.check.setChecked(chosen);
            holder.mask.setVisibility(chosen ? View.VISIBLE : View.GONE);
            // 按格子大小解码缩略图，不按原图大小
            asyncLoadImageViewPage(new HackyImageViewAware(holder.image, itemSize, itemSize),
                    "file://" + path);
            return convertView;
        }
    }

    /**
     * Cached child views of one grid cell, stored in the cell's tag.
     */
    private static class ViewHolder {
        ImageView image;
        View mask;
        CheckBox check;
    }
}
