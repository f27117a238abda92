/*
 * Wraps one shared MMKV store with typed getters and setters, and creates the default instance
 * lazily in multi-process mode on first access unless setMmkv has supplied another. Every call
 * goes through the mmkv property, so when there is no instance, writes are dropped and getters
 * fall back to their default or to null. Objects are stored as JSON strings via GsonFactory and
 * read back with a reified type. importSharedPreferences copies a SharedPreferences file into the
 * store and then empties it.
 */
package com.tornebex.common.utils

import android.content.Context
import android.os.Parcelable
import com.blankj.utilcode.util.Utils
import com.google.gson.reflect.TypeToken
import com.tencent.mmkv.MMKV
import com.welsalix.fly.integration.gson.GsonFactory

object MmkvHelper {

    private var mmkvInstance: MMKV? = null

    /**
     * 获取kv实例
     *
     * @return 返回kv实例
     */
    val mmkv: MMKV?
        get() {
            // After setMmkv(null), the next access creates the default instance again.
            if (mmkvInstance == null) {
                mmkvInstance = MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, null)
            }
            return mmkvInstance
        }

    /**
     * 设置kv实例
     *
     * @param mmkv 待设置kv实例
     */
    fun setMmkv(mmkv: MMKV?) {
        mmkvInstance = mmkv
    }

    /**
     * 引入sp数据文件
     */
    fun importSharedPreferences(spName: String, mode: Int = Context.MODE_PRIVATE) {
        val sharedPreferences = Utils.getApp().getSharedPreferences(spName, mode)
        mmkv?.importFromSharedPreferences(sharedPreferences)
        // The source preferences are emptied after the copy, so a second call imports nothing.
        sharedPreferences.edit().clear().apply()
    }

    fun getBoolean(key: String, defaultValue: Boolean = false): Boolean {
        return mmkv?.decodeBool(key, defaultValue) ?: defaultValue
    }

    fun getInt(key: String, defaultValue: Int = 0): Int {
        return mmkv?.decodeInt(key, defaultValue) ?: defaultValue
    }

    fun getLong(key: String, defaultValue: Long = 0L): Long {
        return mmkv?.decodeLong(key, defaultValue) ?: defaultValue
    }

    fun getDouble(key: String, defaultValue: Double = 0.00): Double {
        return mmkv?.decodeDouble(key, defaultValue) ?: defaultValue
    }

    /**
     * Returns null rather than defaultValue when no MMKV instance exists; getString and
     * getParcelable behave the same way.
     */
    fun getBytes(key: String, defaultValue: ByteArray): ByteArray? {
        return mmkv?.decodeBytes(key, defaultValue)
    }

    fun getString(key: String, defaultValue: String? = null): String? {
        return mmkv?.decodeString(key, defaultValue)
    }

    fun <T : Parcelable> getParcelable(key: String, tClass: Class<T>): T? {
        return mmkv?.decodeParcelable(key, tClass)
    }

    fun putObject(key: String, data: Any?) {
        // A null value is ignored, so any earlier value under the key stays in place.
        if (data == null) return
        val json = GsonFactory.toJson(data)
        mmkv?.encode(key, json)
    }

    inline fun <reified T> getObject(key: String): T? {
        getString(key)?.let {
            try {
                // The anonymous TypeToken captures the reified T, so generic types such as
                // List<Foo> keep their element type.
                return GsonFactory.getGson()
                    .fromJson(it, object : TypeToken<T>() {}.type)
            } catch (e: Exception) {
                // Malformed JSON is printed and the method falls through to return null.
                e.printStackTrace()
            }
        }
        return null
    }

    /**
     * 存储键值对
     *
     * @param key   键
     * @param value 值
     */
    fun putBoolean(key: String, value: Boolean) {
        mmkv?.encode(key, value)
    }

    /**
     * 存储键值对
     *
     * @param key   键
     * @param value 值
     */
    fun putInt(key: String, value: Int) {
        mmkv?.encode(key, value)
    }

    /**
     * 存储键值对
     *
     * @param key   键
     * @param value 值
     */
    fun putLong(key: String, value: Long) {
        mmkv?.encode(key, value)
    }

    /**
     * 存储键值对
     *
     * @param key   键
     * @param value 值
     */
    fun putDouble(key: String, value: Double) {
        mmkv?.encode(key, value)
    }

    /**
     * 存储键值对
     *
     * @param key   键
     * @param value 值
     */
    fun putBytes(key: String, value: ByteArray?) {
        mmkv?.encode(key, value)
    }

    /**
     * 存储键值对
     *
     * @param key   键
     * @param value 值
     */
    fun putString(key: String, value: String?) {
        mmkv?.encode(key, value)
    }

    /**
     * 存储键值对
     *
     * @param key   键
     * @param value 值
     */
    fun putParcelable(key: String, value: Parcelable) {
        mmkv?.encode(key, value)
    }

    /**
     * 存储键值对
     *
     * @param key   键
     * @param value 值
     */
    fun putStringSet(key: String, value: Set<String>) {
        mmkv?.encode(key, value)
    }

    fun getStringSet(key: String): Set<String>? {
        return mmkv?.decodeStringSet(key)
    }
}
