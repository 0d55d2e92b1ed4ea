// Stand-in for the IM / help-desk SDK (not served by any registry): result of a runtime permission request.
package com.hyphenate.helpdesk.easeui.runtimepermission;

/**
 * 动态权限申请的结果。
 */
public abstract class PermissionsResultAction {

    /** 要的权限都有了 */
    public abstract void onGranted();

    /** permission 被拒 */
    public abstract void onDenied(String permission);
}
