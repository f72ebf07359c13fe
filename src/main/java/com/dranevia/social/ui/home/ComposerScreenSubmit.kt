/*
 * Publishes what the composer holds, reading every MutableState once at submit time. With no
 * picked media, it creates the post right away and then posts any further thread parts as chained
 * replies. With media, it prepares each file, then queues an upload job that carries the same post
 * fields as a Target. Either path closes the screen on success. Any exception shows a toast, and
 * busy, which drives the progress label, is always cleared.
 */
package com.dranevia.social.ui.home

import android.content.Context
import com.dranevia.social.data.MediaPrep
import com.dranevia.social.data.Ops
import com.dranevia.social.data.PostSpec
import com.dranevia.social.data.Stories
import com.dranevia.social.data.Target
import com.dranevia.social.data.UpFile
import com.dranevia.social.data.UpJob
import com.dranevia.social.data.Uploads
import com.dranevia.social.data.Visibility
import com.dranevia.social.ui.Nav
import com.dranevia.social.ui.Screen
import com.dranevia.social.ui.common.toast
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import kotlinx.coroutines.delay

// ---------------------------------------------------------------------------
// Submit.
// ---------------------------------------------------------------------------
internal class ComposerScreenSubmit(
    private val picks: MutableList<Pick>, private val thread: MutableList<TextFieldValue>,
    private val s: Screen.Composer, private val ctx: Context, private val vis: MutableState<Visibility>,
    private val poll: MutableState<List<String>?>, private val community: MutableState<Boolean>,
    private val title: MutableState<String>, private val body: MutableState<String>, private val pool: MutableState<String?>,
    private val pollHours: MutableState<Int>, private val link: MutableState<String?>, private val nsfw: MutableState<Boolean>,
    private val spoiler: MutableState<Boolean>, private val flair: MutableState<String?>,
    private val hideCounts: MutableState<Boolean>, private val limitReplies: MutableState<String>,
    private val busy: MutableState<String?>,
) {
    suspend fun run() {
        try {
            // The close-friends list is fetched only for CloseFriends visibility, and every post
            // in the thread gets it.
            val close = if (vis.value == Visibility.CloseFriends) Stories.closeFriends() else emptyList()
            // This single id names the root post and is also passed twice to UpJob in the media
            // path.
            val id = Ops.newId()
            // The options are trimmed and blanks are dropped, so [" Yes ", "", "No"] becomes
            // ["Yes", "No"]. With no poll the value stays null, but if every option is blank it
            // becomes an empty list.
            val opts = poll.value?.let { it.map { x -> x.trim() }.filter { x -> x.isNotEmpty() } }
            if (picks.isEmpty()) {
                // A community post sends empty text and carries the pool; a text post uses the
                // first thread part.
                val postId = Ops.createPost(Ops.Draft(id, if (community.value) "community" else "text",
                    if (community.value) "" else thread.first().text.trim(), title.value.trim(), body.value.trim(),
                    visibility = vis.value.id,
                    communityId = if (community.value) pool.value else null,
                    replyTo = s.replyTo, quoteOf = s.quoteOf, poll = opts,
                    pollHours = pollHours.value, link = link.value?.trim()?.ifBlank { null },
                    nsfw = nsfw.value, spoiler = spoiler.value, flair = flair.value,
                    hideCounts = hideCounts.value, limitReplies = limitReplies.value,
                    cf = close))
                // The remaining thread parts follow as replies, each to the one before it.
                val parts = thread.drop(1).map { it.text.trim() }.filter { it.isNotEmpty() }
                // Each reply becomes the parent of the next one, while rootId stays the first
                // post. For parts A, B, C after the root, A replies to the root, B to A and C to
                // B.
                var previous = postId
                for (part in parts) {
                    // The code waits 5200 ms before every reply, so three extra parts add at least
                    // 15.6 seconds. Replies only copy visibility, nsfw and the close-friends list.
                    delay(5200)
                    previous = Ops.createPost(Ops.Draft(text = part, visibility = vis.value.id,
                        replyTo = previous, threadRoot = postId, nsfw = nsfw.value, cf = close))
                }
                toast(ctx, "Posted")
            } else {
                busy.value = "Preparing media…"
                val media = ArrayList<UpFile>()
                picks.forEach { p ->
                    if (p.isVideo) {
                        // The progress fraction is scaled and truncated, so 0.427 shows as 42%.
                        val v = MediaPrep.video(ctx, p.uri) { busy.value = "Preparing video… ${(it * 100).toInt()}%" }
                        // A blank alt text is sent as null, and the thumbnail path may be absent.
                        media.add(UpFile(v.file.path, v.mime, "video", v.w, v.h, v.durationSec, p.alt.ifBlank { null }, v.thumb?.path))
                    } else {
                        val img = MediaPrep.image(ctx, p.uri)
                        // A GIF is told apart from other images only by its mime type.
                        val kind = if (img.mime == "image/gif") "gif" else "image"
                        media.add(UpFile(img.file.path, img.mime, kind, img.w, img.h, 0.0, p.alt.ifBlank { null }))
                    }
                }
                val target = Target("post", PostSpec(id, if (community.value) "community" else "text",
                    if (community.value) "" else thread.first().text.trim(), title.value.trim(), body.value.trim(),
                    visibility = vis.value.id, communityId = if (community.value) pool.value else null,
                    replyTo = s.replyTo, quoteOf = s.quoteOf,
                    nsfw = nsfw.value, spoiler = spoiler.value, flair = flair.value,
                    hideCounts = hideCounts.value, limitReplies = limitReplies.value,
                    link = link.value?.trim()?.ifBlank { null }, poll = opts, pollHours = pollHours.value,
                    cf = close))
                // Enqueueing hands the work to Uploads, and the post is created from target once
                // the media finishes.
                Uploads.enqueue(UpJob(id, "post", vis.value.id, id, media, target, "Posting…"))
                toast(ctx, "Uploading — you can keep using Ripple")
            }
            // This is reached only when no exception was thrown, so a failure leaves the composer
            // open.
            Nav.pop()
        } catch (e: Exception) {
            // This falls back to a generic message when the exception has none.
            toast(ctx, e.message ?: "Couldn't post")
        } finally {
            busy.value = null
        }
    }
}
