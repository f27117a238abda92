// Small working replacement for XXPermissions' permission names (com.hjq.permissions, not
// served): the platform's names that the app asks for.
package com.hjq.permissions;

import android.Manifest;

public final class Permission {

    public static final String READ_PHONE_STATE = Manifest.permission.READ_PHONE_STATE;

    public static final class Group {
        public static final String[] STORAGE = {
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
        };
    }
}
