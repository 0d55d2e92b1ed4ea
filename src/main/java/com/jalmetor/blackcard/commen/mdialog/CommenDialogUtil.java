/*
 * Both dialog kinds go through the private show. It dismisses any dialog still held, creates a new
 * one in the single field and returns its layout root for filling. Because the field is shared,
 * opening either kind closes the other, and dismissDialog affects only the latest. Each button
 * dismisses before calling back, so a callback that opens another dialog keeps the new one open.
 */
package com.jalmetor.blackcard.commen.mdialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalmetor.blackcard.R;

/**
 * 确认弹框（单例）。showDialog：标题、可选的第二行说明、“取消”和“确定”；
 * showDialogSure：一段提示和一个“确定”，只能点确定关闭。
 * 点按钮先关闭弹框，再把 showDialog 时给的 which 原样回调给调用方，调用方用它区分是哪次弹框。
 */
public class CommenDialogUtil {

    private static CommenDialogUtil instance;

    private Dialog dialog;

    private CommenDialogUtil() {
    }

    public static synchronized CommenDialogUtil getInstance() {
        if (instance == null) {
            instance = new CommenDialogUtil();
        }
        return instance;
    }

    /**
     * @param title   第一行
     * @param content 第二行，为空时不显示
     * @param which   回调时原样带回
     */
    public void showDialog(Context context, String title, String content, final CallBack callBack, final int which) {
        // Cancelable, so back or an outside touch closes it without calling either callback.
        View view = show(context, R.layout.commen_dialog_util, true);
        ((TextView) view.findViewById(R.id.commen_dialog_util_title)).setText(title);
        TextView tvContent = view.findViewById(R.id.commen_dialog_util_content);
        // Null and "" both hide the second line, leaving only the title.
        if (TextUtils.isEmpty(content)) {
            tvContent.setVisibility(View.GONE);
        } else {
            tvContent.setText(content);
        }
        // The listeners capture callBack and which as finals. Each dialog therefore reports the
        // values it was opened with, even after a later call replaces the field.
        view.findViewById(R.id.commen_dialog_util_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
                callBack.onCansoClick(which);
            }
        });
        view.findViewById(R.id.commen_dialog_util_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
                callBack.onSureClick(which);
            }
        });
    }

    /**
     * 只有“确定”的提示，不能点外面或按返回键关闭
     *
     * @param which 回调时原样带回
     */
    public void showDialogSure(Context context, String content, final SureCallBack sureCallBack, final int which) {
        // Not cancelable: back and outside touches are ignored, so tapping 确定 and its callback are
        // the only way out.
        View view = show(context, R.layout.commen_dialog_util_sure, false);
        ((TextView) view.findViewById(R.id.commen_dialog_util_content)).setText(content);
        view.findViewById(R.id.commen_dialog_util_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
                sureCallBack.onSureClick(which);
            }
        });
    }

    public void dismissDialog() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            // Cleared even when already hidden, so repeated calls are harmless no-ops.
            dialog = null;
        }
    }

    /**
     * 关掉上一个弹框，填充布局并显示，返回填充出的 View
     */
    private View show(Context context, int layoutResId, boolean cancelable) {
        dismissDialog();
        dialog = new Dialog(context, R.style.WidgetDialog);
        // 按资源填充，布局根节点写的宽度得以保留
        dialog.setContentView(layoutResId);
        // setContentView has already inflated the layout, so this root exists before show and can
        // be returned for filling.
        View view = ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.show();
        return view;
    }

    public interface CallBack {
        void onSureClick(int which);

        void onCansoClick(int which);
    }

    public interface SureCallBack {
        void onSureClick(int which);
    }
}
