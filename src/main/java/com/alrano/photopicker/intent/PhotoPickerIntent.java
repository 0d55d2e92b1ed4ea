/*
 * Builds the Intent that opens PhotoPickerActivity, with each setter writing one of the activity's
 * extras. Unset extras fall back to the activity's defaults: multi-select, no camera cell, a limit
 * of 9 and nothing preselected.
 */
package com.alrano.photopicker.intent;

import android.content.Context;
import android.content.Intent;

import com.alrano.photopicker.PhotoPickerActivity;
import com.alrano.photopicker.SelectModel;

import java.util.ArrayList;

/**
 * 打开选图页的 Intent：用 startActivityForResult 启动，RESULT_OK 时选中的路径在
 * {@link PhotoPickerActivity#EXTRA_RESULT}（"select_result"，ArrayList&lt;String&gt;）里。
 */
public class PhotoPickerIntent extends Intent {

    public PhotoPickerIntent(Context packageContext) {
        super(packageContext, PhotoPickerActivity.class);
    }

    /** 单选或多选，默认多选。 */
    public void setSelectModel(SelectModel model) {
        // Stored as the enum name, so the activity's SelectModel.valueOf can parse it back.
        putExtra(PhotoPickerActivity.EXTRA_SELECT_MODE, model.name());
    }

    /** 是否在第一格显示拍照（拍照片或录视频）。 */
    public void setShowCarema(boolean showCarema) {
        // The activity reads this with a default of false, so the camera cell appears only when
        // this is called with true.
        putExtra(PhotoPickerActivity.EXTRA_SHOW_CAMERA, showCarema);
    }

    /** 多选时最多选几张。 */
    public void setMaxTotal(int total) {
        putExtra(PhotoPickerActivity.EXTRA_SELECT_COUNT, total);
    }

    /** 进入时已选中的路径。 */
    public void setSelectedPaths(ArrayList<String> imagePathis) {
        // The activity skips empty entries and the literal "addphoto" from this list.
        putStringArrayListExtra(PhotoPickerActivity.EXTRA_DEFAULT_SELECTED_LIST, imagePathis);
    }
}
