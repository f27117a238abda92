/*
 * Fetches the location and battery system services through ContextCompat, using Utils.getApp() for
 * the context.
 */
package ext

import android.location.LocationManager
import android.os.BatteryManager
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.Utils

/**
 * System services of the application context.
 */
object LocationUtils {
    /**
     * Null when the platform has no such service, so callers must check.
     */
    fun getLocationManager(): LocationManager? = ContextCompat.getSystemService(Utils.getApp(), LocationManager::class.java)

    fun getBatteryManager(): BatteryManager? = ContextCompat.getSystemService(Utils.getApp(), BatteryManager::class.java)
}
