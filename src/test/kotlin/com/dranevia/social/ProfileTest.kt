package com.dranevia.social

import androidx.activity.compose.setContent
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import com.dranevia.social.data.Api
import com.dranevia.social.data.AuthRepo
import com.dranevia.social.data.Feeds
import com.dranevia.social.data.Ops
import com.dranevia.social.data.ProfileData
import com.dranevia.social.data.Session
import com.dranevia.social.data.Stories
import com.dranevia.social.data.bool
import com.dranevia.social.data.str
import com.dranevia.social.ui.engage.Flair
import com.dranevia.social.ui.engage.FlairScreen
import com.dranevia.social.ui.engage.IdentityApi
import com.dranevia.social.ui.engage.SocialApi
import com.dranevia.social.ui.engage.U2Route
import com.dranevia.social.ui.u3social.effect.EffectApi
import com.dranevia.social.ui.u3social.effect.effectMessage
import com.dranevia.social.ui.profile.nameProblem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.robolectric.annotation.GraphicsMode
import stub.device.Device
import stub.device.Driver
import com.dranevia.social.ui.profile.CommunityModScreen
import com.dranevia.social.ui.home.PostDetailScreen
import com.dranevia.social.ui.profile.FollowListScreen
import com.dranevia.social.ui.Nav
import com.dranevia.social.ui.Screen

/** Through the data layer, as two users A and B on the stub server. */
class ProfileTest : AppTest() {
    @get:Rule(order = 1) val rule: ComposeTestRule = createEmptyComposeRule()
    /** A edits the profile and posts; B sees the post on A's profile, follows A, A's follower count rises and A is in B's following list. */
    @Test fun editThenFollow() {
        io { AuthRepo.signUp("ana_edit", PASSWORD, "Ana", 1995, emptyList()) }
        val a = Session.uid!!
        io { Ops.updateProfile(mapOf("displayName" to "Ana Waves", "bio" to "Tide pools", "links" to listOf(mapOf("label" to "Site", "url" to "https://example.org")))) }
        io { Ops.createPost(Ops.Draft(text = "Low tide")) }
        val me = io { Feeds.user(a, refresh = true) }!!
        assertEquals("Ana Waves", me.displayName); assertEquals("Tide pools", me.bio); assertEquals(1, me.links.size)
        io { Session.signOut(); AuthRepo.signUp("ben_edit", PASSWORD, "Ben", 1994, emptyList()) }
        val b = Session.uid!!
        io { Ops.follow(me, true) }
        assertEquals(1L, io { Feeds.user(a, refresh = true) }!!.counts.followers)
        assertTrue(io { Feeds.followList(b, false) }.any { it.uid == a })
        assertEquals(listOf("Low tide"), io { Feeds.profilePosts(a, "posts") }.map { it.text })
    }

    /** On screen: on A's own followers list, Remove drops B from the list and from A's followers. */
    @GraphicsMode(GraphicsMode.Mode.NATIVE) @Test fun removeFollowerOnScreen() {
        io { AuthRepo.signUp("ana_rmf", PASSWORD, "Ana", 1995, emptyList()) }
        val a = Session.uid!!
        io { Session.signOut(); AuthRepo.signUp("ben_rmf", PASSWORD, "Ben", 1994, emptyList()); Ops.follow(Feeds.user(a)!!, true) }
        val b = Session.uid!!
        Device.launch(rule = rule).use { sc ->
            switchTo("ana_rmf")
            sc.onActivity { it.setContent { MaterialTheme { FollowListScreen(a, followers = true) } } }
            Device.idle(2000)
            Driver(rule, sc).step("tap Remove"); Device.idle(2000)
            sc.onActivity { Device.shot(it, "37-follower-removed") }
            assertTrue(rule.onAllNodesWithText("No followers yet.").fetchSemanticsNodes().isNotEmpty())
        }
        assertTrue(io { Feeds.followList(a, true) }.none { it.uid == b })
    }

    /** B asks A a question and A answers it. */
    @Test fun askAndAnswer() {
        io { AuthRepo.signUp("ana_ask", PASSWORD, "Ana", 1995, emptyList()); SocialApi.putMySocial(mapOf("askMe" to mapOf("on" to true))) }
        val a = Session.uid!!
        io { Session.signOut(); AuthRepo.signUp("ben_ask", PASSWORD, "Ben", 1994, emptyList()); SocialApi.askQuestion(a, "Best tide pool?", false) }
        switchTo("ana_ask")
        val ask = io { SocialApi.myAsks("new") }.single()
        io { SocialApi.answer(ask.id, "The north cove") }
        assertEquals("The north cove", io { SocialApi.userAsks(a) }.single().answer)
    }

