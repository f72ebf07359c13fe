package com.dranevia.social

import com.dranevia.social.data.AuthRepo
import com.dranevia.social.data.Feeds
import com.dranevia.social.data.Ops
import com.dranevia.social.data.OwnerData
import com.dranevia.social.data.Session
import com.dranevia.social.data.Verification
import com.dranevia.social.ui.Nav
import com.dranevia.social.data.Chats
import com.dranevia.social.data.str
import com.dranevia.social.ui.engage.DevApi
import com.dranevia.social.ui.engage.DevKit
import com.dranevia.social.ui.engage.EmApi
import com.dranevia.social.ui.engage.EngageAltsScreen
import com.dranevia.social.ui.engage.EngageApi
import com.dranevia.social.ui.engage.IdentityApi
import com.dranevia.social.ui.engage.Ribbon
import com.dranevia.social.ui.engage.ShipyardFeatureScreen
import com.dranevia.social.ui.engage.SiteApi
import com.dranevia.social.data.Api
import com.dranevia.social.ui.engage.devNum
import com.dranevia.social.ui.owner.ContentAdminRemoveJob
import com.dranevia.social.ui.owner.OwnerDeleteData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import android.content.Context
import androidx.activity.compose.setContent
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.core.app.ApplicationProvider
import com.dranevia.social.data.CrashReporter
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stub.device.Device
import stub.device.Driver

/** Through the data layer and the screens: an owner (the server's setting) and plain users on the stub server. */
class OwnerTest : AppTest() {
    @get:Rule(order = 1) val rule: ComposeTestRule = createEmptyComposeRule()
    private fun shows(text: String) = rule.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()
    /** The server has one owner (the config's ownerUid, which the console's screens go by): this test's. */
    private fun owner(name: String) {
        server.gates.roles.replaceAll { _, r -> if (r == "owner") "user" else r }
        server.gates.setRole(name, "owner"); io { AuthRepo.signUp(name, PASSWORD, "Owner", 1990, emptyList()) }
    }
    private fun user(name: String): String { io { Session.signOut(); AuthRepo.signUp(name, PASSWORD, "User", 1995, emptyList()) }; return Session.uid!! }

    /** The dashboard counts are the server's real users and posts; a plain user gets no stats (the gate holds). */
    @Test fun dashboardCountsAndGate() {
        user("pat_dash"); io { Ops.createPost(Ops.Draft(text = "Low tide")) }
        assertEquals(-1L, io { OwnerData.stats() }.users)
        io { Session.signOut() }; owner("own_dash")
        val s = io { OwnerData.stats() }
        assertEquals(server.store.col("users").size.toLong(), s.users)
        assertTrue(s.postsToday >= 1)
    }

    /** The owner suspends a user, whose role then reads suspended, and lifts it. */
    @Test fun suspendAndLift() {
        val uid = user("sam_susp"); io { Session.signOut() }; owner("own_susp")
        io { OwnerData.suspend(uid, System.currentTimeMillis() + 3_600_000L) }
        switchTo("sam_susp"); assertTrue(Session.role.suspended)
        switchTo("own_susp"); io { OwnerData.suspend(uid, null) }
        switchTo("sam_susp"); assertFalse(Session.role.suspended)
    }

    /** A beta granted to one user is listed with that grant. */
    @Test fun betaGrant() {
        server.gates.addBeta("ripple.tide_map", "Tide map")
        val uid = user("bea_beta"); io { Session.signOut() }; owner("own_beta")
        val admin = io { OwnerData.betaGrant("ripple.tide_map", uid, true) }
        assertTrue(admin.features.single { it.id == "ripple.tide_map" }.grants.any { it.uid == uid })
    }

    /** Bulk delete of one user's posts; they are gone afterwards. */
    @Test fun bulkDelete() {
        val uid = user("dee_del")
        val id = io { Ops.createPost(Ops.Draft(text = "one")); Ops.createPost(Ops.Draft(text = "two")) }
        io { Session.signOut() }; owner("own_del")
        assertEquals(2, io { OwnerDeleteData.list(uid, "all", null) }.third)
        assertEquals(2, io { OwnerDeleteData.deleteAll(uid, "all") { } })
        assertNull(io { Feeds.post(id, true) })
        assertEquals(0, io { OwnerDeleteData.list(uid, "all", null) }.third)
    }

