package com.dranevia.social

import android.content.Intent
import androidx.activity.compose.setContent
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.performScrollToIndex
import com.dranevia.social.data.ApiException
import com.dranevia.social.data.AuthRepo
import com.dranevia.social.data.Beta
import com.dranevia.social.data.Chats
import com.dranevia.social.data.ChatsData
import com.dranevia.social.data.Feeds
import com.dranevia.social.data.Ops
import com.dranevia.social.data.Media
import com.dranevia.social.data.Session
import com.dranevia.social.data.Target
import com.dranevia.social.data.UpFile
import com.dranevia.social.data.UpJob
import com.dranevia.social.ui.Nav
import com.dranevia.social.ui.Screen
import com.dranevia.social.data.Uploads
import com.dranevia.social.ui.chats.ChatScreen
import com.dranevia.social.ui.chats.ChatsTab
import com.dranevia.social.ui.chats.newChatDone
import com.dranevia.social.ui.landfall.Draft
import com.dranevia.social.ui.landfall.Landfall
import com.dranevia.social.ui.landfall.LandfallApi
import com.dranevia.social.ui.landfall.LandfallReminders
import com.dranevia.social.ui.landfall.LandfallUi
import com.dranevia.social.ui.landfall.SendEventActivity
import com.dranevia.social.ui.u3.chat.BubbleSpec
import com.dranevia.social.ui.u3.chat.ChatTides
import com.dranevia.social.ui.u3.chat.MsgStyle
import com.dranevia.social.ui.u3.chat.ThemeSync
import com.dranevia.social.ui.u3.chat.U3Chat
import com.dranevia.social.ui.u3.chat.U3Effects
import com.dranevia.social.ui.u4fixes.catchup.CatchUpSend
import com.dranevia.social.ui.u5b.Snippets
import com.dranevia.social.ui.u5b.U5bBeta
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.robolectric.annotation.GraphicsMode
import stub.device.Device
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stub.device.Driver
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import java.io.File
import java.time.LocalDate

/** Through the data layer, as two users A and B on the stub server. */
class ChatsTest : AppTest() {
    @get:Rule(order = 1) val rule: ComposeTestRule = createEmptyComposeRule()
    private val ctx get() = ApplicationProvider.getApplicationContext<android.app.Application>()
    /** A sends B a text and B replies; B's inbox row shows the last message; B reacts, edits and deletes. */
    @Test fun dmTextReplyReactEditDelete() {
        io { AuthRepo.signUp("ben_dm", PASSWORD, "Ben", 1994, emptyList()) }
        val b = Session.uid!!
        io { Session.signOut(); AuthRepo.signUp("ana_dm", PASSWORD, "Ana", 1995, emptyList()) }
        val a = Session.uid!!
        val id = io { Chats.openDm(b) }
        assertEquals(Chats.dmId(a, b), id)
        io { Chats.send(id, "text", "Hi Ben", id = "m-hi") }
        switchTo("ben_dm")
        val row = io { Chats.myChats().first() }.single { it.id == id }
        assertEquals("Hi Ben", row.last!!.text)
        assertTrue(row.last!!.at > Chats.readAt(row, b))
        io { Chats.send(id, "text", "Hey!", replyTo = mapOf("id" to "m-hi"), id = "m-hey") }
        val hi = io { Chats.messages(id).first() }.single { it.id == "m-hi" }
        io { Chats.react(id, hi, "❤️") }
        val hey = io { Chats.messages(id).first() }.single { it.id == "m-hey" }
        assertEquals("m-hi", hey.replyTo!!["id"])
        io { Chats.edit(id, hey, "Hey Ana!") }
        io { Chats.deleteForEveryone(id, hey) }
        switchTo("ana_dm")
        val msgs = io { Chats.messages(id).first() }
        assertEquals("❤️", msgs.single { it.id == "m-hi" }.reactions[b])
        assertTrue(msgs.single { it.id == "m-hey" }.deleted)
    }

