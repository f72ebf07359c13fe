package com.dranevia.social

import com.dranevia.social.data.ApiException
import com.dranevia.social.data.AuthRepo
import com.dranevia.social.data.Beta
import com.dranevia.social.data.Session
import com.dranevia.social.data.str
import com.dranevia.social.ui.u3social.BetaHubApp
import com.dranevia.social.ui.u4fixes.report.ReportApi
import com.dranevia.social.ui.u4fixes.report.ReportTarget
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.dranevia.social.data.map
import com.dranevia.social.ui.u4fixes.report.Lockbox
import java.io.File
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.dranevia.social.data.Chats
import com.dranevia.social.ui.Nav
import com.dranevia.social.ui.Screen
import com.dranevia.social.ui.u4fixes.report.U5Chats
import org.junit.Rule
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import org.robolectric.annotation.GraphicsMode
import stub.device.Device
import stub.device.Driver
import android.graphics.BitmapFactory
import android.graphics.Color
import com.dranevia.social.ui.u5b.U5bBeta
import org.junit.Assert.assertFalse
import java.util.Calendar
import java.util.TimeZone

/** Through ReportApi and Beta on the stub server. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SafetyTest : AppTest() {
    @get:Rule(order = 1) val rule: ComposeTestRule = createEmptyComposeRule()

    /** A report shows under My reports; a moderator acts on its case and the report changes state. */
    @Test fun reportQueueAction() {
        io { AuthRepo.signUp("owen_rep", PASSWORD, "Owen", 1990, emptyList()) }
        val owner = Session.uid!!
        io { Session.signOut(); AuthRepo.signUp("rita_rep", PASSWORD, "Rita", 1992, emptyList()) }
        val target = ReportTarget("post", "post-1", owner, "@owen_rep", "rude words")
        assertEquals("Thanks — we got your report.", io { ReportApi.send(target, "harassment", "mean", false, false, "ripple") }.message)
        assertEquals("open", str(io { ReportApi.mine() }.single()["status"]))
        io { Session.signOut(); AuthRepo.signUp("mo_rep", PASSWORD, "Mo", 1988, emptyList()) }
        server.gates.setRole("mo_rep", "mod")
        val case = com.dranevia.social.data.list(io { ReportApi.queue("open", null) }["items"]).map { com.dranevia.social.data.map(it) }.single { str(it["targetId"]) == "post-1" }
        io { ReportApi.act(str(case["id"])!!, mapOf("action" to "warn", "message" to "Be kind")) }
        switchTo("rita_rep")
        assertEquals("actioned", str(io { ReportApi.mine() }.single()["status"]))
        switchTo("owen_rep")
        assertTrue(io { ReportApi.warnings() }.toString().contains("Be kind"))
    }

    /** On screen: the ⋯ menu of a profile opens the report sheet; a reason and details go in, and the report shows under My reports. */
    @Test fun reportPersonOnScreen() {
        io { AuthRepo.signUp("una_rep", PASSWORD, "Una", 1994, emptyList()) }
        val una = Session.uid!!
        io { Session.signOut(); AuthRepo.signUp("val_rep", PASSWORD, "Val", 1992, emptyList()) }
        io { Session.signOut() }
        Device.launch(null, rule).use { sc ->
            val d = Driver(rule, sc)
            for (step in listOf("wait 1500", "type Username = val_rep", "type Password = $PASSWORD", "enter", "wait 4000")) d.step(step)
            sc.onActivity { Nav.push(Screen.Profile(una, "una_rep")) }
            d.step("wait 2500")
            rule.onAllNodes(hasClickAction() and hasAnySibling(hasText("Message"))).onLast().performClick()
            for (step in listOf("wait 800", "tap Report", "wait 2000", "shot r01-report-sheet", "tap Spam or fake engagement", "wait 800",
                "type What should we look at = Fake giveaway links", "shot r02-reason-details", "tap Send report", "wait 2500", "shot r03-report-sent", "tap Done", "wait 800")) d.step(step)
            sc.onActivity { Nav.push(Screen.PageArg("u4r/mine")) }
            d.step("wait 2500"); d.step("shot r04-my-reports")
        }
        assertEquals("user", str(io { ReportApi.mine() }.single()["kind"]))
    }

    /** The harmless mistakes the code checks: a report with no reason, and the queue for a non-moderator. */
    @Test fun refusals() {
        io { AuthRepo.signUp("nina_rep", PASSWORD, "Nina", 1993, emptyList()) }
        val e = runCatching { io { ReportApi.send(ReportTarget("post", "p2"), "", "", false, false, "ripple") } }.exceptionOrNull()
        assertEquals("Pick a reason", (e as ApiException).message)
        assertEquals(403, (runCatching { io { ReportApi.queue("open", null) } }.exceptionOrNull() as ApiException).code)
    }

    /** A granted beta shows in the hub and turning it on turns its feature on. */
    @Test fun betaHubTurnOn() {
        server.gates.addBeta(Beta.FOCUS, "Focus timer", "A gentle timer", users = listOf("bea_beta"))
        io { AuthRepo.signUp("bea_beta", PASSWORD, "Bea", 1997, emptyList()) }
        onIo { Beta.refresh() }
        assertTrue(BetaHubApp.features().any { it.id == Beta.FOCUS })
        assertTrue(!Beta.on(Beta.FOCUS)) // Focus is opt-in
        Beta.setLocal(Beta.FOCUS, true)
        assertTrue(BetaHubApp.isOnNow(Beta.FOCUS))
    }

    /** Wind down, switched on for 10 pm to 6 am on the beta page, greys the whole app at 11 pm and not at noon. */
    @Test fun windDownGreysInsideItsHours() {
        server.gates.addBeta(U5bBeta.WIND_DOWN, "Wind down", users = listOf("wes_wd"))
        io { AuthRepo.signUp("wes_wd", PASSWORD, "Wes", 1993, emptyList()) }
        val zone = TimeZone.getDefault()
        // The phone's clock reads [hour] o'clock: its time zone is set that far from UTC.
        fun at(hour: Int) = TimeZone.setDefault(TimeZone.getTimeZone("GMT+" + Math.floorMod(hour - Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY), 24)))
        // The app opened afresh and drawn; true when no pixel has any colour.
        fun grey(name: String): Boolean = Device.launch(null, rule).use { sc ->
            Driver(rule, sc).step("wait 2500")
            var shot: File? = null
            sc.onActivity { shot = Device.shot(it, name) }
            val b = BitmapFactory.decodeFile(shot!!.path)
            (0 until b.width step 3).all { x -> (0 until b.height step 3).all { y ->
                val c = b.getPixel(x, y); val ch = listOf(Color.red(c), Color.green(c), Color.blue(c)); ch.max() - ch.min() < 10 } }
        }
        try {
            Device.launch(null, rule).use { sc ->
                val d = Driver(rule, sc)
                sc.onActivity { Nav.reset(); Nav.push(Screen.SettingsPage("beta")) }
                for (step in listOf("wait 2500", "tap Wind down", "wait 800", "tap 10 pm", "tap 6 am", "wait 500", "shot w01-wind-down-hours")) d.step(step)
            }
            at(23); assertTrue(grey("w02-at-11pm"))
            at(12); assertFalse(grey("w03-at-noon"))
        } finally { TimeZone.setDefault(zone) }
    }

    /** A file put in the Lockbox for one friend opens for them, and a third user can't open it. */
    @Test fun lockboxForOneFriend() {
        io { AuthRepo.signUp("lena_lb", PASSWORD, "Lena", 1994, emptyList()) }
        val lena = Session.uid!!
        io { Session.signOut(); AuthRepo.signUp("tom_lb", PASSWORD, "Tom", 1991, emptyList()) }
        io { Session.signOut(); AuthRepo.signUp("olga_lb", PASSWORD, "Olga", 1990, emptyList()) }
        val ctx = ApplicationProvider.getApplicationContext<android.content.Context>()
        val f = File(ctx.cacheDir, "note.txt").apply { writeText("only for Lena") }
        val id = str(io { Lockbox.add(ctx, Uri.fromFile(f), "Plans", listOf(lena)) }["id"])!!
        switchTo("lena_lb")
        val item = io { Lockbox.get(id) }
        assertEquals("Plans", str(item["title"]))
        assertEquals("only for Lena", String(io { ReportApi.mediaBytes(str(map(item["media"])["url"])!!) }.first))
        assertEquals(id, str(io { Lockbox.list("shared") }.single()["id"]))
        switchTo("tom_lb")
        assertEquals(404, (runCatching { io { Lockbox.get(id) } }.exceptionOrNull() as ApiException).code)
        assertTrue(io { Lockbox.list("shared") }.isEmpty())
    }

    /** Taps [text] once it is drawn: a page that loads over the network can take a moment longer on a busy machine. */
    private fun Driver.tapWhenShown(text: String) {
        repeat(20) { if (rule.onAllNodes(hasText(text) or hasContentDescription(text)).fetchSemanticsNodes().isEmpty()) step("wait 500") }
        step("tap $text")
    }

    /** On screen: a moderator goes from the settings home's Moderation card to the queue and the case, dismisses it, and the reporter's report changes state; a plain user's settings have no such card. */
    @Test fun modQueueOnScreen() {
        io { AuthRepo.signUp("pia_rep", PASSWORD, "Pia", 1994, emptyList()) }
        val pia = Session.uid!!
        io { Session.signOut(); AuthRepo.signUp("ray_rep", PASSWORD, "Ray", 1992, emptyList()) }
        io { ReportApi.send(ReportTarget("user", pia, pia, "@pia_rep", null), "spam", "fake giveaways", false, false, "ripple") }
        io { Session.signOut(); AuthRepo.signUp("max_mod", PASSWORD, "Max", 1989, emptyList()) }
        server.gates.setRole("max_mod", "mod")
        io { Session.signOut() }
        Device.launch(null, rule).use { sc ->
            val d = Driver(rule, sc)
            for (step in listOf("wait 1500", "type Username = max_mod", "type Password = $PASSWORD", "enter", "wait 4000")) d.step(step)
            sc.onActivity { Nav.reset() } // the screens earlier tests opened stay in this process's Nav
            for (text in listOf("Profile", "Settings", "Moderation", "Review queue")) d.tapWhenShown(text)
            for (step in listOf("wait 2500", "shot m01-queue", "tap @pia_rep", "wait 2500", "shot m02-case", "tap Dismiss", "wait 800",
                "shot m03-dismiss-dialog", "tap Dismiss", "wait 2500", "shot m04-dismissed")) d.step(step)
        }
        switchTo("ray_rep")
        assertEquals("dismissed", str(io { ReportApi.mine() }.single()["status"]))
        io { Session.signOut() }
        Device.launch(null, rule).use { sc ->
            val d = Driver(rule, sc)
            for (step in listOf("wait 1500", "type Username = ray_rep", "type Password = $PASSWORD", "enter", "wait 4000")) d.step(step)
            sc.onActivity { Nav.reset() }
            for (text in listOf("Profile", "Settings")) d.tapWhenShown(text)
            d.step("wait 2000")
            assertTrue(rule.onAllNodes(hasText("Moderation")).fetchSemanticsNodes().isEmpty())
            sc.onActivity { Nav.push(Screen.PageArg("u4r/mine")) }
            d.step("wait 2500"); d.step("shot m05-reporter-my-reports")
        }
    }

    /** The owner opens the moderation settings while the server can't be reached: no defaults show to be saved over the real settings. */
    @Test fun modSettingsThatFailToLoadShowNoDefaults() {
        server.gates.setRole("oona_set", "owner")
        io { AuthRepo.signUp("oona_set", PASSWORD, "Oona", 1990, emptyList()) }
        io { ReportApi.saveSettings(5, false); Session.signOut() }
        Device.launch(null, rule).use { sc ->
            val d = Driver(rule, sc)
            for (step in listOf("wait 1500", "type Username = oona_set", "type Password = $PASSWORD", "enter", "wait 4000")) d.step(step)
            sc.onActivity { Nav.reset(); Nav.push(Screen.PageArg("u4r/queue")) }
            d.step("wait 2500")
            val url = System.getProperty("ripple.apiUrl")
            System.setProperty("ripple.apiUrl", "http://127.0.0.1:1") // a closed port: the settings fail to load
            try { d.step("tap Settings"); d.step("wait 2000") } finally { System.setProperty("ripple.apiUrl", url) }
            assertTrue(rule.onAllNodes(hasText("Moderation settings")).fetchSemanticsNodes().isEmpty())
        }
        assertEquals(5L, com.dranevia.social.data.long(io { ReportApi.settings() }["autoHideAt"]))
    }

    /** A member gives a third person the chat's history, who reads it until it is taken back; a moderator removes a reported message and undoes it. */
    @Test fun chatHistoryAccessAndModDelete() {
        io { AuthRepo.signUp("hal_ch", PASSWORD, "Hal", 1990, emptyList()) }
        val hal = Session.uid!!
        io { Session.signOut(); AuthRepo.signUp("ivy_ch", PASSWORD, "Ivy", 1991, emptyList()) }
        val ivy = Session.uid!!
        io { Session.signOut(); AuthRepo.signUp("jon_ch", PASSWORD, "Jon", 1992, emptyList()) }
        val chat = io { Chats.openDm(hal) }
        io { Chats.send(chat, "text", "Meet at the pier", id = "m-pier") }
        io { U5Chats.grantAccess(chat, ivy) }
        switchTo("ivy_ch")
        assertEquals(chat, str(map(io { U5Chats.sharedWithMe() }.single()["chat"])["id"]))
        assertEquals("Meet at the pier", str(map(com.dranevia.social.data.list(io { U5Chats.history(chat, 0) }["items"]).single())["text"]))
        switchTo("jon_ch")
        io { U5Chats.revokeAccess(chat, ivy) }
        io { ReportApi.send(ReportTarget("message", "m-pier", Session.uid, "@jon_ch", null), "spam", "", false, false, "ripple") }
        switchTo("ivy_ch")
        assertEquals(403, (runCatching { io { U5Chats.history(chat, 0) } }.exceptionOrNull() as ApiException).code)
        server.gates.setRole("ivy_ch", "mod")
        val case = str(com.dranevia.social.data.list(io { ReportApi.queue("open", "message") }["items"]).map { map(it) }.single { str(it["targetId"]) == "m-pier" }["id"])!!
        io { Session.signOut() }
        Device.launch(null, rule).use { sc ->
            val d = Driver(rule, sc)
            for (step in listOf("wait 1500", "type Username = ivy_ch", "type Password = $PASSWORD", "enter", "wait 4000")) d.step(step)
            sc.onActivity { Nav.push(Screen.PageArg("u4r/chatctx", case)) }
            for (step in listOf("wait 2500", "shot h01-case-chat", "tap Remove", "wait 800", "shot h02-remove-dialog", "tap Remove", "wait 2500", "shot h03-removed")) d.step(step)
            val entry = map(com.dranevia.social.data.list(io { U5Chats.modDeletes() }["items"]).single())
            assertEquals("Meet at the pier", str(entry["text"]))
            for (step in listOf("tap Removed", "wait 2500", "shot h04-removed-messages", "tap Restore", "wait 2500", "shot h05-restored")) d.step(step)
        }
        assertEquals(false, map(com.dranevia.social.data.list(io { U5Chats.caseChat(case, 8) }["messages"]).single())["deleted"])
    }
}
