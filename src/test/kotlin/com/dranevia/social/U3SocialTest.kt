package com.dranevia.social

import com.dranevia.social.data.ApiException
import com.dranevia.social.data.AuthRepo
import com.dranevia.social.data.Feeds
import com.dranevia.social.data.Ops
import com.dranevia.social.data.Session
import com.dranevia.social.ui.u3social.Powers
import com.dranevia.social.ui.u3social.effect.EffectApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Tide Report and Powers, through EffectApi and Powers on the stub server. */
class U3SocialTest : AppTest() {
    /** B likes A's post; A's weekly report counts it, names B as a fan and the post as top post. */
    @Test fun tideReportCountsTheWeek() {
        server.gates.addBeta("ripple.tide_report", "Tide Report", everyone = true)
        io { AuthRepo.signUp("ana_tr", PASSWORD, "Ana", 1995, emptyList()) }
        val postId = io { Ops.createPost(Ops.Draft(text = "Rock pools at dawn #tidepools")) }
        io { Session.signOut(); AuthRepo.signUp("ben_tr", PASSWORD, "Ben", 1994, emptyList()) }
        io { val p = Feeds.post(postId, refresh = true)!!; Ops.vote(p.id, p.authorId, 1, 0, tags = p.tags) }
        switchTo("ana_tr")
        val r = io { EffectApi.tideReport("week") }
        assertEquals(1L to 1L, r.posts to r.gotLikes)
        assertEquals(postId, r.topPost?.id)
        assertEquals("ben_tr", r.fans.single().first.snap.username)
        assertEquals("tidepools" to 1L, r.tags.single())
    }

    /** The report is a beta: for an account without it the server refuses. */
    @Test fun tideReportNeedsTheBeta() {
        server.gates.addBeta("ripple.tide_report", "Tide Report")
        io { AuthRepo.signUp("cy_tr", PASSWORD, "Cy", 1995, emptyList()) }
        val e = runCatching { io { EffectApi.tideReport("week") } }.exceptionOrNull()
        assertEquals(403, (e as ApiException).code)
    }

    /** The owner grants a developer the counts power; the dev sets a post's likes, the log shows it, undo puts it back. */
    @Test fun powersAdjustLogAndUndo() {
        io { AuthRepo.signUp("own_pw", PASSWORD, "Own", 1990, emptyList()) }
        server.gates.setRole("own_pw", "owner")
        io { Session.signOut(); AuthRepo.signUp("dev_pw", PASSWORD, "Dev", 1991, emptyList()) }
        val devId = Session.uid!!
        val postId = io { Ops.createPost(Ops.Draft(text = "Kelp forest")) }
        server.gates.setDev("dev_pw", true)
        switchTo("dev_pw"); io { Powers.refresh(force = true) }
        assertTrue(Powers.mine.isEmpty())
        assertEquals(403, (runCatching { io { Powers.target("post", postId) } }.exceptionOrNull() as ApiException).code)
        switchTo("own_pw")
        io { com.dranevia.social.data.Api.post("/v1/u3/powers", mapOf("user" to devId, "power" to "counts", "on" to true)) }
        switchTo("dev_pw"); io { Powers.refresh(force = true) }
        assertTrue(Powers.has("counts"))
        io { Powers.adjust(mapOf("kind" to "post", "id" to postId, "field" to "likes", "delta" to 100L, "reason" to "demo")) }
        assertEquals(100L, io { Feeds.post(postId, refresh = true)!! }.counts.up)
        val entry = io { Powers.log("") }.first()
        assertEquals("demo", entry["reason"])
        io { Powers.undo(entry["id"] as String) }
        assertEquals(0L, io { Feeds.post(postId, refresh = true)!! }.counts.up)
    }

    /** A developer who signs out and back in has their granted powers again without a forced refresh. */
    @Test fun powersBackAfterSignOutAndIn() {
        io { AuthRepo.signUp("own_po", PASSWORD, "Own", 1990, emptyList()) }
        server.gates.setRole("own_po", "owner")
        io { Session.signOut(); AuthRepo.signUp("dev_po", PASSWORD, "Dev", 1991, emptyList()) }
        val devId = Session.uid!!
        server.gates.setDev("dev_po", true)
        switchTo("own_po")
        io { com.dranevia.social.data.Api.post("/v1/u3/powers", mapOf("user" to devId, "power" to "counts", "on" to true)) }
        switchTo("dev_po"); io { Powers.refresh() }
        assertTrue(Powers.has("counts"))
        io { Session.signOut(); Powers.refresh() }
        io { AuthRepo.signIn("dev_po", PASSWORD); Powers.refresh() }
        assertTrue(Powers.has("counts"))
    }
}
