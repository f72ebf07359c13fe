/*
 * Builds shared video fixtures once and reuses them across tests: the first @Before run signs up
 * ana_v and ben_v, publishes two shorts and one long video as ana_v, stores their ids in the
 * companion and sets ready, while later runs only switch to ben_v. This assumes the companion and
 * the stub server keep their data from one test to the next. publish is the single path by which
 * every video is created. Tests that act as ana_v or cal_v switch back to ben_v, so the next test
 * starts as the viewer.
 */
package com.dranevia.social

import androidx.activity.compose.setContent
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.dranevia.social.data.ApiException
import com.dranevia.social.data.AuthRepo
import com.dranevia.social.data.Autoplay
import com.dranevia.social.data.Feeds
import com.dranevia.social.data.Media
import com.dranevia.social.data.Ops
import com.dranevia.social.data.PostSpec
import com.dranevia.social.data.Publish
import com.dranevia.social.data.Session
import com.dranevia.social.data.SettingsStore
import com.dranevia.social.data.Target
import com.dranevia.social.data.UpFile
import com.dranevia.social.data.UpJob
import com.dranevia.social.data.Uploads
import com.dranevia.social.ui.engage.Cue
import com.dranevia.social.ui.engage.DeepDiveDraft
import com.dranevia.social.ui.engage.DeepDivePublish
import com.dranevia.social.ui.engage.DeepDivesScreen
import com.dranevia.social.ui.engage.EditDeepDiveScreen
import com.dranevia.social.ui.engage.SocialApi
import com.dranevia.social.ui.engage.SocialPublish
import com.dranevia.social.ui.engage.Srt
import com.dranevia.social.ui.engage.VideoApi
import com.dranevia.social.ui.shorts.ShortsTab
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.robolectric.annotation.GraphicsMode
import stub.device.Device
import stub.device.Driver
import java.io.File

/**
 * Through the app's data layer: ana uploads two shorts and a Deep Dive (the upload steps and
 * publishers the upload worker runs); ben watches, likes, comments, remixes, curates and tunes.
 */
class VideoTest : AppTest() {
    /**
     * No content is set by the rule; screens are set on the launched activity with setContent.
     */
    @get:Rule(order = 1) val rule: ComposeTestRule = createEmptyComposeRule()
    /**
     * Returns the post id that Publish.finish gives; the !! fails the test if finish returns null.
     */
    private fun publish(kind: String, target: Target, dur: Double): String {
        // it.toByte() wraps past 127, so byte 128 is -128 and byte 300 is 44; the bytes repeat
        // every 256.
        val f = File.createTempFile("clip", ".mp4").apply { writeBytes(ByteArray(2048) { it.toByte() }) }
        val up = UpFile(f.path, "video/mp4", "video", 720, 1280, dur)
        // System.nanoTime keeps each job id distinct when several videos are published in one
        // test.
        val job = UpJob("j" + System.nanoTime(), "post", "public", "public", listOf(up), target, kind)
        return io {
            Uploads.uploadOne(job, up, "post", "public") {}
            // up.key and up.b are read only after uploadOne has run; !! fails the test if either
            // is still null.
            Publish.finish(job, listOf(Media(up.kind, up.key!!, up.b!!, null, null, 720, 1280, dur, null, up.mime)))!!
        }
    }
    /**
     * u2 goes straight into PostSpec; remixWithItsSound passes a spec built by SocialPublish to
     * link the new short to another.
     */
    private fun short(text: String, u2: String? = null) =
        publish("short", Target("post", PostSpec(Ops.newId(), "short", text = text, visibility = "public", u2 = u2)), 12.0)

    /**
     * ready is set before any upload, so even a failing first run is not repeated by later tests.
     */
    @Before fun posts() {
        if (ready) { switchTo("ben_v"); return }
        ready = true
        Uploads.init(ApplicationProvider.getApplicationContext())
        io { AuthRepo.signUp("ana_v", PASSWORD, "Ana", 1995, emptyList()); AuthRepo.signUp("ben_v", PASSWORD, "Ben", 1992, emptyList()) }
        switchTo("ana_v")
        // Order matters: shorts[0] holds "kelp", which risingDeepSearch searches for, and
        // shorts[1] is the one later tests file, anchor and tune.
        shorts += short("Kelp at dawn #tide"); shorts += short("Swell check")
        // The single cue (0 to 4 s, "Hello") is what watchLongVideo expects back as the video's
        // only cue.
        val meta = """{"captions":[{"s":0,"e":4,"t":"Hello"}],"lang":"English"}"""
        deep = publish("long", Target("long", PostSpec(Ops.newId(), "video", text = "Reef survey", title = "Reef survey", visibility = "public"), field = meta), 120.0)
        switchTo("ben_v")
    }

    /**
     * Vote value 1 should show as counts.up = 1 once the post is fetched again with refresh.
     */
    @Test fun shortsFeedLikeComment() = io {
        val feed = Feeds.recommend("t20", shorts = true)
        assertTrue(feed.map { it.id }.containsAll(shorts))
        val p = Feeds.post(shorts[0], refresh = true)!!
        Ops.vote(p.id, p.authorId, 1, 0); Ops.comment(p, "Lovely")
        assertEquals(1L, Feeds.post(p.id, refresh = true)!!.counts.up)
    }