    /** On screen: past a full first page of 300, "Load earlier messages" brings the older messages into the chat. */
    @GraphicsMode(GraphicsMode.Mode.NATIVE) @Test fun loadEarlierOnScreen() {
        val (_, b) = pair("older")
        val id = io { Chats.openDm(b) }
        io { repeat(302) { Chats.send(id, "text", "Tide $it", id = "old-$it") }; Session.signOut() }
        Device.launch(null, rule).use { sc ->
            val d = Driver(rule, sc)
            for (step in listOf("wait 1500", "type Username = ana_older", "type Password = $PASSWORD", "enter", "wait 4000")) d.step(step)
            sc.onActivity { Nav.push(Screen.Chat(id)) }
            d.step("wait 4000")
            // The message list (newest at the bottom): 300 messages, then "Load earlier messages" above them.
            val list = rule.onNode(hasScrollToNodeAction() and SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange))
            list.performScrollToIndex(300)
            d.step("tap Load earlier messages"); d.step("wait 3000")
            list.performScrollToIndex(301)
            rule.onNodeWithText("Tide 0").assertIsDisplayed()
            d.step("shot 29-earlier")
        }
    }

    /** A voice note's file is uploaded as the upload worker does it and reaches B as a voice message. */
    @Test fun voiceNote() {
        val (_, b) = pair("voice")
        val id = io { Chats.openDm(b) }
        val up = UpFile(File.createTempFile("voice", ".m4a").apply { writeBytes(ByteArray(64)) }.path, "audio/mp4", "voice", dur = 2.5)
        io { Uploads.uploadOne(UpJob("v1", "voice", "private", id, listOf(up), Target("msg"), "Sending"), up, "voice", id) {} }
        io { Chats.send(id, "voice", "", Media("voice", up.key!!, up.b ?: "pub"), id = "v1") }
        switchTo("ben_voice")
        assertEquals("voice", io { Chats.messages(id).first() }.single().type)
    }

    /** On screen: B holds A's voice note (the words themselves) and its menu opens, with Report. */
    @GraphicsMode(GraphicsMode.Mode.NATIVE) @Test fun heldVoiceNoteOpensItsMenu() {
        val (_, b) = pair("hold")
        val id = io { Chats.openDm(b) }
        val up = UpFile(File.createTempFile("voice", ".m4a").apply { writeBytes(ByteArray(64)) }.path, "audio/mp4", "voice", dur = 2.5)
        io { Uploads.uploadOne(UpJob("h1", "voice", "private", id, listOf(up), Target("msg"), "Sending"), up, "voice", id) {} }
        io { Chats.send(id, "voice", "", Media("voice", up.key!!, up.b ?: "pub", dur = 2.5), id = "h1") }
        Device.launch(rule = rule).use { sc ->
            switchTo("ben_hold")
            sc.onActivity { it.setContent { MaterialTheme { ChatScreen(id) } } }
            assertTrue(shows("🎤 Voice note · 0:02"))
            Driver(rule, sc).step("hold 🎤 Voice note")
            assertTrue(shows("Report"))
        }
    }

    /** A makes a group with B and renames it; B sees the new name. */
    @Test fun groupCreateRename() {
        io { AuthRepo.signUp("ben_grp", PASSWORD, "Ben", 1994, emptyList()) }
        val b = Session.uid!!
        io { Session.signOut(); AuthRepo.signUp("ana_grp", PASSWORD, "Ana", 1995, emptyList()) }
        val gid = io { Chats.createGroup("Trip", listOf(b)) }
        val chat = io { Chats.chat(gid).first() }!!
        io { Chats.rename(chat, "Trip to the coast") }
        switchTo("ben_grp")
        assertEquals("Trip to the coast", io { Chats.chat(gid).first() }!!.name)
    }

    /** Chat info's timer and add people reach B; B leaves and is no longer a member. */
    @Test fun chatInfoTimerAddLeave() {
        val (_, b) = pair("info")
        io { Session.signOut(); AuthRepo.signUp("cy_info", PASSWORD, "Cy", 1996, emptyList()) }
        val c = Session.uid!!
        switchTo("ana_info")
        val gid = io { Chats.createGroup("Info", listOf(b)) }
        io { Chats.setDisappearing(gid, "24h"); Chats.addMembers(Chats.chat(gid).first()!!, listOf(c)) }
        switchTo("ben_info")
        val chat = io { Chats.chat(gid).first() }!!
        assertEquals("24h", chat.disappearing)
        assertTrue(c in chat.members)
        io { Chats.leave(chat) }
        switchTo("ana_info")
        assertTrue(b !in io { Chats.chat(gid).first() }!!.members)
    }

    /** A creates a channel, B finds and subscribes to it. */
    @Test fun channelCreateSubscribe() {
        io { AuthRepo.signUp("ana_chan", PASSWORD, "Ana", 1995, emptyList()) }
        val cid = io { Chats.createChannel("Tide news", "Daily tides") }
        io { Session.signOut(); AuthRepo.signUp("ben_chan", PASSWORD, "Ben", 1994, emptyList()) }
        assertTrue(io { Chats.channels("tide") }.any { it.id == cid })
        assertTrue(io { Chats.subscribe(cid, true) }!!.subscribed)
        assertTrue(io { Chats.myChats().first() }.any { it.id == cid && it.isChannel })
    }

    /** A harmless mistake the code checks for: an empty message is refused with its message. */
    @Test fun emptyMessageIsRefused() {
        io { AuthRepo.signUp("ben_empty", PASSWORD, "Ben", 1994, emptyList()) }
        val b = Session.uid!!
        io { Session.signOut(); AuthRepo.signUp("ana_empty", PASSWORD, "Ana", 1995, emptyList()) }
        val id = io { Chats.openDm(b) }
        val e = runCatching { io { Chats.send(id, "text", "   ") } }.exceptionOrNull() as ApiException
        assertEquals("Message is empty", e.message)
    }

    private fun pair(tag: String): Pair<String, String> {
        io { AuthRepo.signUp("ben_$tag", PASSWORD, "Ben", 1994, emptyList()) }
        val b = Session.uid!!
        io { Session.signOut(); AuthRepo.signUp("ana_$tag", PASSWORD, "Ana", 1995, emptyList()) }
        return Session.uid!! to b
    }

    /** A (ana_[tag]) shares a post "Low tide at six" to B (ben_[tag]) through the new-chat flow; their DM's id. */
    private fun sharePostToBen(tag: String): String {
        val (a, b) = pair(tag)
        val post = io { Ops.createPost(Ops.Draft(text = "Low tide at six")) }
        val ben = io { Feeds.user(b) }!!
        io { newChatDone(true, listOf(ben), Screen.NewChat(sharePost = post), ctx, mutableStateOf(""), mutableStateOf(true)) }
        return Chats.dmId(a, b)
    }

    /** On screen: A shares a post to B through the new-chat flow; B's chat shows the post's card and B's inbox names it. */
    @GraphicsMode(GraphicsMode.Mode.NATIVE) @Test fun sharedPostShows() {
        val id = sharePostToBen("share")
        Device.launch(rule = rule).use { sc ->
            switchTo("ben_share")
            sc.onActivity { it.setContent { MaterialTheme { ChatScreen(id) } } }
            assertTrue(shows("Low tide at six"))
            sc.onActivity { Device.shot(it, "31-shared-post") }
            sc.onActivity { it.setContent { MaterialTheme { ChatsTab() } } }
            assertTrue(shows("📝 Post"))
        }
    }

    /** B replies to a shared post from its sheet (held by the bubble's edge; the card opens the post); the reply bar and A's reply quote it. */
    @GraphicsMode(GraphicsMode.Mode.NATIVE) @Test fun replyToSharedPostQuotesIt() {
        val id = sharePostToBen("quote")
        Device.launch(rule = rule).use { sc ->
            switchTo("ben_quote")
            sc.onActivity { it.setContent { MaterialTheme { ChatScreen(id) } } }
            assertTrue(shows("Low tide at six"))
            rule.onNode(hasClickAction() and hasAnyDescendant(hasText("Low tide at six"))).performTouchInput { longClick(Offset(centerX, height - 4f)) }
            rule.onNodeWithText("Reply").performClick()
            assertTrue(shows("📝 Post"))
            rule.onNode(hasSetTextAction()).performTextInput("On my way")
            Device.idle(500)
            rule.onNodeWithContentDescription("Send").performClick()
            assertTrue(shows("On my way"))
            switchTo("ana_quote")
            sc.onActivity { it.setContent { MaterialTheme { ChatScreen(id) } } }
            assertTrue(shows("On my way") && shows("📝 Post"))
            sc.onActivity { Device.shot(it, "29-reply-to-shared-post") }
        }
    }

    /** On screen: searching a chat leaves the messages whose text holds the words (in any case), and counts them. */
    @GraphicsMode(GraphicsMode.Mode.NATIVE) @Test fun searchInAChat() {
        val (_, b) = pair("find")
        val id = io { Chats.openDm(b) }
        io { listOf("Low tide at six", "Bring the kelp guide", "KELP forest at noon").forEach { Chats.send(id, "text", it) } }
        Device.launch(rule = rule).use { sc ->
            switchTo("ana_find")
            sc.onActivity { it.setContent { MaterialTheme { ChatScreen(id) } } }
            assertTrue(shows("Low tide at six"))
            rule.onNodeWithContentDescription("Search this chat").performClick()
            Device.idle(500)
            rule.onAllNodes(hasSetTextAction())[0].performTextInput("kelp") // the bar's field, above the composer's
            assertTrue(shows("2  "))
            assertEquals(listOf(false, true, true), listOf("Low tide at six", "Bring the kelp guide", "KELP forest at noon")
                .map { rule.onAllNodesWithText(it).fetchSemanticsNodes().isNotEmpty() })
        }
    }

    /** On screen: a photo the server refuses (the account is suspended meanwhile) stays as a failed bubble; retried once allowed, it is sent. */
    @GraphicsMode(GraphicsMode.Mode.NATIVE) @Test fun failedSendIsRetried() {
        val (_, b) = pair("retry")
        val id = io { Chats.openDm(b) }
        val png = File(ctx.cacheDir, "retry.png").apply { writeBytes(java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==")) }
        server.gates.suspendUser("ana_retry")
        try {
            Device.launch(rule = rule).use { sc ->
                switchTo("ana_retry")
                sc.onActivity { it.setContent { MaterialTheme { ChatScreen(id) } } }
                onIo { ChatsData.sendPicked(ctx, id, android.net.Uri.fromFile(png), false) }
                assertTrue(shows("Couldn't send: Your account is suspended"))
                server.gates.liftSuspension("ana_retry")
                rule.onNodeWithText("retry").performClick()
                assertTrue((1..40).any { Device.idle(500); Uploads.jobs.value.isEmpty() })
                assertEquals(listOf("photo"), io { Chats.messages(id).first() }.map { it.type })
            }
        } finally { server.gates.liftSuspension("ana_retry") }
    }

    /** Whether [text] shows within ten seconds (a poll backs off after a failed fetch). */
    private fun shows(text: String) = (1..20).any { Device.idle(500); rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    /** A text sent with an effect (the send options sheet) carries it to the other side, which plays it. */
    @Test fun sendWithEffect() {
        val (_, b) = pair("fx")
        val id = io { Chats.openDm(b) }
        io { CatchUpSend.send(id, "Surf's up", null, "confetti", silent = true) }
        switchTo("ben_fx")
        assertEquals("confetti", U3Effects.effectOf(io { Chats.messages(id).first() }.single()))
    }

    /** A saved snippet typed with a capital, as at a sentence start, expands when the text is sent. */
    @Test fun snippetWithACapitalExpands() {
        server.gates.addBeta(U5bBeta.SNIPPETS, "Snippets", users = listOf("ana_snip"))
        io { AuthRepo.signUp("ben_snip", PASSWORD, "Ben", 1994, emptyList()) }
        val b = Session.uid!!
        // Ben's last requests, refused once he is signed out, land before Ana signs up (a refusal signs out whoever is in).
        onIo { Session.signOut(); delay(1500) }
        io { AuthRepo.signUp("ana_snip", PASSWORD, "Ana", 1995, emptyList()) }
        onIo { Beta.refresh() }
        Snippets.put("omw", "On my way!")
        val id = io { Chats.openDm(b) }
        io { Chats.send(id, "text", ";Omw") }
        assertEquals("On my way!", io { Chats.messages(id).first() }.single().text)
    }

    /** A snap opens once, with one replay when the sender allows it; then it is gone; a screenshot shows in the chat. */
    @Test fun snapOpensOnceWithOneReplay() {
        val (_, b) = pair("snap")
        val id = io { Chats.openDm(b) }
        val bytes = byteArrayOf(1, 2, 3, 4)
        val up = UpFile(File.createTempFile("snap", ".jpg").apply { writeBytes(bytes) }.path, "image/jpeg", "image")
        io { Uploads.uploadOne(UpJob("j1", "chat", "private", id, listOf(up), Target("msg"), "Sending"), up, "chat", id) {} }
        io { Chats.send(id, "snap", "", Media("image", up.key!!, up.b ?: "pub"), id = "s1", extra = mapOf("x" to mapOf("replay" to true))) }
        switchTo("ben_snap")
        assertArrayEquals(bytes, io { Chats.openSnap(id, "s1") }.first)
        assertArrayEquals(bytes, io { Chats.openSnap(id, "s1", replay = true) }.first)
        val e = runCatching { io { Chats.openSnap(id, "s1", replay = true) } }.exceptionOrNull() as ApiException
        assertEquals(410, e.code)
        io { Chats.reportScreenshot(id) }
        switchTo("ana_snap")
        assertTrue(io { Chats.messages(id).first() }.any { it.type == "screenshot" && it.senderId == b })
    }

    /** A shares this chat's bubble look; B's chat reads it as an incoming theme. */
    @Test fun sharedChatTheme() {
        val (a, b) = pair("look")
        val gid = io { Chats.createGroup("Looks", listOf(b)) }
        val style = MsgStyle(sent = BubbleSpec(color = 0xFF1494B8.toInt()))
        U3Chat.update { it.copy(sharing = listOf(gid), chatStyles = mapOf(gid to style)) }
        ThemeSync.push(gid)
        io { repeat(50) { if (Chats.chat(gid).first()?.themes?.get(a) != null) return@io; delay(100) } }
        switchTo("ben_look")
        ChatTides.read(io { Chats.chat(gid).first() }!!)
        assertEquals(style, ChatTides.incoming[gid]!!.second.style)
    }

    /** A plans a swim in a group; B answers going and gets a reminder queued; A edits, cancels, restores. */
    @Test fun planInAChat() {
        val (_, b) = pair("plan")
        val gid = io { Chats.createGroup("Beach", listOf(b)) }
        io { LandfallApi.send(ctx, gid, Draft(title = "Swim", day = LocalDate.now().plusDays(2))) }
        switchTo("ben_plan")
        val plan = io { LandfallApi.upcoming() }.single { it.chatId == gid }
        io { LandfallApi.rsvp(ctx, gid, plan.message, "going") }
        io { LandfallReminders.sync(ctx) }
        val work = WorkManager.getInstance(ctx).getWorkInfosForUniqueWork("landfall-${plan.message.id}").get()
        assertEquals(WorkInfo.State.ENQUEUED, work.single().state)
        switchTo("ana_plan")
        val lf = Landfall.of(io { LandfallApi.upcoming() }.single().message)!!
        assertEquals("going", lf.rsvp[b])
        io { LandfallApi.edit(ctx, gid, plan.message.id, Draft.of(plan.message.id, lf).copy(place = "North beach")) }
        io { LandfallApi.cancel(ctx, gid, plan.message.id, true) }
        assertTrue(io { LandfallApi.upcoming() }.isEmpty())
        io { LandfallApi.cancel(ctx, gid, plan.message.id, false) }
        assertEquals("North beach", Landfall.of(io { LandfallApi.upcoming() }.single().message)!!.place)
    }

    /** Cobalt's event becomes the incoming draft and MainActivity opens to pick a chat. */
    @Test fun sendEventFromCobalt() {
        val i = Intent().putExtra("title", "Dinner").putExtra("start", System.currentTimeMillis() + 86_400_000L)
        val act = Robolectric.buildActivity(SendEventActivity::class.java, i).create().get()
        assertEquals("Dinner", LandfallUi.incoming!!.title)
        assertTrue(shadowOf(act).nextStartedActivity.getBooleanExtra("u4_landfall_pick", false))
    }
}
