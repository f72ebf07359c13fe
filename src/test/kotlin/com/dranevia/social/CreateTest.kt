package com.dranevia.social

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.core.app.ApplicationProvider
import com.dranevia.social.data.AuthRepo
import com.dranevia.social.data.Chats
import com.dranevia.social.data.Feeds
import com.dranevia.social.data.Media
import com.dranevia.social.data.Ops
import com.dranevia.social.data.PostSpec
import com.dranevia.social.data.Session
import com.dranevia.social.data.Stories
import com.dranevia.social.data.StorySpec
import com.dranevia.social.data.Target
import com.dranevia.social.data.UpFile
import com.dranevia.social.data.UpJob
import com.dranevia.social.data.Uploads
import com.dranevia.social.data.editInWake
import com.dranevia.social.data.isWakeInstalled
import com.dranevia.social.ui.Attachment
import com.dranevia.social.ui.Destination
import com.dranevia.social.ui.Nav
import com.dranevia.social.ui.Screen
import com.dranevia.social.ui.create.EditorState
import com.dranevia.social.ui.create.Plan
import com.dranevia.social.ui.create.publish
import com.dranevia.social.ui.u4fixes.snaps.RSnaps
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stub.device.Device
import stub.device.Wake
import java.io.File
import java.io.RandomAccessFile

