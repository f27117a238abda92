/*
 * Resolves a device identifier kept in AppPrefs.calDeviceId and mirrors it to a hidden file on
 * external storage, but only below Android 10 and only when the storage permission group is
 * granted. getDeviceId returns the stored value, or fills it either with a fresh random UUID or
 * through ensureDeviceId, which prefers the file and then DeviceUtils.getUniqueDeviceId. When a
 * value is already stored, ensureDeviceId reconciles it with the file: an empty file is written,
 * and a differing file wins over the stored value. All file access goes through getDeviceFile,
 * whose null result makes reads return null and writes return false.
 */
package com.tornebex.common.utils

import android.os.Build
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.Utils
import com.hjq.permissions.Permission
import util.FileCreator
import java.io.File
import java.util.UUID

object DeviceIdHelper {
    private const val DEVICES_DIR_NAME = "devices"
    private const val DEVICE_FILE_NAME = ".device"

    private fun generateAndSaveUuid() {
        // Removing the dashes leaves 32 hex characters; only prefs are written here, never the
        // file.
        val uuidStr = UUID.randomUUID().toString().replace("-", "")
        AppPrefs.calDeviceId = uuidStr
    }

    private fun getDeviceFile(): File? {
        // 仅在 Android 10 以下设备才尝试 SD 卡存储设备标识
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            if (PermissionHelper.isGranted(*Permission.Group.STORAGE).not()) {
                return null
            }
        } else {
            // Android 10 及以上不使用文件存储
            return null
        }

        var rootDir = PathUtils.getExternalStoragePath()
        // A blank external storage path falls back to the app-specific external files directory,
        // which can itself be null.
        if (rootDir.isBlank()) {
            rootDir = Utils.getApp().getExternalFilesDir(null)?.absolutePath
        }
        // The devices directory is created before the file handle is returned, so a later write
        // has a parent folder.
        val dir = FileCreator.createDirs(File(rootDir, DEVICES_DIR_NAME))
        val file = File(dir, DEVICE_FILE_NAME)
        LogUtils.dTag("DevTag", "z=============:${file.absolutePath}")
        return file
    }

    private fun readDeviceIdFromFile(): String? {
        val file = getDeviceFile() ?: return null
        return FileIOUtils.readFile2String(file)
    }

    private fun saveDeviceIdToFile(id: String): Boolean {
        val file = getDeviceFile() ?: return false
        val result = FileIOUtils.writeFileFromString(file, id)
        LogUtils.dTag("DevTag", "设备标识码文件保存${if (result) "成功" else "失败"}~")
        return result
    }

    private fun storeDeviceId(id: String) {
        AppPrefs.calDeviceId = id
    }

    /**
     * 获取稳定的设备唯一标识（UDID）。
     * @param isGenerate 如果为 true，优先生成 UUID；如果为 false，优先从 SD 卡文件读取，其次使用硬件号。
     */
    fun getDeviceId(isGenerate: Boolean = false): String {
        val currentUdid = AppPrefs.calDeviceId
        if (currentUdid.isNullOrBlank()) {
            if (isGenerate) {
                generateAndSaveUuid()
            } else {
                ensureDeviceId()
            }
            // Prefs are read again because both branches store the new id there; an empty string
            // is returned if nothing was stored.
            return AppPrefs.calDeviceId ?: ""
        }
        return currentUdid
    }

    fun ensureDeviceId() {
        val currentUdid = AppPrefs.calDeviceId
        if (currentUdid.isNullOrBlank()) {
            // 1. 如果 UDID 为空，尝试从 SD 卡获取，否则使用硬件号
            val deviceIdBySd = readDeviceIdFromFile()

            // Blank file content counts as absent, so the hardware-derived id is used instead.
            val finalId = deviceIdBySd.takeIf { !it.isNullOrBlank() } ?: DeviceUtils.getUniqueDeviceId()

            // 2. 存储并写入 SD 卡
            if (finalId != null) {
                storeDeviceId(finalId)
                saveDeviceIdToFile(finalId)
            }
        } else {
            // 3. 如果 UDID 已存在，与 SD 卡中的标识同步
            val deviceIdBySd = readDeviceIdFromFile()
            LogUtils.dTag("DevTag", "deviceIdBySd:$deviceIdBySd")

            if (deviceIdBySd.isNullOrBlank()) {
                // 如果 SD 卡为空，则写入
                saveDeviceIdToFile(currentUdid)
            } else if (deviceIdBySd != currentUdid) {
                // 如果 SD 卡不一致，则以 SD 卡中的标识为准
                storeDeviceId(deviceIdBySd)
            }
        }
    }
}
