/*
 * Robolectric UI tests that change one server condition or phone state, launch the app with
 * Device.launch, and check what text the Compose tree shows. Each test sets its condition before
 * launching and, where it touches shared server gates or system properties, undoes the change in a
 * finally block so later tests start from defaults.
 */
package com.dranevia.social

import android.net.ConnectivityManager
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.core.app.ApplicationProvider
import com.dranevia.social.data.AuthRepo
import com.dranevia.social.data.Session
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stub.device.Device
import stub.device.Driver

/** Each gate of App() shows when the server stand-in's config or role (or the phone's state) says so. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GatesTest : AppTest() {
    /**
     * An empty compose rule starts no activity of its own; it attaches to the one Device.launch
     * starts.
     */
    @get:Rule(order = 1) val rule: ComposeTestRule = createEmptyComposeRule()
    /**
     * True when at least one node's text contains the given string, so partial labels such as
     * "Update Ripple" match longer text.
     */
    private fun shows(text: String) = rule.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()

    @Test fun updateRequiredBlocksTheApp() {
        // One above this build's version code, so the running app is always below the required
        // minimum.
        server.gates.requireUpdate(BuildConfig.VERSION_CODE + 1L)
        // The finally clears both minVersion and latest, so the forced update never reaches later
        // tests even when the assertion fails.
        try {
            Device.launch().use { Device.idle(1500); assertTrue(shows("Update Ripple")) }
        } finally { server.gates.setConfig("minVersion", null); server.gates.latest = null }
    }

    @Test fun anUnparsableServerAddressIsNotConfigured() {
        val url = System.getProperty("ripple.apiUrl")
        System.setProperty("ripple.apiUrl", "not a server")
        try {
            Device.launch().use { assertTrue(shows("Not configured")) }
        } finally { System.setProperty("ripple.apiUrl", url) }
    }

    @Test fun theAnnouncementShowsUntilClosed() {
        server.gates.announce("Tide tables are late today")
        try {
            Device.launch().use { scenario ->
                Device.idle(1500)
                assertTrue(shows("Tide tables are late today"))
                Driver(rule, scenario).step("tap Dismiss")
                assertFalse(shows("Tide tables are late today"))
            }
        } finally { server.gates.announce(null) }
    }

    @Test fun aSuspendedAccountSeesOnlyTheNotice() {
        // The account exists and is signed out before suspension, so the suspended state is met
        // through the sign-in fields.
        io { AuthRepo.signUp("sam_gate", PASSWORD, "Sam", 1990, emptyList()); Session.signOut() }
        server.gates.suspendUser("sam_gate")
        Device.launch(null, rule).use { scenario ->
            listOf("type Username = sam_gate", "type Password = $PASSWORD", "enter", "wait 3000").forEach(Driver(rule, scenario)::step)
            assertTrue(shows("Your account is suspended."))
            assertFalse(shows("For You"))
        }
    }

    @Test fun losingTheNetworkShowsTheOfflineBanner() {
        Device.launch().use {
            val cm = ApplicationProvider.getApplicationContext<android.content.Context>().getSystemService(ConnectivityManager::class.java)
            // Calls onLost on every registered network callback with the active network, as the
            // system would on losing it.
            shadowOf(cm).networkCallbacks.forEach { it.onLost(cm.activeNetwork!!) }
            Device.idle(500)
            assertTrue(shows("You're offline"))
            assertTrue(shows("Retry"))
        }
    }
}
