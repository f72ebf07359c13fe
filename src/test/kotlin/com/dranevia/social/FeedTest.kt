/*
 * Drives the app against the test server in two ways: calling the data layer (Ops, Feeds, Notifs,
 * Api) directly and checking what the server sends back, or launching MainActivity with an intent
 * and a script of Driver steps, then checking the Compose tree and Nav.top. Each user() call signs
 * out, resets navigation and signs up a new account, so the most recent user() call decides who
 * later calls act as, and switchTo is used to act as an earlier account again. Screen tests that
 * need a session add the lines from signIn, which sign out the data-layer session first so the
 * launched app signs in through its own form.
 */
package com.dranevia.social

import android.content.Intent
import android.net.Uri
import com.dranevia.social.ui.Screen
import stub.device.Device
import stub.device.Driver
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.activity.compose.setContent
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.click
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.text.TextLayoutResult
import com.dranevia.social.ui.beta.ReaderScreen
import com.dranevia.social.ui.home.PostDetailScreen
import com.dranevia.social.data.Api
import com.dranevia.social.data.ApiException
import com.dranevia.social.data.AuthRepo
import com.dranevia.social.data.HomeData
import com.dranevia.social.data.Feeds
import com.dranevia.social.data.Notifs
import com.dranevia.social.data.Ops
import com.dranevia.social.data.Server
import com.dranevia.social.data.Session
import com.dranevia.social.data.SettingsStore
import com.dranevia.social.data.Sort
import com.dranevia.social.ui.Nav
import com.dranevia.social.ui.common.shareLink
import androidx.test.core.app.ApplicationProvider
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** One test each, through the app's data layer and screens. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FeedTest : AppTest() {
    /**
     * An empty compose rule, because each screen test launches its own activity through
     * Device.launch and then queries that activity's semantics tree through this rule.
     */
    @get:Rule(order = 1) val rule: ComposeTestRule = createEmptyComposeRule()
    /**
     * Matches on a substring and is true when at least one node has the text, so shows("Low tide")
     * is already satisfied by "Low tide at the jetty".
     */
    private fun shows(text: String) = rule.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()

    /** Signs up [name] (a fresh account each test) and returns its uid. */
    private fun user(name: String): String = io { Session.signOut(); Nav.reset(); AuthRepo.signUp(name, PASSWORD, name, 1990, emptyList()); Session.uid!! }
    /**
     * Signing out and resetting Nav before sign-up gives each new account an empty back stack. The
     * name doubles as display name, with birth year 1990 and no interests, and the `!!` throws if
     * sign-up left no session.
     */
    private fun post(text: String, poll: List<String>? = null) = io { Ops.createPost(Ops.Draft(text = text, poll = poll)) }
    /**
     * Refreshes from the server and throws on a post the current user cannot see, so tests that
     * expect a post to be gone call Feeds.post directly and check for null.
     */
    private fun fetch(id: String) = io { Feeds.post(id, refresh = true)!! }

    @Test fun job7ExploreListsTrendingTagsAndPeople() {
        // The post is made by explore_a and the checks run as explore_b, so the tag and person are
        // found from another account's point of view.
        val a = user("explore_a"); post("Reef count today #reefwatch")
        user("explore_b")
        // The tag is compared without its '#': the text "#reefwatch" is expected as "reefwatch".
        assertTrue(io { Feeds.trendingTags() }.any { it.first == "reefwatch" })
        assertTrue(io { Feeds.suggestedUsers() }.any { it.uid == a })
    }

    @Test fun job8SearchFindsPostsAndPeople() {
        // The lowercase query "bioluminescence" must still find the capitalised word in the post.
        val id = run { user("search_a"); post("Bioluminescence tonight") }
        user("search_b")
        val r = io { Feeds.search("bioluminescence") }
        assertTrue(r.posts.any { it.id == id })
        assertTrue(io { Feeds.search("search_a") }.users.any { it.username == "search_a" })
    }

    @Test fun job9TagShowsItsPostsAndCount() {
        user("tag_a"); val id = post("Spotted an octopus #octopi")
        // The page is asked for "#Octopi", with a hash and a capital, yet tagInfo is asked for the
        // bare lowercase "octopi", and both must resolve to the same tag.
        assertTrue(io { Feeds.tagPosts("#Octopi", Sort.New) }.any { it.id == id })
        assertEquals(1L, io { Feeds.tagInfo("octopi") }!!.total)
    }

    @Test fun job10LibraryKeepsSavedLikedAndHistory() {
        user("lib_a"); val id = post("Tide tables for May")
        user("lib_b"); val p = fetch(id)
        // lib_b saves the post into the "Trips" collection, votes on it with the arguments as
        // given, and records a view through the raw endpoint; each of the three lists below is
        // checked for that one post.
        io { Ops.save(p, true, listOf("Trips")); Ops.vote(id, p.authorId, 1, 0); Api.post("/v1/posts/$id/view") }
        assertTrue(io { Feeds.saved("Trips") }.any { it.id == id })
        assertTrue(io { Feeds.collections() }.contains("Trips"))
        assertTrue(io { Feeds.liked() }.any { it.id == id })
        assertTrue(io { Feeds.history() }.any { it.id == id })
        // Clearing history through the raw endpoint must leave Feeds.history empty on the next
        // read.
        io { Api.delete("/v1/me/history") }
        assertTrue(io { Feeds.history() }.isEmpty())
    }

    @Test fun job12PostDetailHasRepliesAndRepostLeadsToTheOriginal() {
        user("detail_a"); val id = post("Thread start")
        io { Ops.createPost(Ops.Draft(text = "Thread part two", replyTo = id, threadRoot = id)) }
        // Runs as detail_b, so `my.reposted` below is read from the reposter's view of the
        // original post.
        user("detail_b"); io { Ops.repost(fetch(id), true) }
        assertEquals(listOf("Thread part two"), io { Feeds.replies(id) }.map { it.text })
        assertTrue(fetch(id).my!!.reposted)
    }

    @Test fun job13CommentsThreadVoteEditPinDelete() {
        val a = user("cmt_a"); val id = post("Ask me about kelp")
        user("cmt_b"); val p = fetch(id)
        val top = io { Ops.comment(p, "How fast does it grow?") }
        // Reads only the first emission of the comments flow, so each call fetches the current
        // state again after the step before it.
        fun comments() = io { HomeData.comments(id).first() }
        val reply = io { Ops.comment(p, "Up to half a metre a day", replyTo = comments().first { it.id == top }) }
        // The reply was made with replyTo set to the top comment, so its parentId must be that
        // comment's id.
        assertEquals(top, comments().first { it.id == reply }.parentId)
        io { Ops.vote(id, a, 1, 0, commentId = top) }
        io { Ops.editComment(id, comments().first { it.id == top }, "How fast does kelp grow?") }
        // Checked after the edit, so editing a comment must keep the one up-vote cast on it.
        assertEquals(1L, comments().first { it.id == top }.up)
        // Only cmt_a, the post's author, pins the comment; cmt_b then deletes its own reply.
        switchTo("cmt_a"); io { Ops.pinComment(id, comments().first { it.id == top }, true) }
        assertTrue(comments().first { it.id == top }.pinned)
        switchTo("cmt_b"); io { Ops.deleteComment(id, comments().first { it.id == reply }) }
        // Passes whether the deleted reply disappears or stays as a comment marked deleted.
        assertTrue(comments().none { it.id == reply && !it.deleted })
    }

    @Test fun job14PostActionsEditVisibilityPollReportBlockDelete() {
        val a = user("act_a"); val id = post("Original words"); val poll = post("Pick one", listOf("Kelp", "Coral"))
        io { Ops.editPost(fetch(id), text = "Edited words"); Ops.setVisibility(fetch(id), "followers") }
        assertEquals("Edited words", fetch(id).text); assertEquals("followers", fetch(id).visibility)
        user("act_b")
        // Once the post is followers-only, act_b, who does not follow act_a, must get null instead
        // of the post.
        assertNull(io { Feeds.post(id, refresh = true) }) // followers-only, and act_b does not follow
        io { Ops.votePoll(fetch(poll), 0); Ops.report("post", poll, "spam") }
        // The poll vote is the option index: voting 0 ("Kelp") is read back as pollVote 0.
        assertEquals(0, fetch(poll).my!!.pollVote)
        io { Ops.block(a, true) }
        assertTrue(io { Feeds.user(a, refresh = true) }!!.rel.blocked)
        // Back as the author, the poll is deleted, and Feeds.post must then return null even for
        // act_a.
        switchTo("act_a"); io { Ops.deletePost(fetch(poll)) }
        assertNull(io { Feeds.post(poll, refresh = true) })
    }

    @Test fun job16ComposerPublishesAThreadAndAPoll() {
        user("comp_a")
        val root = post("Part one"); val part = io { Ops.createPost(Ops.Draft(text = "Part two", replyTo = root, threadRoot = root)) }
        val poll = post("Which cove?", listOf("North", "South", "East"))
        // The second part was created with both replyTo and threadRoot set to root, and threadRoot
        // must come back unchanged.
        assertEquals(root, fetch(part).threadRoot)
        assertEquals(listOf("North", "South", "East"), fetch(poll).poll!!.options)
        // A draft with empty text must fail with ApiException; runCatching around io catches the
        // exception that io passes on.
        val empty = runCatching { io { Ops.createPost(Ops.Draft(text = "")) } }.exceptionOrNull()
        assertTrue(empty is ApiException)
    }

    @Test fun job48NotificationsAndFollowRequests() {
        // A private profile turns the follows by notif_b and notif_c into pending requests instead
        // of follows.
        val a = user("notif_a"); io { Ops.updateProfile(mapOf("private" to true)) }
        val b = user("notif_b"); io { Ops.follow(Feeds.user(a, refresh = true)!!, true) }
        val c = user("notif_c"); io { Ops.follow(Feeds.user(a, refresh = true)!!, true) }
        switchTo("notif_a")
        // followRequests emits pairs whose first element is the requester's uid; a set is compared
        // because their order is not fixed.
        assertEquals(setOf(b, c), io { Notifs.followRequests().first() }.map { it.first }.toSet())
        io { Ops.approveRequest(b); Ops.denyRequest(c) }
        // After one approval and one denial, no request is left pending.
        assertTrue(io { Notifs.followRequests().first() }.isEmpty())
        val items = io { Notifs.items().first() }
        // The follow_request notification from notif_b stays in the list after it was approved.
        assertTrue(items.any { it.type == "follow_request" && it.actorId == b })
        io { Notifs.markAllRead(items) }
        // Every notification fetched after markAllRead must be read.
        assertFalse(io { Notifs.fetch() }.any { !it.read })
    }

    /** Launches MainActivity with [intent] (MAIN when null), runs [steps] and then [check]. */
    private fun onScreen(intent: Intent? = null, vararg steps: String, check: () -> Unit) =
        Device.launch(intent, rule).use { sc -> Driver(rule, sc).let { d -> steps.forEach(d::step) }; check() }

    /** Signs out and returns the script lines that sign [name] in on the launched app, as a person would. */
    private fun signIn(name: String): Array<String> { io { Session.signOut() }
        // Script lines have the form "type Label = text" and "wait ms"; "enter" submits the form,
        // and the last wait gives sign-in time to finish before any following steps.
        return arrayOf("wait 1500", "type Username = $name", "type Password = $PASSWORD", "enter", "wait 4000") }

    @Test fun job6HomeFollowingShowsAFollowedUsersPost() {
        val a = user("home_a"); post("Low tide at the jetty")
        user("home_b"); io { Ops.follow(Feeds.user(a, refresh = true)!!, true) }
        // home_b follows home_a through the data layer, then signs in on screen and opens the
        // Following tab, where home_a's post must be shown.
        onScreen(null, *signIn("home_b"), "tap Following", "wait 2500") { assertTrue(shows("Low tide at the jetty")) }
    }

    @Test fun job91ViewLinkAndPushExtraReachTheirScreens() {
        user("link_a"); val id = post("Linked swell report")
        // A web post link opens PostDetail for that id.
        onScreen(Intent(Intent.ACTION_VIEW, Uri.parse("https://ripple.example/p/$id")), "wait 2500") {
            assertEquals(Screen.PostDetail(id), Nav.top); assertTrue(shows("Linked swell report"))
        }
        // Nav is reset between launches, so Nav.top shows only what the next intent opened.
        Nav.reset()
        // A comment push carries a JSON target with post and comment ids, and must open PostDetail
        // for the post with comment "c1".
        onScreen(Intent().putExtra("push_type", "comment").putExtra("push_target", """{"post":"$id","comment":"c1"}"""), "wait 1500") {
            assertEquals(Screen.PostDetail(id, "c1"), Nav.top)
        }
        Nav.reset()
        onScreen(Intent().putExtra("push_type", "official").putExtra("push_target", """{"official":"a1"}"""), "wait 1500") {
            // An official push with target "a1" must show "Undertow" and not "Not found".
            assertTrue(shows("Undertow")); assertFalse(shows("Not found"))
        }
    }

    /** The tag page's Mute puts the tag in the server's muted tags, and then reads Unmute, which takes it off. */
    @Test fun job9TagPageMutesAndUnmutesItsTag() {
        user("mute_a"); post("Otters rafting #otters")
        // Reads the server's muted-topics list straight from /v1/me, independent of any state held
        // on screen.
        fun mutedOnServer() = io { Api.get("/v1/me") }["interests"]!!.jsonObject["muted"]!!.jsonArray.map { it.jsonPrimitive.content }
        // No sign-in script here: the app is launched while mute_a's session from user() is still
        // live.
        Device.launch(null, rule).use { sc -> val d = Driver(rule, sc)
            // Reaches the tag page the way a person would: search "otters", switch to the Tags
            // tab, and open #otters.
            listOf("tap Search", "wait 1500", "type Search people = otters", "enter", "wait 2000", "tap Tags", "wait 1000", "tap #otters",
                "wait 1500", "tap Mute", "wait 1000").forEach(d::step)
            assertEquals(listOf("otters"), mutedOnServer())
            listOf("tap Unmute", "wait 1000").forEach(d::step)
            // After Unmute the server's list is empty again and the button reads Mute.
            assertEquals(emptyList<String>(), mutedOnServer()); assertTrue(shows("Mute"))
        }
    }

    /** Every link form the app makes or the manifest takes opens its screen, and no shared text is offered to. */
    @Test fun job91LinkFormsOpenTheirScreens() {
        val a = user("links_a"); val id = post("Link forms")
        val pm = ApplicationProvider.getApplicationContext<android.content.Context>().packageManager
        // True when the package manager resolves the intent to MainActivity.
        fun takes(i: Intent) = pm.queryIntentActivities(i, 0).any { it.activityInfo.name == MainActivity::class.java.name }
        // The app's own share link, opened from a browser, must resolve to MainActivity, while
        // shared plain text must not.
        assertTrue(takes(Intent(Intent.ACTION_VIEW, Uri.parse(shareLink(id))).addCategory(Intent.CATEGORY_BROWSABLE)))
        assertFalse(takes(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "Link forms")))
        // Two forms of the ripple: scheme (k=u for a profile by uid, k=p for a post) plus the web
        // profile path by username; each must open its screen and show the post's text.
        for ((link, screen) in listOf("ripple:?k=u&id=$a" to Screen.Profile(uid = a), "ripple:?k=p&id=$id" to Screen.PostDetail(id),
                "${Server.shareUrl}/u/links_a" to Screen.Profile(username = "links_a"))) {
            Nav.reset()
            onScreen(Intent(Intent.ACTION_VIEW, Uri.parse(link)), "wait 2500") { assertEquals(screen, Nav.top); assertTrue(shows("Link forms")) }
        }
    }

    @Test fun job16ComposerPostsAPickedPhoto() {
        user("photo_a")
        // A 60×80 bitmap saved as a PNG file is the photo the composer picks.
        val png = java.io.File.createTempFile("bay", ".png").apply { outputStream().use {
            android.graphics.Bitmap.createBitmap(60, 80, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) } }
        // After typing the caption and tapping Post, the long wait leaves time for the upload
        // before the Following tab is opened.
        onScreen(null, *signIn("photo_a"), "tap New post", "wait 1500", "tap Gallery", "pick ${Uri.fromFile(png)}", "wait 1000",
            "type What's happening? = Kelp at dusk", "tap Post", "wait 12000", "tap Following", "wait 3000") {
            val p = io { Feeds.followingFeed() }.first { it.text == "Kelp at dusk" }
            // The width and height stored for the uploaded media must match the bitmap's 60×80.
            assertEquals(listOf(60 to 80), p.media.map { it.w to it.h })
        }
    }

    @Test fun job8SearchScreenFindsAPostByAWord() {
        user("find_a"); post("Seagrass meadow survey #seagrass")
        // "meadow" is a word from the middle of the text, found under the Posts tab of the search
        // results.
        onScreen(null, *signIn("find_a"), "tap Search", "wait 1500", "type Search people = meadow", "enter", "wait 2000", "tap Posts", "wait 1500") {
            assertTrue(shows("Seagrass meadow survey"))
        }
    }

    @Test fun job13BlankCommentCannotBeSent() {
        user("blank_a"); val id = post("Quiet reef")
        // Three spaces are typed into the comment box, so whitespace alone must count as blank.
        onScreen(Intent(Intent.ACTION_VIEW, Uri.parse("https://ripple.example/p/$id")), *signIn("blank_a"), "type Add a comment =    ") {
            rule.onNodeWithContentDescription("Send").assertIsNotEnabled()
        }
    }

    /** While watch history is paused, a post opened on screen is still viewed but stays out of the history. */
    @Test fun job51PausedHistoryLeavesAViewedPostOut() {
        user("hist_a"); val before = post("Tide chart for June"); val during = post("Night dive log")
        user("hist_b")
        // Resets Nav and opens the post's web link signed in as hist_b, with no checks of its own.
        fun open(id: String) { Nav.reset(); onScreen(Intent(Intent.ACTION_VIEW, Uri.parse("https://ripple.example/p/$id")), *signIn("hist_b"), "wait 2500") {} }
        open(before)
        SettingsStore.update { it.copy(privacy = it.privacy.copy(historyPaused = true)) }
        try {
            open(during)
            // The post opened while history was paused must still count one view.
            assertEquals(1L, fetch(during).counts.views)
            // Only the post opened before the pause is in the history.
            assertEquals(listOf(before), io { Feeds.history() }.map { it.id })
        } finally { SettingsStore.update { it.copy(privacy = it.privacy.copy(historyPaused = false)) } }
    }

    /** The save picker lists the user's collections, so a second post goes into one made for the first. */
    @Config(qualifiers = "w320dp-h740dp-xhdpi") @Test fun job14SecondPostSavesIntoAnExistingCollection() {
        user("chest_a"); val first = post("Sea glass at the cove"); val second = post("A whelk shell")
        // The first post is saved into "Shore finds" through the data layer, so the collection
        // exists before the picker is opened.
        io { Ops.save(fetch(first), true, listOf("Shore finds")) }
        // Holding Save opens the picker, which must list "Shore finds" for the second post.
        onScreen(Intent(Intent.ACTION_VIEW, Uri.parse("https://ripple.example/p/$second")), *signIn("chest_a"), "wait 2500",
            "hold Save", "wait 1500", "tap Shore finds", "tap Done", "wait 2000") {}
        assertEquals(setOf(first, second), io { Feeds.saved("Shore finds") }.map { it.id }.toSet())
    }

    /** A moderator removes another's comment from its ⋯ menu for a picked reason; it reads as removed and the reason is kept. */
    @Test fun job13ModeratorRemovesACommentWithAReason() {
        user("rm_a"); val id = post("Reef clean-up on Sunday")
        user("rm_b"); io { Ops.comment(fetch(id), "Cheap watches at my link") }
        // The moderator role is given to the username before that account is signed up.
        server.gates.setRole("rm_mod", "mod"); user("rm_mod")
        // From the comment's More menu: Remove, pick the reason Spam, swipe up so Send can be
        // reached, then send.
        onScreen(Intent(Intent.ACTION_VIEW, Uri.parse("https://ripple.example/p/$id")), *signIn("rm_mod"), "wait 2500", "tap More", "wait 800",
            "tap Remove", "wait 1000", "tap Spam", "swipe up", "wait 500", "tap Send", "wait 2500") {
            assertTrue(shows("[removed by moderators]"))
        }
        // The only comment on the post must be marked removed, both on screen and in the data
        // layer.
        assertTrue(io { HomeData.comments(id).first() }.single().removed)
        // The raw comment item from the server keeps the reason picked on screen.
        assertEquals("Spam", io { Api.items(Api.get("/v1/posts/$id/comments")) }.single()["reason"])
    }

    /** A user opens in the Reader a post that has since been deleted and sees "This post isn't available", not an endless spinner. */
    @Test fun readerOnADeletedPostSaysItIsNotAvailable() {
        // The post is deleted before the Reader is shown, so its fetch finds nothing.
        user("gone_a"); val id = post("Back in a minute"); io { Ops.deletePost(fetch(id)) }
        Device.launch(rule = rule).use { sc ->
            sc.onActivity { it.setContent { MaterialTheme { ReaderScreen(id) } } }
            Device.idle(2500)
            assertTrue(shows("This post isn't available"))
        }
    }

    /** On the post "hello @dot_b." a tap on the mention at the end of the sentence opens dot_b's profile. */
    @Test fun mentionEndingASentenceOpensThatProfile() {
        // dot_b is signed up first so the mention names an existing account; dot_a then makes the
        // post.
        user("dot_b"); user("dot_a"); val id = post("hello @dot_b.")
        Device.launch(rule = rule).use { sc ->
            sc.onActivity { it.setContent { MaterialTheme { PostDetailScreen(id, null) } } }
            Device.idle(2500)
            val text = rule.onAllNodesWithText("hello @dot_b.", useUnmergedTree = true).onFirst()
            // Asking for the text layout gives the character boxes needed to tap a single
            // character.
            val layout = mutableListOf<TextLayoutResult>(); text.performSemanticsAction(SemanticsActions.GetTextLayoutResult) { it(layout) }
            // "hello @do".length is 9, which is the 't' of "dot_b", so the tap lands inside the
            // mention, before the trailing period at offset 13.
            text.performTouchInput { click(layout[0].getBoundingBox("hello @do".length).center) }
            Device.idle(500)
            // The profile opened is dot_b's, with the sentence's period not taken as part of the
            // name.
            assertEquals(Screen.Profile(username = "dot_b"), Nav.top)
        }
    }
}