    /** At level 2 only the owner writes; a user's post is refused with the level's message until it is lifted. */
    @Test fun emergencyLevelMakesTheAppReadOnly() {
        user("pat_em"); io { Session.signOut() }; owner("own_em")
        io { EmApi.level(mapOf("level" to 2, "message" to "Storm repairs", "confirm" to "LOCKDOWN")) }
        assertEquals(2L, devNum(io { EmApi.overview() }["level"]))
        io { Ops.createPost(Ops.Draft(text = "The owner still posts")) }
        switchTo("pat_em")
        assertEquals("Storm repairs", runCatching { io { Ops.createPost(Ops.Draft(text = "Refused")) } }.exceptionOrNull()?.message)
        switchTo("own_em"); io { EmApi.level(mapOf("level" to 0)) }
        switchTo("pat_em"); io { Ops.createPost(Ops.Draft(text = "Back to normal")) }
    }

    /** The owner sets a post's shown likes; the feed shows them, the log has the change, and undo puts it back. */
    @Test fun engageAdjustAndUndo() {
        user("lia_eng"); val id = io { Ops.createPost(Ops.Draft(text = "Counted")) }
        io { Session.signOut() }; owner("own_eng")
        assertEquals(40L, io { EngageApi.adjust("post", id, "likes", 40, null, "launch") }.shown["likes"])
        assertEquals(40L, io { Feeds.post(id, true) }!!.counts.up)
        val entry = io { EngageApi.log(id, null, null, 0, 0, 0) }.first.single()
        assertEquals(0L to 40L, entry.oldValue to entry.newValue)
        io { EngageApi.undo(entry.id) }
        assertEquals(0L, io { Feeds.post(id, true) }!!.counts.up)
        assertTrue(runCatching { io { EngageApi.undo(entry.id) } }.isFailure)
    }

    /** On screen: the owner scans a post liked by two linked accounts, then types another post's id: the old report's Remove goes. */
    @GraphicsMode(GraphicsMode.Mode.NATIVE) @Test fun altsReportGoesWhenTheIdChanges() {
        user("lia_alt"); val scanned = io { Ops.createPost(Ops.Draft(text = "Scanned")) }; val other = io { Ops.createPost(Ops.Draft(text = "Other")) }
        io { Ops.vote(scanned, "lia_alt", 1, 0) }; user("lia_alt2"); io { Ops.vote(scanned, "lia_alt", 1, 0) }
        io { Session.signOut() }; Device.idle(500); owner("own_alt") // (as in removalNoticeReachesTheAuthor)
        Device.launch(rule = rule).use { sc ->
            sc.onActivity { it.setContent { MaterialTheme { EngageAltsScreen("post:$scanned") } } }
            val d = Driver(rule, sc)
            listOf("wait 1500", "tap Scan", "wait 2000").forEach(d::step)
            assertTrue(shows("Remove engagement of 1"))
            d.step("type Post / comment id or share link = $other")
            assertFalse(shows("Remove engagement of"))
        }
    }

    /** An invite code gives developer access and a banner; lockdown takes the access away and undo gives it back. */
    @Test fun identityInviteAndLockdown() {
        owner("own_id")
        io { IdentityApi.createRibbon(Ribbon("", "Crew", 0xFF1E7BFFL, null, "star", "none")) }
        val ribbon = io { IdentityApi.ribbons() }.single().first
        val code = io { IdentityApi.createInvite(mapOf("dev" to true, "ribbons" to listOf(ribbon.id), "maxUses" to 1)) }.code
        val uid = user("ivy_inv"); io { IdentityApi.redeem(code) }
        switchTo("own_id")
        val p = io { IdentityApi.person(uid) }
        assertTrue(p.dev); assertEquals(listOf(ribbon.id), p.ribbons)
        assertTrue(io { IdentityApi.lockdown() }.affected >= 1)
        assertFalse(io { IdentityApi.person(uid) }.dev)
        io { IdentityApi.undoLockdown() }
        assertTrue(io { IdentityApi.person(uid) }.dev)
    }

