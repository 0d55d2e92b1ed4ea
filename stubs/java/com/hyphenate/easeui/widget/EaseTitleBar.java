// Stand-in for the IM / help-desk SDK (not served by any registry): title bar of the chat screens.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hyphenate.helpdesk.R;

/**
 * 聊天页的标题栏（布局 ease_widget_title_bar）：左边返回，中间标题，右边“更多”（设了点击监听才显示）。
 */
public class EaseTitleBar extends RelativeLayout {

    private final TextView leftView;
    private final TextView titleView;
    private final TextView rightView;

    public EaseTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.ease_widget_title_bar, this);
        leftView = (TextView) findViewById(R.id.ease_title_left);
        titleView = (TextView) findViewById(R.id.ease_title_text);
        rightView = (TextView) findViewById(R.id.ease_title_right);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setLeftLayoutClickListener(OnClickListener listener) {
        leftView.setOnClickListener(listener);
    }

    public void setRightLayoutClickListener(OnClickListener listener) {
        rightView.setOnClickListener(listener);
        rightView.setVisibility(listener != null ? View.VISIBLE : View.GONE);
    }
}
