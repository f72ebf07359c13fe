package com.dranevia.social

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.dranevia.social.data.AuthRepo
import com.dranevia.social.data.Session
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import stub.device.Boot
import stub.server.StubServer
import stub.server.start as startStub

/**
 * What the tests share: the device stand-in's boot rule first, and one server stand-in a test class (no
 * sign-up challenge unless a test sets one through `server.gates.setPow`), with the app pointed at it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w360dp-h740dp-xhdpi")
@LazyApplication(LazyApplication.LazyLoad.ON)
abstract class AppTest {
    @get:Rule(order = 0) val boot = Boot()

    /** The app starts (RippleApp.onCreate) before a test's first call, as in a process. */
    @Before fun startApp() { ApplicationProvider.getApplicationContext<android.app.Application>() }

    protected fun <T> io(block: suspend () -> T): T = runBlocking { block() }
    /** For calls that hand work to the main thread, which runs the test: its looper runs while they do. */
    protected fun <T> onIo(block: suspend () -> T): T {
        val call = CoroutineScope(Dispatchers.IO).async { block() }
        while (!call.isCompleted) { Thread.sleep(10); shadowOf(Looper.getMainLooper()).idle() }
        return runBlocking { call.await() }
    }
    protected fun switchTo(name: String) = io { Session.signOut(); AuthRepo.signIn(name, PASSWORD) }

    companion object {
        const val PASSWORD = "Tide-pool-2024!"
        lateinit var server: StubServer
        @BeforeClass @JvmStatic fun startServer() {
            server = startStub(0, mapOf("pow" to "0"))
            System.setProperty("ripple.apiUrl", "http://127.0.0.1:${server.port}")
        }
        @AfterClass @JvmStatic fun stopServer() = server.stop()
    }
}