    /** The owner removes a post with a reason (the Content panel's Remove); its author finds the notice in their inbox. */
    @GraphicsMode(GraphicsMode.Mode.NATIVE) @Test fun removalNoticeReachesTheAuthor() {
        user("ana_notice"); val id = io { Ops.createPost(Ops.Draft(text = "Kelp at noon")) }
        io { Session.signOut() }; Device.idle(500) // (as in noticeReachesPeopleAsABanner, before the owner signs up)
        owner("own_notice"); io { ContentAdminRemoveJob(Feeds.post(id, true)!!, "Off-topic for the reef").invokeSuspend() }
        io { Session.signOut() }; Device.idle(500) // (the owner's refused requests land before the author signs in)
        io { AuthRepo.signIn("ana_notice", PASSWORD) }; Nav.reset()
        Device.launch(null, rule).use { sc ->
            listOf("wait 2500", "tap Notifications", "wait 2000", "tap Ripple", "wait 2000").forEach(Driver(rule, sc)::step)
            assertTrue(shows("Your post was removed: Off-topic for the reef"))
        }
    }

    /** A scan groups look-alike accounts; freezing the group suspends them. */
    @Test fun spamScanAndFreeze() {
        (1..3).forEach { user("gullbot$it") }; io { Session.signOut() }; owner("own_spam")
        io { Api.post("/v1/owner/spam/scan", emptyMap<String, Any?>()) }
        val group = Api.items(io { Api.get("/v1/owner/spam?status=open") })
            .first { g -> (g["members"] as List<*>).any { (it as Map<*, *>)["username"] == "gullbot2" } }
        io { Api.post("/v1/owner/spam/${group["id"]}/freeze", emptyMap<String, Any?>()) }
        switchTo("gullbot2"); assertTrue(Session.role.suspended)
    }

    /** An announcement the owner saves for the app reaches the config the app reads its banners from. */
    @Test fun siteAnnouncementReachesTheApp() {
        owner("own_site")
        io { SiteApi.createAnnouncement(mapOf("title" to "Reef cleanup", "targets" to listOf("ripple"), "startsAt" to 0L, "endsAt" to 0L)) }
        assertTrue(server.gates.toJson().toString().contains("Reef cleanup"))
        assertEquals("Reef cleanup", io { SiteApi.manage() }.single().title)
    }

    /** A developer's Engine Room shows its own requests and a crash CrashReporter noted and sent; the overlay turns on. */
    @GraphicsMode(GraphicsMode.Mode.NATIVE) @Test fun engineRoomShowsOwnRequestsACrashAndTheOverlay() {
        val ctx = ApplicationProvider.getApplicationContext<Context>()
        server.gates.setDev("dev_eng", true); user("dev_eng")
        CrashReporter.note(ctx, "camera bind", IllegalStateException("No camera on this phone"))
        io { CrashReporter.upload(ctx) } // as RippleApp does after a start
        Device.launch(null, rule).use { sc ->
            val d = Driver(rule, sc)
            listOf("wait 2500", "tap Profile", "wait 2000", "tap Settings", "wait 2000", "scroll Harbor", "tap Engine Room", "wait 2000").forEach(d::step)
            sc.onActivity { Device.shot(it, "t89-engine-room") }
            listOf("tap Ship’s log", "wait 2000").forEach(d::step)
            assertTrue(shows("/v1/"))
            sc.onActivity { Device.shot(it, "t89-ships-log") }
            listOf("back", "wait 1000", "tap Wrecks", "wait 2500").forEach(d::step)
            assertTrue(shows("No camera on this phone"))
            sc.onActivity { Device.shot(it, "t89-wrecks") }
            listOf("back", "wait 1000", "switch 0", "wait 1500").forEach(d::step)
            assertTrue(shows("calls ·"))
            sc.onActivity { Device.shot(it, "t90-overlay") }
        }
    }

