package com.dranevia.social

import com.dranevia.social.data.AuthRepo
import com.dranevia.social.data.Session
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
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

    protected fun <T> io(block: suspend () -> T): T = runBlocking { block() }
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
