/*
 * Builds and shows a non-cancelable alert that tells the user which permissions were denied and
 * offers a way to settings or a cancel. show creates the AlertDialog and gets its body from
 * buildMessage, which turns raw permission strings into group labels taken from string resources.
 * buildMessage maps each permission to one label, keeps each label once in first-seen order and
 * joins them with the enumeration comma. When nothing maps, it falls back to a generic message.
 * Both buttons go through a helper that dismisses the dialog before running the caller's callback.
 */
package com.tornebex.common.utils.permission

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.os.Build
import androidx.appcompat.app.AlertDialog
import com.tornebex.common.R
import com.tornebex.common.ext.getString

/**
 * Stateless singleton: every call to show builds a fresh dialog, so nothing carries over between
 * calls.
 */
object PermissionDialog {

    /**
     * Returns the dialog body for the denied permissions in list. Permissions that match no branch
     * of the when add nothing.
     */
    private fun buildMessage(context: Context, list: List<String>): String {
        if (list.isEmpty()) {
            // 无权限提示
            return getString(R.string.common_permission_fail_2, context)
        }

        // 对权限进行分组
        val messages = mutableListOf<String>()
        // Each branch resolves its label and adds it only if it is not already present. Several
        // permissions from one group, such as READ_SMS and SEND_SMS, therefore yield a single sms
        // label.
        list.forEach {
            when (it) {
                // 修改系统设置
                Manifest.permission.WRITE_SETTINGS -> {
                    val msg = getString(R.string.common_permission_setting, context)
                    if (!messages.contains(msg)) messages.add(msg)
                }

                // 短信
                Manifest.permission.RECEIVE_SMS, Manifest.permission.RECEIVE_WAP_PUSH, Manifest.permission.RECEIVE_MMS, Manifest.permission.SEND_SMS, Manifest.permission.READ_SMS -> {
                    val msg = getString(R.string.common_permission_sms, context)
                    if (!messages.contains(msg)) messages.add(msg)
                }

                // 日历
                Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR -> {
                    val msg = getString(R.string.common_permission_calendar, context)
                    if (!messages.contains(msg)) messages.add(msg)
                }

                // 通话记录或电话
                Manifest.permission.READ_CALL_LOG, Manifest.permission.WRITE_CALL_LOG, Manifest.permission.PROCESS_OUTGOING_CALLS -> {
                    // From Android Q onward, call-log permissions get their own label. On older
                    // versions they share the phone label, so the contains check also merges them
                    // with the phone branch below.
                    val msg = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        getString(R.string.common_permission_call_log, context)
                    } else {
                        getString(R.string.common_permission_phone, context)
                    }
                    if (!messages.contains(msg)) messages.add(msg)
                }

                // 获取位置
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION -> {
                    // The choice looks at the whole list, not the current item. For
                    // [ACCESS_BACKGROUND_LOCATION] alone the background label is used, while
                    // [ACCESS_FINE_LOCATION, ACCESS_BACKGROUND_LOCATION] gives the plain location
                    // label for both items, added once.
                    val msg =
                        if (list.contains(Manifest.permission.ACCESS_FINE_LOCATION) || list.contains(
                                Manifest.permission.ACCESS_COARSE_LOCATION
                            )
                        ) {
                            getString(R.string.common_permission_location, context)
                        } else {
                            getString(R.string.common_permission_location_background, context)
                        }
                    if (!messages.contains(msg)) messages.add(msg)
                }

                // 读写本地文件
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.MANAGE_EXTERNAL_STORAGE -> {
                    val msg = getString(R.string.common_permission_storage, context)
                    if (!messages.contains(msg)) messages.add(msg)
                }

                // 拨打电话
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_PHONE_NUMBERS, Manifest.permission.CALL_PHONE, Manifest.permission.ANSWER_PHONE_CALLS, Manifest.permission.ADD_VOICEMAIL, Manifest.permission.USE_SIP -> {
                    val msg = getString(R.string.common_permission_phone, context)
                    if (!messages.contains(msg)) messages.add(msg)
                }

                // 蓝牙
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_ADVERTISE -> {
                    // Below Android S the bluetooth permissions add no label at all, so a list
                    // holding only them ends in the fallback message.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        val msg = getString(R.string.common_permission_bluetooth, context)
                        if (!messages.contains(msg)) messages.add(msg)
                    }
                }

                // 通知
                "android.permission.NOTIFICATION_SERVICE" -> {
                    // Matched by a literal string rather than a Manifest constant, so the caller
                    // must pass exactly this text for the notification label to appear.
                    val msg = getString(R.string.common_permission_notification, context)
                    if (!messages.contains(msg)) messages.add(msg)
                }

                // 屏幕上层显示
                Manifest.permission.SYSTEM_ALERT_WINDOW -> {
                    val msg = getString(R.string.common_permission_window, context)
                    if (!messages.contains(msg)) messages.add(msg)
                }

                // 身体传感器
                Manifest.permission.BODY_SENSORS -> {
                    val msg = getString(R.string.common_permission_sensors, context)
                    if (!messages.contains(msg)) messages.add(msg)
                }

                // 相机
                Manifest.permission.CAMERA -> {
                    val msg = getString(R.string.common_permission_camera, context)
                    if (!messages.contains(msg)) messages.add(msg)
                }

                // 安装应用程序
                Manifest.permission.REQUEST_INSTALL_PACKAGES -> {
                    val msg = getString(R.string.common_permission_install, context)
                    if (!messages.contains(msg)) messages.add(msg)
                }

                // 身体活动
                Manifest.permission.ACTIVITY_RECOGNITION -> {
                    val msg = getString(R.string.common_permission_activity_recognition, context)
                    if (!messages.contains(msg)) messages.add(msg)
                }

                // 麦克风
                Manifest.permission.RECORD_AUDIO -> {
                    val msg = getString(R.string.common_permission_microphone, context)
                    if (!messages.contains(msg)) messages.add(msg)
                }

                // 通讯录
                Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS, Manifest.permission.GET_ACCOUNTS -> {
                    val msg = getString(R.string.common_permission_contacts, context)
                    if (!messages.contains(msg)) messages.add(msg)
                }
            }
        }

        // Reached with an empty messages list when every permission fell outside the branches, or
        // only bluetooth permissions were passed below S. Then the same fallback as the
        // empty-input case is returned.
        if (messages.isNotEmpty()) {
            // 用顿号连接各权限名称
            val builder = StringBuilder()
            messages.forEach {
                // The separator goes before every label except the first, so two labels A and B
                // become A、B with no leading or trailing separator.
                if (builder.isEmpty()) {
                    builder.append(it)
                } else {
                    builder.append("、").append(it)
                }
            }
            // The joined labels, plus one trailing space, are passed to getString together with
            // the fail_3 resource.
            return getString(R.string.common_permission_fail_3, context, "${builder} ")
        } else {
            // 无权限提示
            return getString(R.string.common_permission_fail_2, context)
        }
    }

    /**
     * Dismisses before invoking the callback, so the action runs after the dialog is closed. The
     * which argument is not used.
     */
    private fun onPositiveClick(onPositiveAction: () -> Unit, dialog: DialogInterface, which: Int) {
        dialog.dismiss()

        onPositiveAction.invoke()
    }

    /**
     * Same order as the positive path, for the cancel button.
     */
    private fun onNegativeClick(onNegativeAction: () -> Unit, dialog: DialogInterface, which: Int) {
        dialog.dismiss()

        onNegativeAction.invoke()
    }

    /**
     * 显示权限被拒绝弹窗
     *
     * @param context     上下文
     * @param permissions 已拒绝的权限列表
     * @param onNegativeAction 取消操作
     * @param onPositiveAction 跳转设置操作
     */
    fun show(
        context: Context,
        permissions: List<String>,
        onNegativeAction: () -> Unit = {},
        onPositiveAction: () -> Unit = {}
    ) {
        // setCancelable(false) keeps back presses and outside taps from closing the dialog, so the
        // user leaves it through one of the two buttons, each of which runs its callback. Both
        // callbacks default to empty lambdas.
        AlertDialog.Builder(context)
            .setCancelable(false)
            .setTitle(R.string.common_permission_alert)
            .setMessage(buildMessage(context, permissions))
            .setPositiveButton(R.string.common_permission_goto) { dialog, which ->
                onPositiveClick(onPositiveAction, dialog, which)
            }
            .setNegativeButton(R.string.common_permission_cancel) { dialog, which ->
                onNegativeClick(onNegativeAction, dialog, which)
            }
            .show()
    }
}
