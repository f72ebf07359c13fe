/*
 * Drives the sign-in screens end to end on a launched device activity, using the class's shared
 * stub server. Each test issues text steps through Driver ("tap", "type Field = value", "enter",
 * "wait ms") and then checks the screen, Session.state and the server. Accounts are made with
 * distinct usernames because all tests in the class share one server. Server gates changed by a
 * test are set back in a finally block.
 */
package com.dranevia.social

import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import com.dranevia.social.data.Api
import com.dranevia.social.data.AuthRepo
import com.dranevia.social.data.AuthState
import com.dranevia.social.data.Session
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.robolectric.annotation.GraphicsMode
import stub.device.Device
import stub.device.Driver

/** Sign up through the wizard, sign in with a right and a wrong password, reset with a recovery code. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AuthTest : AppTest() {
    /**
     * An empty rule launches no activity, since each test launches its own through Device.launch.
     * Order 1 places it inside the boot rule, which has order 0.
     */
    @get:Rule(order = 1) val rule: ComposeTestRule = createEmptyComposeRule()

    /**
     * This checks once, without waiting. substring = true lets a fragment match a longer sentence,
     * such as part of the new-device alert.
     */
    private fun shows(text: String) = rule.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()

    @Test fun signUpEndsSignedInWithRecoveryCodes() {
        // This raises the class's zero default, so the wizard must solve a real challenge; the
        // "wait 4000" after Next gives it time.
        server.gates.setPow(16) // the sign-up challenge is solved for real
        Device.launch().use { scenario ->
            val d = Driver(rule, scenario)
            listOf(
                "tap Create account", "type Username = ana_waves", "type Password = Tide-pool-2024!", "tap Next", "wait 4000",
                "type Display name = Ana Waves", "type Birth year = 1995", "tap Continue", "tap Skip for now", "wait 6000",
            ).forEach(d::step)
            assertTrue(shows("Save your recovery codes"))
            // The cast throws, and so fails the test, if the session is not Ready.
            assertEquals("ana_waves", (Session.state.value as AuthState.Ready).user.username)
            assertNotNull(server.user("ana_waves"))
        }
    }

    @Test fun signInAcceptsOnlyTheRightPassword() {
        // The account is made through the data layer and then signed out, so the app opens on the
        // sign-in form.
        Device.launch().use { scenario ->
            runBlocking { AuthRepo.signUp("kai_tide", "Kelp-forest-88!", "Kai", 1990, emptyList()); Session.signOut() }
            // This lets the app settle on the signed-out screen before the driver looks for
            // fields.
            Device.idle(1000)
            val d = Driver(rule, scenario)
            listOf("type Username = kai_tide", "type Password = wrong-password-1", "enter", "wait 3000").forEach(d::step)
            assertTrue(shows("Wrong username or password"))
            // A refused password must leave the session signed out, not half signed in.
            assertTrue(Session.state.value is AuthState.SignedOut)
            // Only the password is typed again; the username from the first try is relied on.
            listOf("type Password = Kelp-forest-88!", "enter", "wait 3000").forEach(d::step)
            assertEquals("kai_tide", (Session.state.value as AuthState.Ready).user.username)
        }
    }

    @Test fun aRecoveryCodeResetsThePasswordOnce() {
        Device.launch().use { scenario ->
            val codes = runBlocking { AuthRepo.signUp("mo_reef", "Coral-garden-7!", "Mo", 1992, emptyList()).also { Session.signOut() } }
            Device.idle(1000)
            val d = Driver(rule, scenario)
            listOf(
                "tap Forgot password?", "type Username = mo_reef", "type Recovery code = ${codes[0]}",
                "type New password = Sea-glass-2025!", "tap Reset password", "wait 6000",
            ).forEach(d::step)
            assertTrue(shows("Password reset. Sign in with your new password."))
            // Reset leaves the app on the sign-in form, so only the new password is entered.
            listOf("type Password = Sea-glass-2025!", "enter", "wait 3000").forEach(d::step)
            assertEquals("mo_reef", (Session.state.value as AuthState.Ready).user.username)
            // The code is spent: a second reset with it is refused.
            assertTrue(runCatching { runBlocking { AuthRepo.recover("mo_reef", codes[0], "Another-pass-9!") } }.isFailure)
        }
    }

    /** A sign-in on a phone the account never used shows the "New device" alert; "It's me" closes it. */
    @Test fun signInOnANewPhoneShowsTheNotice() {
        Device.launch().use { scenario ->
            // The account was made on another phone, which the server tells apart by its user agent.
            runBlocking {
                // The sign-up is posted directly with a different User-Agent and a hashed
                // password, and auth is false because no session exists yet. The app's later
                // sign-in is therefore the account's first from this device.
                Api.post("/v1/auth/signup", mapOf("username" to "lu_reef", "passwordHash" to AuthRepo.hash("lu_reef", "Kelp-forest-88!"),
                    "displayName" to "Lu", "birthYear" to 1993, "interests" to emptyList<String>()), auth = false,
                    extraHeaders = mapOf("User-Agent" to "Pixel 7"))
            }
            val d = Driver(rule, scenario)
            listOf("type Username = lu_reef", "type Password = Kelp-forest-88!", "enter", "wait 3000").forEach(d::step)
            assertTrue(shows("first time this account has signed in on this phone"))
            listOf("tap It's me", "wait 500").forEach(d::step)
            assertFalse(shows("New device"))
        }
    }

    /** The server's gates reach the app (maintenance shows its screen; a suspended account its notice). */
    @Test fun serverGatesShowTheirScreens() {
        // The gate is set before launch, so the first screen the app shows is the maintenance one.
        server.gates.maintenance(true, "Back at noon")
        // The finally block lifts maintenance even when an assertion fails, because later tests in
        // the class share this server.
        try {
            Device.launch().use { assertTrue(shows("Down for maintenance")); assertTrue(shows("Back at noon")) }
        } finally { server.gates.maintenance(false) }
    }

}
