package com.dranevia.social

import com.dranevia.social.data.Api
import com.dranevia.social.data.AuthRepo
import com.dranevia.social.data.Interests
import com.dranevia.social.data.Session
import com.dranevia.social.data.SettingsStore
import com.dranevia.social.data.Stories
import android.content.ComponentName
import android.content.pm.PackageManager
import com.dranevia.social.ui.appearance.AnimStyle
import com.dranevia.social.ui.custom.AppIcons
import com.dranevia.social.ui.engage.SocialApi
import com.dranevia.social.ui.appearance.LookCodes
import com.dranevia.social.ui.settings.set
import com.dranevia.social.ui.theme.ThemeEngine
import com.dranevia.social.ui.theme.ThemeMode
import com.dranevia.social.ui.theme.Xmas
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment

/** Close friends, theme and look codes, a setting kept on disk, interests, Ask Me, app icon. */
class CustomizeTest : AppTest() {
    private fun app() = RuntimeEnvironment.getApplication()

    /** A saved look comes back from its code after the look was changed; a non-code is refused. */
    @Test fun savedLookAppliedFromCode() {
        app()
        set { it.copy(u3 = it.u3.copy(anim = AnimStyle.Bouncy, spacing = 1.2f)) }
        LookCodes.save("Mine")
        val code = SettingsStore.value.u3.saved.first().code
        set { it.copy(u3 = it.u3.copy(anim = AnimStyle.Fade, spacing = 0.8f)) }
        assertEquals("Applied “Mine”", LookCodes.apply(code))
        assertEquals(AnimStyle.Bouncy, SettingsStore.value.u3.anim)
        assertEquals(1.2f, SettingsStore.value.u3.spacing)
        assertEquals(listOf("Mine"), SettingsStore.value.u3.saved.map { it.name })
        assertNull(LookCodes.apply("not a code"))
    }

    /** An exported theme code (RPL1:) is applied through the look-code box. */
    @Test fun themeCodeApplied() {
        app()
        val code = ThemeEngine.export(SettingsStore.value.appearance.theme.copy(mode = ThemeMode.Dark, preset = "Coral"))
        assertEquals("Theme applied", LookCodes.apply(code))
        assertEquals(ThemeMode.Dark, SettingsStore.value.appearance.theme.mode)
    }

    /** A changed setting is on disk, so it is still set when the app starts again. */
    @Test fun settingKeptOnDisk() {
        val app = app()
        set { it.copy(a11y = it.a11y.copy(reduceMotion = true)) }
        val stored = app.getSharedPreferences("ripple", 0).getString("settings", null)!!
        assertTrue(SettingsStore.migrate(stored)!!.a11y.reduceMotion)
    }

    /** A person put on Close Friends is on the list the server returns. */
    @Test fun closeFriendAdded() {
        app()
        io { AuthRepo.signUp("cf_bea", PASSWORD, "Bea", 1995, emptyList()) }
        val bea = Session.uid!!
        io { Session.signOut(); AuthRepo.signUp("cf_ana", PASSWORD, "Ana", 1995, emptyList()) }
        io { Stories.setCloseFriend(bea, true) }
        assertEquals(listOf(bea), io { Stories.closeFriends() })
    }

    /** Muting a topic on Your interests reaches the server's interests. */
    @Test fun interestMuted() {
        app()
        io { AuthRepo.signUp("int_ana", PASSWORD, "Ana", 1995, listOf("surf")) }
        io { Interests.mute("surf", true) }
        val muted = io { Api.get("/v1/me") }["interests"]!!.jsonObject["muted"]!!.jsonArray.map { it.jsonPrimitive.content }
        assertEquals(listOf("surf"), muted)
    }

    /** Turning Ask Me on is saved on the server and read back. */
    @Test fun askMeTurnedOn() {
        app()
        io { AuthRepo.signUp("ask_ana", PASSWORD, "Ana", 1995, emptyList()) }
        assertTrue(io { SocialApi.putMySocial(mapOf("askMe" to mapOf("on" to true))) }.askOn)
    }

    /** Picking an icon enables its launcher alias only; an unknown one falls back to Ripple. */
    @Test fun appIconSwapsAlias() {
        val app = app()
        fun state(id: String) = app.packageManager.getComponentEnabledSetting(ComponentName(app, "com.dranevia.social.Icon$id"))
        AppIcons.set(app, "Coral")
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, state("Coral"))
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, state("Ripple"))
        AppIcons.set(app, "Neon")
        assertEquals("Ripple", AppIcons.current(app))
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, state("Coral"))
    }

    /** The Christmas theme with its icon swaps the launcher to IconXmas, and Off brings the regular icon back. */
    @Test fun christmasIconFollowsMode() {
        val app = app()
        fun state(id: String) = app.packageManager.getComponentEnabledSetting(ComponentName(app, "com.dranevia.social.Icon$id"))
        Xmas.setMode(app, Xmas.Mode.On)
        Xmas.syncIcon(app)
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, state("Xmas"))
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, state("Ripple"))
        Xmas.setMode(app, Xmas.Mode.Off)
        Xmas.syncIcon(app)
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, state("Xmas"))
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, state("Ripple"))
    }

    /** Reset For You empties the interest scores the server keeps. */
    @Test fun resetForYouClearsScores() {
        app()
        io { AuthRepo.signUp("rst_ana", PASSWORD, "Ana", 1995, listOf("surf")) }
        io { Interests.reset() }
        assertEquals("{}", io { Api.get("/v1/me") }["interests"]!!.jsonObject["scores"].toString())
    }
}