    /**
     * A "back" remix of shorts[0] should raise its back count to 1 and appear in the second list
     * SocialApi.sound returns for that short.
     */
    @Test fun remixWithItsSound() {
        val id = short("My take", SocialPublish.spec(mapOf("kind" to "back", "postId" to shorts[0]), shorts[0]))
        io {
            assertEquals(1L, SocialApi.remixInfo(shorts[0]).counts["back"])
            assertTrue(SocialApi.sound(shorts[0]).second.any { it.id == id })
        }
    }

    /**
     * 30 s watched of 120 s gives frac 30 / 120 = 0.25; getOrThrow turns a failed progress Result
     * into a test failure.
     */
    @Test fun watchLongVideo() = io {
        val v = VideoApi.video(deep)
        assertTrue(v.long && v.cues.single().t == "Hello")
        VideoApi.progress(deep, 30.0, 120.0).getOrThrow()
        assertEquals(0.25f, VideoApi.video(deep).progress!!.frac)
    }

    /**
     * A blank title is refused twice: locally by DeepDivePublish.queue with an empty Uri source,
     * and by the server when patching deep as its author ana_v.
     */
    @Test fun deepDiveNeedsATitle() = io {
        val ctx = ApplicationProvider.getApplicationContext<android.content.Context>()
        val e = runCatching {
            DeepDivePublish.queue(ctx, DeepDiveDraft.Source(android.net.Uri.EMPTY), 0, 1000, 1000, "  ", "", emptyList(),
                "public", false, emptyList(), "English", null, false, null) {}
        }.exceptionOrNull()
        assertEquals("Add a title", e?.message)
        switchTo("ana_v")
        val r = runCatching { VideoApi.patchVideo(deep, mapOf("title" to " ")) }.exceptionOrNull()
        assertTrue(r is ApiException && r.message == "Add a title")
        // This renames deep; later tests find it by id, not by title.
        assertEquals("Reef survey 2", VideoApi.patchVideo(deep, mapOf("title" to "Reef survey 2")).post.title)
        switchTo("ben_v")
    }

    /**
     * The launch is scheduled one hour (3_600_000 ms) ahead. ben_v sees it in upcoming, and one
     * reminder makes the count 1. ben_v's attempt to start it now only has to raise some
     * ApiException.
     */
    @Test fun premiere() = io {
        switchTo("ana_v")
        VideoApi.scheduleLaunch(mapOf("type" to "text", "text" to "Soon", "title" to "Big reveal"), System.currentTimeMillis() + 3_600_000, true)
        val l = VideoApi.myLaunches().single { it.title == "Big reveal" }
        switchTo("ben_v")
        assertTrue(VideoApi.upcoming().first.any { it.id == l.id })
        VideoApi.remind(l.id, true)
        assertEquals(1L, VideoApi.launch(l.id).reminders)
        assertTrue(runCatching { VideoApi.patchLaunch(l.id, mapOf("now" to true)) }.exceptionOrNull() is ApiException)
    }

    /**
     * The setup's long video is titled "Reef survey", so a "kelp" search restricted to deep finds
     * nothing, while the shorts search finds shorts[0].
     */
    @Test fun risingDeepSearch() = io {
        assertTrue(VideoApi.rising("all").any { it.first.id in shorts })
        assertTrue(VideoApi.deepDives("new").first.any { it.id == deep })
        assertTrue(VideoApi.search("kelp", "", "", "shorts", "relevance").any { it.id == shorts[0] })
        assertTrue(VideoApi.search("kelp", "", "", "deep", "relevance").isEmpty())
    }

    /**
     * The current "Waves" and the chest "Surf" each hold only shorts[1], so the chest count is 1.
     */
    @Test fun currentsAndChests() = io {
        val cur = VideoApi.createCurrent("Waves", "public")
        VideoApi.setPostCurrents(shorts[1], listOf(cur.id))
        assertEquals(listOf(shorts[1]), VideoApi.current(cur.id).second.map { it.id })
        VideoApi.setPostChests(shorts[1], listOf("Surf"))
        assertTrue(VideoApi.chests().any { it.name == "Surf" && it.count == 1L })
        assertEquals(listOf(shorts[1]), VideoApi.chestPosts("Surf").first.map { it.id })
    }

    /**
     * Watching 12 s of the 12 s short counts as fully watched, so anchorClearWatched removes
     * exactly one anchor. Marking ana_v's account not interested leaves her as the only creator in
     * tune.
     */
    @Test fun anchorTrailTune() = io {
        VideoApi.anchor(shorts[1], true)
        assertEquals(shorts[1], VideoApi.anchorList().single().post.id)
        VideoApi.progress(shorts[1], 12.0, 12.0).getOrThrow()
        assertTrue(VideoApi.trail().first.any { it.post.id == shorts[1] })
        assertEquals(1L, VideoApi.anchorClearWatched())
        VideoApi.notInterested(uid = Feeds.post(shorts[1])!!.authorId)
        assertEquals("ana_v", VideoApi.tune().creators.single().username)
    }

