/*
 * Tests FlyHttp and the app's object graph under a TestFlyApp application. A JDK HttpServer on a
 * free loopback port serves the success case, and a port with nothing listening gives the failure
 * case. await blocks on each result by idling the main looper. The last test checks what the
 * application's configuration sets up: a lenient Gson, the Glide image loader and the cache
 * directory.
 */
package com.welsalix.fly.http

import android.os.Looper
import com.sun.net.httpserver.HttpServer
import com.tornebex.common.R
import com.tornebex.common.data.bean.ResultResponse
import com.tornebex.common.ext.stringCallback
import com.welsalix.fly.base.BaseFlyApplication
import com.welsalix.fly.http.imageloader.ImageLoader
import com.welsalix.fly.imageloader.glide.GlideImageLoaderStrategy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.net.InetSocketAddress
import java.net.ServerSocket

class TestFlyApp : BaseFlyApplication()

/**
 * With a default for every field, Kotlin gives Bean a no-argument constructor, and values Gson
 * skips keep those defaults.
 */
class Bean(val count: Int = 0, val name: String = "", val sizes: List<Int> = emptyList())

@RunWith(RobolectricTestRunner::class)
@Config(application = TestFlyApp::class)
class FlyHttpTest {
    private var server: HttpServer? = null

    @After
    fun stop() {
        server?.stop(0)
    }

    /** Starts a request with [send] and runs the main looper until its result arrives. */
    private fun await(send: ((ResultResponse) -> Unit) -> Unit): ResultResponse {
        var result: ResultResponse? = null
        send { result = it }
        val deadline = System.currentTimeMillis() + 10_000
        // Idles the main looper every 10 ms for up to 10 seconds; a result still null then fails
        // on the !!.
        while (result == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return result!!
    }

    @Test
    fun getWithParamsDeliversBodyOnMainThread() {
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).also { server = it }
        server.createContext("/echo") { exchange ->
            val body = """{"query":"${exchange.requestURI.rawQuery}"}""".toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        var onMainThread = false
        val result = await { done ->
            FlyHttp.get("http://127.0.0.1:${server.address.port}/echo")
                .params("action", "init")
                .params("number", "3")
                .retryCount(0)
                .build()
                .execute(stringCallback(false) {
                    setOnResult {
                        onMainThread = Looper.myLooper() == Looper.getMainLooper()
                        done(it)
                    }
                })
        }
        assertTrue(result.isSuccess)
        assertTrue(onMainThread)
        assertEquals("action=init&number=3", result.getJSONObj()!!.getString("query"))
        assertEquals(result.data, result.response?.body)
    }

    @Test
    fun failedConnectionReachesCallbackWithErrorHandlerMessage() {
        // Binding port 0 and closing the socket at once gives a port with nothing listening, so
        // the connection is refused.
        val closedPort = ServerSocket(0).use { it.localPort }
        val result = await { done ->
            FlyHttp.get("http://127.0.0.1:$closedPort/version")
                .retryCount(0)
                .timeOut(2000)
                .build()
                .execute(stringCallback(false) { setOnResult(done) })
        }
        assertFalse(result.isSuccess)
        val app = RuntimeEnvironment.getApplication() as TestFlyApp
        // The message is expected to be the app's connect-failed string rather than exception
        // text.
        assertEquals(app.getString(R.string.common_net_connect_failed), result.message)
    }

    @Test
    fun manifestConfigModuleConfiguresTheGraph() {
        val app = RuntimeEnvironment.getApplication() as TestFlyApp
        // GlobalConfiguration's Gson hook makes the graph's Gson skip values of the wrong kind.
        val bean = app.gson.fromJson("""{"count":"many","name":"cell","sizes":[1,"x",3]}""", Bean::class.java)
        // count came as a string and sizes held x, so count keeps its default 0 and x is left out
        // of the list.
        assertEquals(0, bean.count)
        assertEquals("cell", bean.name)
        assertEquals(listOf(1, 3), bean.sizes)
        assertTrue(ImageLoader.strategy is GlideImageLoaderStrategy)
        assertEquals(app.cacheDir, app.appComponent.cacheFile())
    }
}