    /**
     * The owner's developer lists open their pages: a sounding sent on Soundings is listed under its beta, the
     * Shipyard row opens the beta's page, the Wheelhouse shows the developer chat's message, a Wrecks row opens the crash.
     */
    @GraphicsMode(GraphicsMode.Mode.NATIVE) @Test fun developerPagesListsOpenTheirPages() {
        val ctx = ApplicationProvider.getApplicationContext<Context>()
        server.gates.addBeta("ripple.tide_map", "Tide Map"); owner("own_lists")
        io { Chats.send(str(DevApi.wheelhouse()["chatId"])!!, "text", "Soundings are live") }
        CrashReporter.note(ctx, "map", IllegalStateException("Tile cache missing"))
        io { CrashReporter.upload(ctx) }
        Nav.reset(); DevKit.showOverlay(false) // as an earlier test may have left them
        Device.launch(null, rule).use { sc ->
            val d = Driver(rule, sc)
            listOf("wait 2500", "tap Profile", "wait 2000", "tap Owner Console", "wait 2000", "tap Betas & live", "wait 2000",
                "tap Soundings", "wait 2000", "tap Tide Map", "wait 2000", "type = Zoom froze", "tap Send", "wait 2000").forEach(d::step)
            assertTrue(shows("Zoom froze")); assertTrue(shows("Tide Map · 1"))
            listOf("back", "wait 1000", "tap Shipyard", "wait 2000").forEach(d::step)
            assertTrue(shows("1 sounding"))
            listOf("tap Tide Map  ·  Ripple", "wait 2000").forEach(d::step)
            assertTrue(shows("Global kill switch"))
            listOf("back", "wait 1000", "back", "wait 1000", "tap Wheelhouse", "wait 2500").forEach(d::step)
            assertTrue(shows("Soundings are live"))
            listOf("back", "wait 1000", "back", "wait 1000", "tap Settings", "wait 2000", "scroll Harbor", "tap Engine Room", "wait 2000",
                "tap Wrecks", "wait 2500").forEach(d::step)
            sc.onActivity { Device.shot(it, "t89-wrecks") }
            listOf("tap Tile cache missing", "wait 2500").forEach(d::step)
            assertTrue(shows("Older")); assertTrue(shows("Tile cache missing"))
            sc.onActivity { Device.shot(it, "t89-wreck") }
        }
    }

    /** On a live beta's page (no Mayday) the owner taps Release to everyone: the beta is released. */
    @GraphicsMode(GraphicsMode.Mode.NATIVE) @Test fun liveBetaReleasedToEveryone() {
        server.gates.addBeta("ripple.reef_cam", "Reef Cam"); owner("own_rel")
        Device.launch(rule = rule).use { sc ->
            sc.onActivity { it.setContent { MaterialTheme { ShipyardFeatureScreen("ripple.reef_cam") } } }
            listOf("wait 2500", "tap RELEASE TO EVERYONE", "wait 2000").forEach(Driver(rule, sc)::step)
        }
        assertEquals(true, Api.items(io { DevApi.shipyard(null) }, "features").single { it["id"] == "ripple.reef_cam" }["everyone"])
    }

    /** A sent request counts on the dashboard and waits in the owner's queue; Approve empties it and gives the badge. */
    @GraphicsMode(GraphicsMode.Mode.NATIVE) @Test fun verificationApprovedFromTheQueue() {
        val uid = user("vic_ver")
        Verification.stage(Verification.Form("creator", "Vic Reef", "Reef surveys every week", emptyList(), Verification.newCode()))
        io { Verification.attachSelfie("u/$uid/selfie.jpeg") } // as the selfie upload does when it ends
        io { Session.signOut() }; owner("own_ver")
        assertEquals(1L, io { OwnerData.stats() }.pendingVerifications)
        io { Session.signOut() }; Nav.reset() // the app opens on its home, whatever an earlier test left open
        Device.launch(null, rule).use { sc ->
            val d = Driver(rule, sc)
            listOf("wait 1500", "type Username = own_ver", "type Password = $PASSWORD", "enter", "wait 4000",
                "tap Profile", "wait 2000", "tap Owner Console", "wait 2000", "tap Verification", "wait 2000").forEach(d::step)
            assertTrue(shows("@vic_ver"))
            listOf("tap Approve", "wait 2000").forEach(d::step)
            assertTrue(shows("No pending requests."))
        }
        assertTrue(io { Feeds.user(uid, refresh = true) }!!.badges.creator)
    }