    /** B opens A's Ask Me page straight from a link (as an answer notification does) and sees A's prompt and the ask button. */
    @GraphicsMode(GraphicsMode.Mode.NATIVE) @Test fun askMePageShowsTheAskBox() {
        io { AuthRepo.signUp("ana_askme", PASSWORD, "Ana", 1995, emptyList()); SocialApi.putMySocial(mapOf("askMe" to mapOf("on" to true, "prompt" to "Ask me about rock pools"))) }
        val a = Session.uid!!
        io { Session.signOut(); AuthRepo.signUp("ben_askme", PASSWORD, "Ben", 1994, emptyList()) }
        Device.launch(rule = rule).use { sc ->
            switchTo("ben_askme")
            sc.onActivity { it.setContent { MaterialTheme { U2Route("social/askme", a) } } }
            Device.idle(2000)
            assertTrue(rule.onAllNodesWithText("Ask me about rock pools").fetchSemanticsNodes().isNotEmpty())
            assertTrue(rule.onAllNodesWithText("Ask a question").fetchSemanticsNodes().isNotEmpty())
        }
    }

    /** A creates a restricted Pool, B requests to join, A approves, B posts in it. */
    @Test fun poolJoinRequestApproved() {
        io { AuthRepo.signUp("ana_pool", PASSWORD, "Ana", 1995, emptyList()) }
        val cid = io { Ops.createCommunity("TidePool", "Rock pools", "restricted", listOf("Be kind"), false) }
        io { Session.signOut(); AuthRepo.signUp("ben_pool", PASSWORD, "Ben", 1994, emptyList()); ProfileData.requestJoin(cid) }
        val b = Session.uid!!
        switchTo("ana_pool")
        assertTrue(io { ProfileData.joinRequests(cid) }.any { it.uid == b })
        io { ProfileData.approveJoin(cid, b) }
        switchTo("ben_pool")
        assertTrue(io { ProfileData.isMember(cid) })
        val id = io { Ops.createPost(Ops.Draft(text = "Hello pool", communityId = cid)) }
        assertTrue(io { ProfileData.queue(cid) }.any { it.id == id })
    }

    /** On screen: in the mod tools' Join requests tab, A's Approve makes B a member and empties the list. */
    @GraphicsMode(GraphicsMode.Mode.NATIVE) @Test fun approveOnScreen() {
        io { AuthRepo.signUp("ana_mod", PASSWORD, "Ana", 1995, emptyList()) }
        val cid = io { Ops.createCommunity("modpool", "Rock pools", "private", listOf("Be kind"), false) }
        io { Session.signOut(); AuthRepo.signUp("ben_mod", PASSWORD, "Ben", 1994, emptyList()); ProfileData.requestJoin(cid) }
        Device.launch(rule = rule).use { sc ->
            switchTo("ana_mod")
            sc.onActivity { it.setContent { MaterialTheme { CommunityModScreen(cid) } } }
            Device.idle(2000)
            val d = Driver(rule, sc)
            d.step("tap Join requests"); d.step("wait 1500"); d.step("tap Approve"); d.step("wait 2000")
            sc.onActivity { Device.shot(it, "47-approved") }
            assertTrue(rule.onAllNodesWithText("No requests").fetchSemanticsNodes().isNotEmpty())
        }
        switchTo("ben_mod")
        assertTrue(io { ProfileData.isMember(cid) })
    }

    /** On screen: Pin on a post in the mod tools' Queue pins it on the Pool, and the row then offers Unpin. */
    @GraphicsMode(GraphicsMode.Mode.NATIVE) @Test fun pinFromTheQueue() {
        io { AuthRepo.signUp("ana_pin", PASSWORD, "Ana", 1995, emptyList()) }
        val cid = io { Ops.createCommunity("pinpool", "Rock pools", "public", listOf("Be kind"), false) }
        val id = io { Ops.createPost(Ops.Draft(text = "Low tide tonight", communityId = cid)) }
        Device.launch(rule = rule).use { sc ->
            switchTo("ana_pin")
            sc.onActivity { it.setContent { MaterialTheme { CommunityModScreen(cid) } } }
            Device.idle(2000)
            val d = Driver(rule, sc)
            d.step("tap Pin"); d.step("wait 2000")
            sc.onActivity { Device.shot(it, "47-pinned") }
            assertTrue(rule.onAllNodesWithText("Unpin").fetchSemanticsNodes().isNotEmpty())
        }
        assertEquals(listOf(id), io { Feeds.community(cid) }!!.pinned)
    }

