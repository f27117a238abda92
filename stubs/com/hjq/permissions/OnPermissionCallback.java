// Small working replacement for XXPermissions' result callback (com.hjq.permissions, not served).
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {

    /** The granted part; allGranted when nothing was denied. */
    void onGranted(List<String> permissions, boolean allGranted);

    /** The denied part; doNotAskAgain when one of them can no longer be asked for. */
    void onDenied(List<String> permissions, boolean doNotAskAgain);
}
