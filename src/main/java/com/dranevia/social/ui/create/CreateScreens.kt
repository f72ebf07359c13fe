/*
 * The create flow: the camera (or the attachment handed in by a share or by Wake) → the editor →
 * the destinations sheet → publishing, which exports the edited media once and queues one upload
 * job per destination (story, Short, post, Pool post, each snap). Also the Uploads screen that
 * lists those jobs.
 */
@file:JvmName("CreateScreensKt")

package com.dranevia.social.ui.create

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.platform.LocalContext
import com.dranevia.social.data.Api
import com.dranevia.social.data.Chats
import com.dranevia.social.data.CreateExport
import com.dranevia.social.data.MsgSpec
import com.dranevia.social.data.Net
import com.dranevia.social.data.Ops
import com.dranevia.social.data.PostSpec
import com.dranevia.social.data.SettingsStore
import com.dranevia.social.data.StorySpec
import com.dranevia.social.data.Target
import com.dranevia.social.data.UpFile
import com.dranevia.social.data.UpJob
import com.dranevia.social.data.editInWake
import com.dranevia.social.data.isWakeInstalled
import com.dranevia.social.data.Uploads
import com.dranevia.social.ui.Attachment
import com.dranevia.social.ui.Nav
import com.dranevia.social.ui.Screen
import com.dranevia.social.ui.engage.SocialPublish
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** The create screen: capture (unless [s] brings an attachment), edit, pick destinations, publish. */
@Composable
fun CreateScreen(s: Screen.Create) {
    val ctx = LocalContext.current
    val scope = rememberCoroutineScope()
    var media by remember { mutableStateOf<Attachment?>(s.attachments.firstOrNull()) }
    val busy = remember { mutableStateOf<Float?>(null) }
    var sheet by remember { mutableStateOf(false) }
    var capture by remember { mutableStateOf<GraphicsLayer?>(null) }

    val m = media
    if (m == null) {
        CameraCapture({ media = it }, { Nav.pop() })
        return
    }
    val editor = remember(m) { EditorState(m) }
    EditorScreen(
        editor, m.isVideo,
        // Media handed in by the caller has nothing to go back to, so discarding it closes Create.
        onDiscard = { if (s.attachments.isNotEmpty()) Nav.pop() else media = null },
        onNext = { sheet = true },
        onOverlay = { capture = it },
    )
    if (sheet) {
        DestinationsSheet(
            m.isVideo, s.destinations, s.snapTo, s.caption, s.tags,
            onDismiss = { sheet = false },
            // A video may go on as a deep dive instead (the long-form card).
            onOpenSnap = if (m.isVideo) ({ scope.launch { saveEditorDraft(editor, capture) } }) else null,
            snapCount = editor.durationMs / 1000.0,
            // "Edit in Wake" (Settings › Editing) hands the clip over and closes Create; Wake brings it back.
            onEditInWake = if (m.isVideo && SettingsStore.value.editing.showEditInWake && isWakeInstalled(ctx)) ({ dests, caption, tags ->
                editInWake(ctx, m.uri, dests, caption, tags); Nav.pop()
            }) else null,
        ) { plan ->
            sheet = false
            scope.launch { publishAndNavigate(busy, ctx, editor, capture, plan, s) }
        }
    }
    if (busy.value != null) {
        Box(Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.5f)), contentAlignment = Alignment.Center) {
            val p = busy.value ?: 0f
            if (p > 0f) CircularProgressIndicator({ p }, color = Color.White) else CircularProgressIndicator(color = Color.White)
        }
    }
}

internal fun setBusy(busy: MutableState<Float?>, value: Float?) { busy.value = value }

/**
 * Exports the edited media once (filter, crop, overlay; for video also trim and speed) and queues
 * one upload job per destination of [plan], each with its own copy of the file. Returns how many
 * jobs were queued.
 */
internal suspend fun publish(
    ctx: Context, editor: EditorState, capture: GraphicsLayer?, plan: Plan, u2: String?, onProgress: (Float) -> Unit,
): Int {
    val overlay = if (editor.hasOverlay && capture != null) capture.toImageBitmap().asAndroidBitmap() else null
    val m = editor.media
    val prep = if (m.isVideo) CreateExport.video(
        ctx, m.uri, editor.filter, overlay, editor.trimStart,
        // A trim end at or past the media's length means no end cut.
        if (editor.trimEnd >= editor.durationMs) 0L else editor.trimEnd, editor.speed, onProgress = onProgress,
    ) else CreateExport.photo(ctx, m.uri, editor.filter, editor.aspect, overlay)
    val kind = if (m.isVideo) "video" else if (prep.mime == "image/gif") "gif" else "image"
    return withContext(Dispatchers.IO) {
        fun files() = listOf(UpFile(CreateExport.duplicate(ctx, prep.file).path, prep.mime, kind, prep.w, prep.h,
            prep.durationSec, thumbPath = prep.thumb?.let { CreateExport.duplicate(ctx, it).path }))
        val jobs = mutableListOf<UpJob>()
        fun job(purpose: String, vis: String, target: (String) -> Target, title: String) {
            val id = Ops.newId(); jobs += UpJob(id, purpose, vis, id, files(), target(id), title)
        }
        if (plan.story) job("story", plan.storyVis, { id ->
            Target("story", story = StorySpec(id, plan.storyVis, plan.caption, nsfw = plan.nsfw))
        }, "Sharing to your story")
        if (plan.short) job("short", plan.shortVis, { id ->
            Target("post", PostSpec(id, "short", plan.caption, visibility = plan.shortVis,
                communityId = plan.shortPool?.ifEmpty { null }, nsfw = plan.nsfw, extraTags = plan.tags,
                u2 = u2 ?: SocialPublish.spec()))
        }, "Posting your Short")
        if (plan.post) job("post", plan.postVis, { id ->
            Target("post", PostSpec(id, "text", plan.caption, visibility = plan.postVis, nsfw = plan.nsfw,
                extraTags = plan.tags, u2 = u2))
        }, "Posting…")
        plan.pool?.let { pool ->
            job("post", "public", { id ->
                Target("post", PostSpec(id, "community", "", plan.poolTitle.trim(), plan.caption, visibility = "public",
                    communityId = pool, nsfw = plan.nsfw, extraTags = plan.tags))
            }, "Posting to p/$pool")
        }
        for (key in plan.snapTo) {
            // Followed people without a chat yet are keyed "u:<uid>"; their DM is opened first.
            val chatId = if (key.startsWith("u:")) Chats.openDm(key.removePrefix("u:")) else key
            val extra = Api.toJson(mapOf("snapSecs" to plan.snapSecs, "replay" to plan.snapReplay)).toString()
            job("chat", "private", { id -> Target("msg", msg = MsgSpec(chatId, Ops.newId("messages"), "snap", extra = extra)) }, "Sending snap")
        }
        jobs.forEach { Uploads.enqueue(it) }
        prep.file.delete(); prep.thumb?.delete()
        jobs.size
    }
}

/** Queued, waiting, running and failed uploads, with retry and cancel. */
@Composable
fun UploadsScreen() {
    val device = SettingsStore.device.collectAsState()
    val metered = Net.metered.collectAsState()
    val jobs = Uploads.jobs.collectAsState()
    val progress = Uploads.progress.collectAsState()
    Scaffold(topBar = ComposableSingletonsCreateScreensKt.uploadsBar) { pad ->
        UploadsScreenLambda(device, metered, jobs, progress)(pad)
    }
}