    /** On screen: A, a mod of her Pool but not site staff, locks the comments of B's post there and removes it from the post's ⋯ menu. */
    @GraphicsMode(GraphicsMode.Mode.NATIVE) @Test fun poolModRemovesAndLocksFromThePostMenu() {
        io { AuthRepo.signUp("ana_pmod", PASSWORD, "Ana", 1995, emptyList()) }
        val cid = io { Ops.createCommunity("pmodpool", "Rock pools", "public", listOf("Be kind"), false) }
        io { Session.signOut(); AuthRepo.signUp("ben_pmod", PASSWORD, "Ben", 1994, emptyList()) }
        val id = io { Ops.createPost(Ops.Draft(text = "Cheap watches at my link", communityId = cid)) }
        Device.launch(rule = rule).use { sc ->
            switchTo("ana_pmod")
            sc.onActivity { it.setContent { MaterialTheme { PostDetailScreen(id, null) } } }
            Device.idle(2000)
            listOf("tap More", "wait 800", "tap Lock comments", "wait 1500", "tap More", "wait 800", "tap Remove post…", "wait 1000",
                "tap Spam", "swipe up", "wait 500", "tap Send", "wait 2000").forEach(Driver(rule, sc)::step)
            sc.onActivity { Device.shot(it, "47-pool-mod-removed") }
        }
        val p = io { Feeds.post(id, refresh = true) }!!
        assertTrue(p.locked); assertTrue(p.removed)
    }

    /** On screen: A adds B to Close Friends from the menu on B's profile, and the server keeps it. */
    @GraphicsMode(GraphicsMode.Mode.NATIVE) @Test fun closeFriendFromProfileMenu() {
        io { AuthRepo.signUp("ben_menu", PASSWORD, "Ben", 1994, emptyList()) }
        val b = Session.uid!!
        io { Session.signOut(); AuthRepo.signUp("ana_menu", PASSWORD, "Ana", 1995, emptyList()); Session.signOut() }
        Device.launch(null, rule).use { sc ->
            val d = Driver(rule, sc)
            for (step in listOf("wait 1500", "type Username = ana_menu", "type Password = $PASSWORD", "enter", "wait 4000")) d.step(step)
            sc.onActivity { Nav.push(Screen.Profile(b, "ben_menu")) }
            for (step in listOf("wait 2500", "tap More", "wait 800", "shot 51-profile-menu", "tap Add to Close Friends", "wait 1500")) d.step(step)
        }
        assertEquals(listOf(b), io { Stories.closeFriends() })
    }

    /** A posts a bulletin, B likes it; a poll with one option is refused. */
    @Test fun bulletinLiked() {
        io { AuthRepo.signUp("ana_bul", PASSWORD, "Ana", 1995, emptyList()) }
        val a = Session.uid!!
        val id = io { SocialApi.createBulletin(Ops.newId(), "Low tide at six", emptyList(), null, 24) }.id
        val err = runCatching { io { SocialApi.createBulletin(Ops.newId(), "Poll", emptyList(), listOf("Yes"), 24) } }.exceptionOrNull()
        assertEquals("A poll needs 2 to 4 options", err?.message)
        io { Session.signOut(); AuthRepo.signUp("ben_bul", PASSWORD, "Ben", 1994, emptyList()); SocialApi.likeBulletin(id, true) }
        val b = io { SocialApi.bulletins(a).first }.single()
        assertEquals(1L, b.likes); assertTrue(b.liked)
    }

    /** B views A's post; A's Depth Gauge counts the view and the post as a top post. */
    @Test fun gaugeCountsViews() {
        io { AuthRepo.signUp("ana_gauge", PASSWORD, "Ana", 1995, emptyList()) }
        val id = io { Ops.createPost(Ops.Draft(text = "Tide chart")) }
        io { Session.signOut(); AuthRepo.signUp("ben_gauge", PASSWORD, "Ben", 1994, emptyList()); Api.post("/v1/posts/$id/view") }
        switchTo("ana_gauge")
        val g = io { SocialApi.gauge(7) }
        assertEquals(1L, g.views); assertEquals(id, g.top.single().post.id)
    }

