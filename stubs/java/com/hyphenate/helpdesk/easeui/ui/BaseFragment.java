// Stand-in for the IM / help-desk SDK (not served by any registry): base of the help-desk chat fragments.
package com.hyphenate.helpdesk.easeui.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.hyphenate.helpdesk.R;

/**
 * 客服界面的 Fragment 基类：onActivityCreated 时找到标题栏（id title_bar，可以没有），
 * 再依次调 initView、setUpView。
 */
public abstract class BaseFragment extends Fragment {

    protected EaseTitleBar titleBar;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        titleBar = (EaseTitleBar) getView().findViewById(R.id.title_bar);
        initView();
        setUpView();
    }

    /** 找控件 */
    protected abstract void initView();

    /** 填数据、设监听 */
    protected abstract void setUpView();
}
