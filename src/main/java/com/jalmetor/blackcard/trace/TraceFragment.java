/*
 * Fragment base that reports page-view start and end on resume, pause and show/hide changes, so a
 * fragment hidden inside its activity stops being counted. Two flags work together: onScreen
 * tracks visibility, and onTrace whether a start has been reported without its end.
 */
package com.jalmetor.blackcard.trace;

import android.support.annotation.CallSuper;
import android.support.annotation.Size;
import android.text.TextUtils;

import com.jalmetor.blackcard.base.LifecycleFragment;


public class TraceFragment extends LifecycleFragment {
    /**
     * Starts true so the first onResume reports a start before any hide callback arrives.
     */
    private boolean onScreen = true;
    private boolean onTrace = false;

    @Override
    @CallSuper
    public void onResume() {
        super.onResume();
        onPageStart();
    }

    @CallSuper
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            // Stop runs before onScreen is cleared, because onPageStop returns early once onScreen
            // is false.
            onPageStop();
            onScreen = false;
        } else {
            // Set before onPageStart, which skips while onScreen is false.
            onScreen = true;
            onPageStart();
        }
    }

    @CallSuper
    @Override
    public void onPause() {
        onPageStop();
        super.onPause();
    }

    protected void onPageStart() {
        if (onTrace || !onScreen) {
            return;
        }
        String pageId = getPageId();
        String pageName = getPageName();
        if (!TextUtils.isEmpty(pageId)) {
            TraceUtils.tracePageStart(pageId, pageName, null);
        }
        onTrace = true;
    }

    protected void onPageStop() {
        // While hidden, onPause sends nothing, since the end was already sent when the fragment
        // was hidden.
        if (!onTrace || !onScreen) {
            return;
        }
        String pageId = getPageId();
        if (!TextUtils.isEmpty(pageId)) {
            TraceUtils.tracePageEnd(pageId);
        }
        onTrace = false;
    }

    @Size(10)
    protected String getPageId() {
        return null;
    }

    protected String getPageName() {
        return null;
    }
}
