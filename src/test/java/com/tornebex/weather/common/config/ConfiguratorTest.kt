/*
 * Expects Configurator's static getValue to throw until markReady is called on an instance. After
 * that it should return the values set through that instance by key, such as CHANNEL and
 * TP_SPLASH_ID, and throw IllegalStateException naming an unknown key.
 */
package com.tornebex.weather.common.config

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class ConfiguratorTest {

    @Test
    fun readsFailUntilReadyThenReturnValuesAndNameMissingKeys() {
        val configurator = Configurator().setChannel("store").setSplashId("splash-1")
        assertThrows(RuntimeException::class.java) { Configurator.getValue<String>("CHANNEL") }

        configurator.markReady()
        assertEquals("store", Configurator.getValue<String>("CHANNEL"))
        assertEquals("splash-1", Configurator.getValue<String>("TP_SPLASH_ID"))
        val missing = assertThrows(IllegalStateException::class.java) { Configurator.getValue<String>("NO_SUCH_KEY") }
        assertTrue(missing.message!!.contains("NO_SUCH_KEY"))
    }
}
