/*
 * Activity base that reports page-view start and end to TraceUtils as the activity resumes and
 * pauses. Subclasses override getPageId and getPageName; with the default null id nothing is sent,
 * but onTrace still toggles so start and end stay paired.
 */
package com.jalmetor.blackcard.trace;

import android.support.annotation.CallSuper;
import android.support.annotation.Size;
import android.text.TextUtils;

import com.jalmetor.blackcard.base.LifecycleActivity;


public class TraceActivity extends LifecycleActivity {
    /**
     * True between a reported start and its end, so a repeated onResume or onPause is ignored.
     */
    private boolean onTrace = false;

    @Override
    @CallSuper
    protected void onResume() {
        super.onResume();
        onPageStart();
    }

    @CallSuper
    @Override
    protected void onPause() {
        onPageStop();
        super.onPause();
    }

    protected void onPageStart() {
        if (onTrace) {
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
        if (!onTrace) {
            return;
        }
        String pageId = getPageId();
        if (!TextUtils.isEmpty(pageId)) {
            TraceUtils.tracePageEnd(pageId);
        }
        onTrace = false;
    }

    /**
     * Returning null, as here, turns tracing off for the page.
     */
    @Size(10)
    protected String getPageId() {
        return null;
    }

    protected String getPageName() {
        return null;
    }
}
