package com.dranevia.social

import com.dranevia.social.data.Api
import com.dranevia.social.data.AuthRepo
import com.dranevia.social.data.DeviceSettings
import com.dranevia.social.data.Session
import com.dranevia.social.data.SettingsData
import com.dranevia.social.data.SettingsStore
import com.dranevia.social.ui.settings.SettingsIndex
import com.dranevia.social.ui.settings.set
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment

/** Through the settings kit and store, against the stub server. */
class SettingsTest : AppTest() {
    /** Creates the app (lazy here), whose onCreate loads SettingsStore. */
    private fun app() = RuntimeEnvironment.getApplication()

    /** Search in settings finds a page by a word. */
    @Test fun searchFindsPageByWord() {
        val hits = SettingsIndex.filter { it.text.contains("quiet", ignoreCase = true) }
        assertEquals("notifications", hits.first().sectionId)
    }

    /** The sync: a changed setting reaches the server's settings blob that /v1/me returns. */
    @Test fun settingSyncsToServerBlob() {
        app()
        io { AuthRepo.signUp("ana_set", PASSWORD, "Ana", 1995, emptyList()) }
        set { it.copy(notifications = it.notifications.copy(pauseAll = true)) }
        // The push to the server is debounced by 1.5 s.
        Thread.sleep(3000)
        val blob = io { Api.get("/v1/me") }["settings"]!!.jsonPrimitive.content
        assertTrue(blob, blob.contains("\"pauseAll\":true"))
    }

    /** A new password that the policy rejects (too short, too common) is refused before anything is sent. */
    @Test fun weakNewPasswordRefused() {
        app()
        io { AuthRepo.signUp("ana_pw", PASSWORD, "Ana", 1995, emptyList()) }
        val e = runCatching { io { AuthRepo.changePassword(PASSWORD, "abc") } }.exceptionOrNull()
        assertTrue("$e", e is IllegalArgumentException)
        val common = runCatching { io { AuthRepo.changePassword(PASSWORD, "password123") } }.exceptionOrNull()
        assertEquals("That password is too common. Pick something harder to guess", common?.message)
        assertTrue(Session.uid != null)
    }

    /** A long press resets one device setting to its default. */
    @Test fun resetOneDeviceSetting() {
        app()
        val def = DeviceSettings().uploadWifiOnly
        SettingsStore.updateDevice { it.copy(uploadWifiOnly = !def) }
        SettingsData.resetPath("device.uploadWifiOnly")
        assertEquals(def, SettingsStore.device.value.uploadWifiOnly)
    }

    /** The licences the About page lists are the texts shipped in assets/licenses. */
    @Test fun licencesShipped() {
        val assets = app().assets
        assertEquals(listOf("Apache-2.0.txt", "Fonts-OFL.txt"), assets.list("licenses")!!.sorted())
        assertTrue(assets.open("licenses/Fonts-OFL.txt").bufferedReader().readText().startsWith("SIL OPEN FONT LICENSE"))
    }
}
