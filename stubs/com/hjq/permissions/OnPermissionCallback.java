// Replacement for XXPermissions' callback (com.hjq.permissions, not served by any registry here).
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    void onGranted(List<String> permissions, boolean all);

    /**
     * Abstract here, whereas XXPermissions gives onDenied an empty default body.
     */
    void onDenied(List<String> permissions, boolean never);
}
