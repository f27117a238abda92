/*
 * Round-trips a string and an AdCodeResponse through MmkvHelper over an MMKV store under the app's
 * cache directory; the object is expected to read back equal to the one written.
 */
package com.tornebex.common.utils

import org.robolectric.RuntimeEnvironment
import com.tencent.mmkv.MMKV
import com.tornebex.common.data.bean.AdCodeResponse
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MmkvHelperTest {

    @Test
    fun storesAndReadsBackAValueAndAnObject() {
        val app = RuntimeEnvironment.getApplication()
        // MMKV has to be initialized before any instance is opened, so this runs ahead of every
        // helper call.
        MMKV.initialize(app, app.cacheDir.absolutePath + "/mmkv") {}
        MmkvHelper.setMmkv(null)

        MmkvHelper.putString("name", "battery")
        MmkvHelper.putObject("codes", AdCodeResponse(splashAdCode = "s-1", insertAdCode = "i-2"))

        assertEquals("battery", MmkvHelper.getString("name"))
        assertEquals(AdCodeResponse(splashAdCode = "s-1", insertAdCode = "i-2"), MmkvHelper.getObject<AdCodeResponse>("codes"))
    }
}