    /** A harmless mistake the code checks for: a display name claiming verification is refused with its message. */
    @Test fun verifiedWordInNameIsRefused() {
        assertEquals("Names can't include “verified”, “official” or “certified”", nameProblem("Official Ana"))
    }

    /** A taken username is refused with the reason the edit screen shows, and the change call fails the same way. */
    @Test fun takenUsernameRefused() {
        io { AuthRepo.signUp("ana_name", PASSWORD, "Ana", 1995, emptyList()); Session.signOut(); AuthRepo.signUp("ben_name", PASSWORD, "Ben", 1994, emptyList()) }
        val r = io { Api.get("/v1/username-available?u=ana_name") }
        assertEquals(false to "That username is taken", r.bool("ok") to r.str("reason"))
        assertEquals("That username is taken", runCatching { io { Api.post("/v1/me/username", mapOf("username" to "ana_name")) } }.exceptionOrNull()?.message)
    }

    /** An invite code grants name flair; the saved flair comes back, and a wrong code is refused. */
    @Test fun redeemThenFlair() {
        server.gates.addInvite("FLAIR-2024", mapOf("flair" to listOf("name", "font")))
        io { AuthRepo.signUp("ana_flair", PASSWORD, "Ana", 1995, emptyList()) }
        assertEquals("That code didn't work: not valid", runCatching { io { IdentityApi.redeem("NOPE-0000") } }.exceptionOrNull()?.message)
        io { IdentityApi.redeem("FLAIR-2024") }
        assertTrue(io { IdentityApi.myFlair() }.any)
        val saved = io { IdentityApi.putFlair(Flair(nameColor = 0xFF3399CCL, nameFont = "serif").toMap()) }
        assertEquals("serif", saved.flair?.nameFont); assertEquals(0xFF3399CCL, saved.flair?.nameColor)
    }

    /** Without the beta the Ripple Effect is refused; with it, B's repost and C's quote make ring one. */
    @Test fun rippleEffectRings() {
        io { AuthRepo.signUp("ana_ripple", PASSWORD, "Ana", 1995, emptyList()) }
        val id = io { Ops.createPost(Ops.Draft(text = "Spring tide")) }
        assertEquals(EffectApi.BETA_OFF, runCatching { io { EffectApi.rippleEffect(id) } }.exceptionOrNull()?.effectMessage())
        server.gates.addBeta("ripple.ripple_effect", "Ripple Effect", everyone = true)
        io { Session.signOut(); AuthRepo.signUp("ben_ripple", PASSWORD, "Ben", 1994, emptyList()); Ops.repost(Feeds.post(id)!!, true) }
        io { Session.signOut(); AuthRepo.signUp("cy_ripple", PASSWORD, "Cy", 1993, emptyList()); Ops.createPost(Ops.Draft(text = "Look", quoteOf = id)) }
        val e = io { EffectApi.rippleEffect(id) }
        assertEquals(setOf("repost", "quote"), e.rings.single().map { it.kind }.toSet()); assertEquals(2L, e.reach)
    }

    /** On screen: with name and font flair granted, the flair page shows the preview, colour and font rows. */
    @GraphicsMode(GraphicsMode.Mode.NATIVE) @Test fun flairPageShows() {
        server.gates.addInvite("FLAIR-UI", mapOf("flair" to listOf("name", "font")))
        io { AuthRepo.signUp("ana_flairui", PASSWORD, "Ana Flair", 1995, emptyList()); IdentityApi.redeem("FLAIR-UI") }
        Device.launch(rule = rule).use { sc ->
            // The identity/ route joins U2Route once the lead merges this area; the page is shown directly here.
            sc.onActivity { it.setContent { MaterialTheme { FlairScreen() } } }
            Device.idle(2000)
            assertTrue(rule.onAllNodesWithText("Fade into (gradient)").fetchSemanticsNodes().isEmpty())
            assertTrue(rule.onAllNodesWithText("Serif").fetchSemanticsNodes().isNotEmpty())
            sc.onActivity { Device.shot(it, "40-flair") }
        }
    }
}
