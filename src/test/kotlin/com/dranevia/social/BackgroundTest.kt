/*
 * Runs the notification worker and the crash reporter directly, without UI, against the class's
 * stub server. The poll test checks that the worker keeps a cursor between runs. The crash test
 * checks that a locally noted crash is cleared only after its upload reaches the server.
 */
package com.dranevia.social

import android.app.NotificationManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.testing.TestListenableWorkerBuilder
import com.dranevia.social.data.AuthRepo
import com.dranevia.social.data.CrashReporter
import com.dranevia.social.data.Feeds
import com.dranevia.social.data.NotifWorker
import com.dranevia.social.data.Ops
import com.dranevia.social.data.Session
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The notification poll posts what arrived since its last run; a noted crash is uploaded. */
class BackgroundTest : AppTest() {
    private val ctx get() = ApplicationProvider.getApplicationContext<Context>()
    /**
     * Each call builds a fresh worker and runs doWork to completion, returning its Result.
     */
    private fun poll() = io { TestListenableWorkerBuilder<NotifWorker>(ctx).build().doWork() }

    @Test fun notificationPollPostsNewItemsOnce() {
        val ana = io { AuthRepo.signUp("ana_bg", PASSWORD, "Ana", 1995, emptyList()); Session.uid!! }
        poll() // the first run only sets the cursor: history is not posted
        // Sign-up signs the new user in, so Ana is signed out first and Ben becomes the session.
        io { Session.signOut(); AuthRepo.signUp("ben_bg", PASSWORD, "Ben", 1992, emptyList()) }
        // Ben follows Ana, which gives her one new follow to be notified about.
        io { Ops.follow(Feeds.user(ana, refresh = true)!!, true) }
        switchTo("ana_bg")
        val nm = shadowOf(ctx.getSystemService(NotificationManager::class.java))
        assertTrue(nm.allNotifications.isEmpty())
        assertEquals(ListenableWorker.Result.success(), poll())
        // single() fails on zero or on several notifications, so exactly one follow is posted.
        assertEquals("follows", nm.allNotifications.single().channelId)
        poll() // the cursor moved on: the same follow is not posted again
        assertEquals(1, nm.allNotifications.size)
    }

    @Test fun aNotedCrashIsUploadedAndCleared() {
        CrashReporter.note(ctx, "feed", IllegalStateException("tide table empty"))
        assertEquals(1, CrashReporter.pending(ctx).size)
        io { CrashReporter.upload(ctx) }
        assertTrue(CrashReporter.pending(ctx).isEmpty())
        // single() also checks that exactly one crash record reached the server.
        assertTrue(server.store.col("crashes").values.single().toString().contains("tide table empty"))
    }
}
