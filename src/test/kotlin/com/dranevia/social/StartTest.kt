package com.dranevia.social

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.assertIsDisplayed
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import stub.device.Boot
import stub.device.Device
import stub.server.StubServer
import stub.server.start as startStub

/** The app starts as Android starts it (RippleApp, then MainActivity) and shows the welcome screen. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(sdk = [35], qualifiers = "w360dp-h740dp-xhdpi")
@LazyApplication(LazyApplication.LazyLoad.ON)
class StartTest {
    @get:Rule(order = 0) val boot = Boot()
    @get:Rule(order = 1) val rule: ComposeTestRule = createEmptyComposeRule()

    @Test fun signedOutStartShowsTheWelcomeForm() {
        Device.launch().use {
            rule.onAllNodesWithText("Sign in").onFirst().assertIsDisplayed()
            assertEquals(1, rule.onAllNodes(hasSetTextAction() and hasText("Username")).fetchSemanticsNodes().size)
            assertEquals(1, rule.onAllNodes(hasSetTextAction() and hasText("Password")).fetchSemanticsNodes().size)
        }
    }

    companion object {
        private lateinit var server: StubServer
        @BeforeClass @JvmStatic fun start() {
            server = startStub(0)
            System.setProperty("ripple.apiUrl", "http://127.0.0.1:${server.port}")
        }
        @AfterClass @JvmStatic fun stop() = server.stop()
    }
}
