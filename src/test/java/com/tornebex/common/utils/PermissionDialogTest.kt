/*
 * Follows a PermissionHelper camera request through a Robolectric activity. The test answers the
 * platform request as denied itself. It then expects the callback to get the denied list and an
 * explanation dialog that mentions the camera. On the dialog's positive button it expects an
 * intent to this app's page in system settings.
 */
package com.tornebex.common.utils

import android.Manifest
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Looper
import android.provider.Settings
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class PermissionDialogTest {

    @Test
    fun aDeniedPermissionIsExplainedAndTheDialogOpensSettings() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        var denied: List<String>? = null
        PermissionHelper.with(activity)
            .addPermissions(Manifest.permission.CAMERA)
            .setExplainReason { true }
            .setForwardToSettings { true }
            .request { _, deniedList, _, _ -> denied = deniedList.toList() }
        // Idling lets anything the helper posted run before the recorded request is read.
        shadowOf(Looper.getMainLooper()).idle()

        // The user denies the platform's request and is not to be asked again.
        val asked = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA), asked.requestedPermissions.toList())
        // The recorded request code and permissions go back unchanged, so the result matches the
        // request that was made.
        @Suppress("DEPRECATION")
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(Manifest.permission.CAMERA), denied)

        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        val message = dialog.findViewById<TextView>(android.R.id.message)!!.text.toString()
        // Passing message as the assertion text prints the dialog's actual wording on failure.
        assertTrue(message, message.contains("camera"))

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // nextStartedActivity yields the intent the positive button started.
        val settings = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals("package:${activity.packageName}", settings.dataString)
    }
}
