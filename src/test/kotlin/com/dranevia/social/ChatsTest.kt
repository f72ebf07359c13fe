package com.dranevia.social

import com.dranevia.social.data.ApiException
import com.dranevia.social.data.AuthRepo
import com.dranevia.social.data.Chats
import com.dranevia.social.data.Session
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test

/** Jobs 28–32 through the data layer, as two users A and B on the stub server. */
class ChatsTest : AppTest() {
    /** Jobs 28 and 29: A sends B a text and B replies; B's inbox row shows the last message; B reacts, edits and deletes. */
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

    /** Jobs 30 and 31: A makes a group with B and renames it; B sees the new name. */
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

    /** Job 32: A creates a channel, B finds and subscribes to it. */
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

}
