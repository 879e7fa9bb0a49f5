package com.drarimex.spain.th.testing

import backend.BackendServer
import com.drarimex.spain.th.api.ApiClient
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf
import android.os.Looper

/** Runs the backend stand-in on a free local port and points the app at it for one test. */
class Backend : ExternalResource() {
    lateinit var server: BackendServer
    private var previous: String? = null

    override fun before() {
        server = BackendServer()
        previous = System.getProperty(ApiClient.SERVER_PROPERTY)
        System.setProperty(ApiClient.SERVER_PROPERTY, server.start())
    }

    override fun after() {
        server.stop()
        if (previous == null) System.clearProperty(ApiClient.SERVER_PROPERTY) else System.setProperty(ApiClient.SERVER_PROPERTY, previous!!)
    }
}

/** Runs the main looper until the condition holds, as the app's network callbacks arrive there. */
fun awaitMain(timeoutMillis: Long = 10000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMillis
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out waiting on the main looper" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}