    /** A user picks a plain WebVTT caption file whose cue times leave out the hour (`00:01.000`): its captions are read. */
    @Test fun webVttCaptionsWithoutHoursAreRead() {
        // Cue times without an hour are read as minutes:seconds.millis: 00:07.250 becomes 7.25 s.
        val vtt = "WEBVTT\n\n00:01.000 --> 00:04.000\nHello\n\n00:04.500 --> 00:07.250\nWelcome to the reef\n"
        assertEquals(listOf(Cue(1.0, 4.0, "Hello"), Cue(4.5, 7.25, "Welcome to the reef")), Srt.parse(vtt))
    }

    /** ana types new captions on her Deep Dive's edit page and saves: the video has the typed captions. */
    @GraphicsMode(GraphicsMode.Mode.NATIVE) @Test fun editedCaptionsAreSaved() {
        switchTo("ana_v")
        val meta = """{"captions":[{"s":0,"e":4,"t":"Hello"}],"lang":"English"}"""
        // A separate 60 s unlisted video keeps deep's captions unchanged for watchLongVideo.
        val id = publish("long", Target("long", PostSpec(Ops.newId(), "video", text = "Kelp forest", title = "Kelp forest", visibility = "unlisted"), field = meta), 60.0)
        Device.launch(rule = rule).use { sc ->
            sc.onActivity { it.setContent { MaterialTheme { EditDeepDiveScreen(id) } } }
            // "0:00 Hello there" replaces the published "Hello" cue, so only "Hello there" should
            // remain.
            listOf("wait 2000", "type Captions = 0:00 Hello there", "tap Save", "wait 2000").forEach(Driver(rule, sc)::step)
        }
        assertEquals(listOf("Hello there"), io { VideoApi.video(id) }.cues.map { it.t })
        switchTo("ben_v")
    }

    /** With autoplay set to Never, ben opens Shorts and taps the paused short: the Play badge goes and it plays. */
    @GraphicsMode(GraphicsMode.Mode.NATIVE) @Test fun tapPlaysAShortWhenAutoplayIsOff() {
        // The earlier autoplay value is restored in finally, so the Never setting does not carry
        // into other tests.
        val was = SettingsStore.value.content.autoplay
        SettingsStore.update { it.copy(content = it.content.copy(autoplay = Autoplay.Never)) }
        try {
            Device.launch(rule = rule).use { sc ->
                sc.onActivity { it.setContent { MaterialTheme { ShortsTab() } } }
                Device.idle(2000)
                // The collection queries again on each fetchSemanticsNodes, so the second check
                // sees the state after the tap.
                val play = rule.onAllNodesWithContentDescription("Play")
                assertEquals(1, play.fetchSemanticsNodes().size)
                Driver(rule, sc).step("tap Play"); Device.idle(1000)
                assertTrue("the Play badge still shows after the tap", play.fetchSemanticsNodes().isEmpty())
            }
        } finally { SettingsStore.update { it.copy(content = it.content.copy(autoplay = was)) } }
    }

    /** A quick double tap on "Load more" under cal's 21 Deep Dives adds the next page once, and the list ends with all of them. */
    @GraphicsMode(GraphicsMode.Mode.NATIVE) @Test fun doubleTapOnLoadMoreAddsTheNextPageOnce() {
        // cal_v has no other videos, so the list holds exactly these 21.
        io { Session.signOut(); AuthRepo.signUp("cal_v", PASSWORD, "Cal", 1990, emptyList()) }
        val cal = Session.uid!!
        // Unlisted: on cal's own list, but off the public list's first page that the other tests read.
        repeat(21) { publish("long", Target("long", PostSpec(Ops.newId(), "video", text = "Dive $it", title = "Dive $it", visibility = "unlisted")), 60.0) }
        switchTo("ben_v")
        Device.launch(rule = rule).use { sc ->
            sc.onActivity { it.setContent { MaterialTheme { DeepDivesScreen(cal) } } }
            Device.idle(2000)
            val d = Driver(rule, sc)
            d.step("scroll Load more")
            // Both clicks happen with no idle between them, so the second lands while the first
            // load may still be running.
            rule.onNodeWithText("Load more").performClick().performClick()
            Device.idle(2000)
            d.step("swipe up"); Device.idle(1000)
            // Exact text matching keeps "Dive 10" to "Dive 19" out of the count; if the next page
            // were added twice, "Dive 0" would show twice.
            assertEquals(1, rule.onAllNodesWithText("Dive 0").fetchSemanticsNodes().size)
            assertEquals(1, rule.onAllNodesWithText("You're all caught up").fetchSemanticsNodes().size)
        }
    }

    /**
     * JUnit makes a new instance for each test, so the fixture ids and the ready flag must live in
     * the companion.
     */
    companion object { val shorts = mutableListOf<String>(); var deep = ""; var ready = false }
}
