// Stand-in for the IM / help-desk SDK (not served by any registry): runtime permission requests.
package com.hyphenate.helpdesk.easeui.runtimepermission;

import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态权限：已全有时当场回调 onGranted；缺的向系统申请（系统弹框），申请结果回到
 * 该 Fragment 的 onRequestPermissionsResult，不再回调 action。
 */
public class PermissionsManager {

    /** 申请权限用的请求码 */
    public static final int REQUEST_CODE = 7301;

    private static final PermissionsManager instance = new PermissionsManager();

    private PermissionsManager() {
    }

    public static PermissionsManager getInstance() {
        return instance;
    }

    public void requestPermissionsIfNecessaryForResult(Fragment fragment, String[] permissions,
            PermissionsResultAction action) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(fragment.getActivity(), permission)
                    != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            action.onGranted();
        } else {
            fragment.requestPermissions(missing.toArray(new String[0]), REQUEST_CODE);
        }
    }
}