/** Publishing through the upload worker, a refused or cancelled upload, share-in, Wake, stories, a snap. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CreateTest : AppTest() {
    @get:Rule(order = 1) val rule: ComposeTestRule = createEmptyComposeRule()

    private val ctx get() = ApplicationProvider.getApplicationContext<android.content.Context>()
    /** A 1×1 PNG. */
    private fun photo(name: String) = File(ctx.cacheDir, name).apply {
        writeBytes(java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg=="))
    }
    private fun job(id: String, f: File, t: Target) =
        UpJob(id, t.type, "friends", id, listOf(UpFile(f.path, "image/png", "image", 1, 1)), t, "Posting…")
    /** Lets the worker run (its results reach the main thread) until [done] or 20 s. */
    private fun until(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle() }
    }

    /** One photo, queued for a post and a story, is uploaded and published to both. */
    @Test fun photoPublishedToPostAndStory() {
        io { AuthRepo.signUp("ana_photo", PASSWORD, "Ana", 1995, emptyList()) }
        Uploads.enqueue(job("photo0001", photo("a.png"), Target("post", PostSpec("photo0001", "text", "Dawn", visibility = "friends"))))
        Uploads.enqueue(job("story0001", photo("b.png"), Target("story", story = StorySpec("story0001", "followers", "Dawn"))))
        until { Uploads.jobs.value.isEmpty() }
        assertEquals(emptyList<UpJob>(), Uploads.jobs.value)
        val post = io { Feeds.post("photo0001", refresh = true) }!!
        assertEquals("image", post.media.single().kind)
        assertEquals("story0001", io { Stories.rings() }.single { it.authorId == Session.uid }.stories.single().id)
    }

    /** With no destination on, the plan goes nowhere (the sheet's button stays "Pick where to post", disabled). */
    @Test fun noDestinationIsRefused() {
        val none = com.dranevia.social.ui.create.Plan("Dawn", emptyList(), false, false, "followers", false, "public", null,
            false, "public", null, "", emptySet())
        assertEquals(false to true, none.any to none.copy(story = true).any)
    }

    /** The server refuses a file over its limit; the job stays, failed, with the server's words. */
    @Test fun refusedUploadKeepsTheServersError() {
        io { AuthRepo.signUp("ana_big", PASSWORD, "Ana", 1995, emptyList()) }
        val big = File(ctx.cacheDir, "big.png").also { RandomAccessFile(it, "rw").use { f -> f.setLength(201L shl 20) } }
        Uploads.enqueue(job("big000001", big, Target("post", PostSpec("big000001", "text", "", visibility = "friends"))))
        until { Uploads.jobs.value.singleOrNull()?.status == "failed" }
        val j = Uploads.jobs.value.single()
        assertEquals("failed" to "That file is too big", j.status to j.error)
    }

    /** Cancelling an upload while its bytes go up removes it for good; the stopped worker saves nothing back. */
    @Test fun cancelledUploadStaysGone() {
        io { AuthRepo.signUp("ana_cancel", PASSWORD, "Ana", 1995, emptyList()) }
        System.setProperty("stub.uploadKbps", "8") // 24 KB take the server 3 s to read
        try {
            val f = File(ctx.cacheDir, "slow.png").apply { writeBytes(ByteArray(24 shl 10)) }
            Uploads.enqueue(job("slow00001", f, Target("post", PostSpec("slow00001", "text", "", visibility = "friends"))))
            until { Uploads.jobs.value.singleOrNull()?.status == "uploading" }
            Uploads.cancel("slow00001")
            val at = System.currentTimeMillis()
            until { System.currentTimeMillis() - at > 6000 }
            assertEquals(emptyList<UpJob>() to null, Uploads.jobs.value to Uploads.load("slow00001"))
        } finally { System.clearProperty("stub.uploadKbps") }
    }

    /** A snap sent from Create keeps the length picked for it, as the recipient's snap viewer reads it. */
    @Test fun snapKeepsItsLength() {
        io { AuthRepo.signUp("ben_snaplen", PASSWORD, "Ben", 1994, emptyList()) }
        val b = Session.uid!!
        // Ben's last requests, refused once he is signed out, land before Ana signs up (a refusal signs out whoever is in).
        onIo { Session.signOut(); delay(1500) }
        io { AuthRepo.signUp("ana_snaplen", PASSWORD, "Ana", 1995, emptyList()) }
        val chat = io { Chats.openDm(b) }
        val plan = Plan("", emptyList(), false, false, "followers", false, "public", null, false, "public", null, "", setOf(chat), snapSecs = 3)
        onIo { publish(ctx, EditorState(Attachment(Uri.fromFile(photo("snap.png")), false, "image/png")), null, plan, null) {} }
        until { Uploads.jobs.value.isNotEmpty() }
        until { Uploads.jobs.value.isEmpty() }
        switchTo("ben_snaplen")
        assertEquals(3, RSnaps.secs(io { Chats.messages(chat).first() }.single { it.type == "snap" }))
    }

    /** A shared image opens Create (the editor) with it, not the tabs. */
    @Test fun shareOpensCreateWithTheImage() {
        io { AuthRepo.signUp("ana_share", PASSWORD, "Ana", 1995, emptyList()) }
        val send = Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(photo("c.png")))
        Device.launch(send, rule).use {
            Device.idle(2000)
            assertTrue(rule.onAllNodesWithText("Filters").fetchSemanticsNodes().isNotEmpty())
            assertTrue(rule.onAllNodesWithText("Next").fetchSemanticsNodes().isNotEmpty())
        }
    }

    /**
     * With Wake installed (its stand-in), "Edit in Wake" keeps caption, tags and destinations as it hands
     * the clip over, and Wake's export comes back as Create with its clip and them.
     */
    @Test fun wakeRoundTrip() {
        io { AuthRepo.signUp("ana_wake", PASSWORD, "Ana", 1995, emptyList()) }
        assertEquals(false, isWakeInstalled(ctx))
        Wake.install(ctx)
        assertEquals(true, isWakeInstalled(ctx))
        val clip = Uri.fromFile(File(ctx.cacheDir, "clip.mp4").apply { writeBytes(ByteArray(2048)) })
        editInWake(ctx, clip, setOf(Destination.Short, Destination.Story), "Low tide", "#sea")
        Device.launch(Wake.export(ctx), rule).use {
            Device.idle(1500)
            val s = Nav.top as Screen.Create
            assertEquals(listOf(setOf(Destination.Short, Destination.Story), "Low tide", "#sea"), listOf(s.destinations, s.caption, s.tags))
            assertArrayEquals(ByteArray(2048), ctx.contentResolver.openInputStream(s.attachments.single().uri)!!.readBytes())
        }
    }

    /** B sees A's story in the row, views, reacts and replies; A sees who viewed, pins and deletes it. */
    @Test fun storyViewReactReply() {
        io { AuthRepo.signUp("ana_story", PASSWORD, "Ana", 1995, emptyList()) }
        val a = Session.uid!!
        io { Stories.create(StorySpec("story1", "friends", "Dawn"), Media("image", "u/x.jpg", "pub")) }
        io { Session.signOut(); AuthRepo.signUp("ben_story", PASSWORD, "Ben", 1994, emptyList()) }
        io { Ops.follow(Feeds.user(a, refresh = true)!!, true) }
        val story = io { Stories.rings() }.single { it.authorId == a }.stories.single()
        io { Stories.view(story); Stories.react(story, "🔥"); Stories.reply(story, "Lovely") }
        val dm = io { Chats.openDm(a) }
        assertTrue(io { Chats.messages(dm).first() }.any { it.type == "story_reply" && it.text == "Lovely" })
        switchTo("ana_story")
        assertEquals("🔥", io { Stories.viewers("story1") }.single().second)
        io { Stories.setHighlight(story, true) }
        assertEquals(listOf("story1"), io { Stories.highlights(a) }.map { it.id })
        io { Stories.delete(story) }
        assertTrue(io { Stories.rings() }.isEmpty())
    }
}