    /** Backend status shows the server's uptime and services (it stopped the app when the health reply loaded). */
    @GraphicsMode(GraphicsMode.Mode.NATIVE) @Test fun backendStatusShowsUptimeAndServices() {
        server.gates.setDev("dev_stat", true); user("dev_stat")
        Nav.reset(); DevKit.showOverlay(false) // as an earlier test may have left them
        Device.launch(null, rule).use { sc ->
            val d = Driver(rule, sc)
            listOf("wait 2500", "tap Profile", "wait 2000", "tap Settings", "wait 2000", "scroll Harbor", "tap Engine Room", "wait 2000",
                "scroll Backend status", "wait 1500", "tap Backend status", "wait 4000").forEach(d::step)
            val uptime = SemanticsMatcher("an uptime") { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { Regex("\\d+\\.\\ds").matches(it.text) } }
            assertTrue(rule.onAllNodes(uptime).fetchSemanticsNodes().isNotEmpty())
            assertTrue(shows("store"))
        }
    }

    /** On screen: the owner switches on level 1 "Notice" with a message in the panel; a plain user then sees it above the app. */
    @Config(qualifiers = "w320dp-h740dp-xhdpi") @GraphicsMode(GraphicsMode.Mode.NATIVE) @Test fun noticeReachesPeopleAsABanner() {
        user("pat_note"); io { Session.signOut() }
        // A request of the earlier test's session, refused once user() signed it out, signs out whoever is in when the
        // main thread next runs (Session.onUnauthorized): let those land before the owner signs up.
        Device.idle(500)
        owner("own_note"); Nav.reset()
        Device.launch(null, rule).use { sc ->
            val d = Driver(rule, sc)
            listOf("wait 2500", "tap Profile", "wait 2000", "tap Owner Console", "wait 2000", "tap Emergency", "wait 2500", "tap Notice", "wait 800",
                "type Message shown to users = Reef survey tonight: uploads may be slow", "tap Go", "wait 2500").forEach(d::step)
        }
        assertEquals(1L, devNum(io { EmApi.overview() }["level"]))
        switchTo("pat_note"); Nav.reset()
        io { Session.loadConfig() } // as the app does when it starts and every minute while open
        Device.launch(null, rule).use { sc ->
            Driver(rule, sc).step("wait 3000")
            assertTrue(shows("Reef survey tonight: uploads may be slow"))
        }
        switchTo("own_note"); io { EmApi.level(mapOf("level" to 0)) }
        Device.idle(500) // (as above, before the next test's sign-up)
    }

    /** On screen: the Sentinel's settings are saved from the panel, and Run test says which of the saved rules a spike trips. */
    @Config(qualifiers = "w320dp-h740dp-xhdpi") @GraphicsMode(GraphicsMode.Mode.NATIVE) @Test fun sentinelSettingsSavedAndTested() {
        owner("own_sent"); Nav.reset()
        Device.launch(null, rule).use { sc ->
            val d = Driver(rule, sc)
            listOf("wait 2500", "tap Profile", "wait 2000", "tap Owner Console", "wait 2000", "tap Emergency", "wait 2500",
                "scroll Sentinel settings", "tap Sentinel settings", "wait 1500", "type Traffic: at least requests/min = 120", "tap Full shutdown",
                "scroll Run test", "type req/min = 1000000", "type sign-ups/5m = 3", "tap Run test", "wait 2500").forEach(d::step)
            assertTrue(shows("Traffic: 1000000 req/min"))
            assertFalse(shows("Sign-ups: 3"))
            listOf("tap Save", "wait 2500").forEach(d::step)
        }
        val rules = io { EmApi.sentinel() }
        assertEquals(120L, devNum(rules["floor"]))
        assertEquals("shutdown", rules["action"])
    }
}
