/*
 * Turns a trimmed clip into a queued upload job and, once that upload finishes, into a created
 * video post. queue checks the title and launch time, exports through LongExport, and checks the
 * length and storage quota. It then packs the post settings into a PostSpec and a JSON string in
 * the job's target field. finish runs later with the uploaded assets, reads that JSON back and
 * sends everything in one POST. The two methods share only the job, so the keys queue writes
 * (lang, captions with s/e/t, launch with at/premiere) must stay in step with the keys finish
 * reads.
 */
package com.dranevia.social.ui.engage

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.dranevia.social.data.Api
import com.dranevia.social.data.ApiException
import com.dranevia.social.data.Media
import com.dranevia.social.data.Ops
import com.dranevia.social.data.PostSpec
import com.dranevia.social.data.Target
import com.dranevia.social.data.UpFile
import com.dranevia.social.data.UpJob
import com.dranevia.social.data.Uploads
import com.dranevia.social.ui.common.Fmt
import com.dranevia.social.ui.common.showMessage
import org.json.JSONArray
import org.json.JSONObject

/**
 * Publishing for Deep Dives: exports the trimmed video and queues its upload with
 * [Uploads]. The post itself is created by [finish] once the upload completes, from
 * the settings stored on the job (a [PostSpec] plus the captions/launch JSON).
 */
object DeepDivePublish {

    /**
     * Prepare the trimmed MP4 and queue its upload. Returns once the job is queued.
     *
     * The export's real size (video plus poster) is checked against [quota]; when no
     * quota is passed it is fetched once, and if that fails too the check is skipped.
     */
    suspend fun queue(
        context: Context,
        source: DeepDiveDraft.Source,
        start: Long, end: Long, @Suppress("UNUSED_PARAMETER") sourceDurationMs: Long,
        title: String, description: String, tags: List<String>, visibility: String, nsfw: Boolean,
        captions: List<Cue>, captionLang: String, launchAt: Long?, premiere: Boolean,
        quota: Quota?,
        onProgress: (Float) -> Unit
    ) {
        // These checks run before any export, so a blank title or a launch time that is too soon
        // fails without writing a file; error throws IllegalStateException carrying the message.
        if (title.isBlank()) error("Add a title")
        // A launch time must be at least a minute ahead.
        if (launchAt != null && launchAt < System.currentTimeMillis() + 60_000)
            error("Pick a launch time at least a minute from now")
        // When the source came from the editor, its stored trim points override the start and end
        // arguments.
        val from = if (source.fromEditor) source.trimStartMs else start
        val to = if (source.fromEditor) source.trimEndMs else end
        // The export fills the first 95% of the progress bar; queuing owns the rest.
        val r = LongExport.prepare(context, source, from, to) { onProgress(it * 0.95f) }
        // Length cap from the quota (180 s when unknown), with half a second of slack.
        val maxSec = (quota?.maxSeconds ?: 180).toDouble() + 0.5
        // With maxSeconds 600 the cap is 600.5 s, so a 600.4 s export passes and 601 s fails; the
        // message shows 600.5 / 60 truncated to 10 minutes, or 3 when the 180 s default applies.
        if (r.durationSec > maxSec) {
            // The exported video is deleted before throwing, since no job will ever take it.
            r.file.delete()
            error(
                "Deep Dives can be up to ${(maxSec / 60).toInt()} minutes — trim it a little"
            )
        }
        // Check the exported size (video plus poster) against the remaining quota.
        // Without a quota from the caller, fetch it once; if that fails, skip the check.
        val q = quota ?: runCatching { VideoApi.quota() }.getOrNull()
        // A missing poster counts as zero bytes. For example, with used 900 MB, cap 1000 MB and
        // needed 120 MB, 1020 > 1000 fails and the message shows 100 MB left; coerceAtLeast keeps
        // that figure at zero when used already exceeds cap.
        val needed = r.file.length() + (r.thumb?.length() ?: 0L)
        if (q != null && q.used + needed > q.cap) {
            r.file.delete()
            error(
                "This needs ${Fmt.bytes(needed)} but you have ${Fmt.bytes((q.cap - q.used).coerceAtLeast(0))} left of your ${Fmt.bytes(q.cap)}. Delete an old Deep Dive to make room."
            )
        }
        // Show the exporter's note, if any, on the main thread.
        r.note?.let { note -> Handler(Looper.getMainLooper()).post { showMessage(context, note, true) } }
        // The id is created here so the job and its PostSpec carry the same id, which finish later
        // returns.
        val postId = Ops.newId()
        // A blank language falls back to the label Captions, the same default finish uses when
        // lang is absent.
        val captionsJson = JSONObject().put("lang", captionLang.ifBlank { "Captions" })
            .put("captions", JSONArray(captions.map {
                // Each cue keeps only s, e and t, which finish reads back with getDouble and
                // getString.
                JSONObject().put("s", it.s).put("e", it.e).put("t", it.t)
            }))
        // A chosen launch time and premiere flag are stored with the captions so
        // [finish] can send them when it creates the post.
        if (launchAt != null) captionsJson.put(
            "launch", JSONObject().put("at", launchAt).put("premiere", premiere)
        )
        // Visibility for the upload job: a scheduled post goes up private, a premiere
        // keeps "public" if it was picked. The PostSpec keeps the creator's choice.
        val effectiveVisibility = when {
            launchAt != null && premiere -> if (visibility == "public") "public" else "private"
            launchAt != null -> "private"
            else -> visibility
        }
        val file = UpFile(
            path = r.file.path, mime = "video/mp4", kind = "video",
            w = r.w, h = r.h, dur = r.durationSec,
            thumbPath = r.thumb?.path
        )
        // The job id is j plus System.nanoTime; the title is cut to 500 characters for the post
        // title but kept whole as its text.
        val job = UpJob(
            id = "j${System.nanoTime()}", purpose = "long", visibility = effectiveVisibility, scope = postId, files = listOf(file),
            target = Target(
                type = "long",
                post = PostSpec(
                    id = postId, type = "text",
                    title = title.take(500), text = title,
                    body = description, visibility = visibility,
                    nsfw = nsfw, extraTags = tags
                ),
                field = captionsJson.toString()
            ),
            title = "Deep Dive"
        )
        // Progress reaches 1 only after enqueue returns, so the caller sees completion once the
        // job is queued, not once it is uploaded.
        Uploads.enqueue(job)
        onProgress(1f)
    }

    /**
     * Creates the video post for a finished upload: `POST /v1/videos` with the uploaded
     * asset and the settings stored on the job. Returns the post id, or null when the
     * job carries no post.
     */
    suspend fun finish(job: UpJob, assets: List<Media>): String? {
        // A job without a post spec yields null and sends nothing.
        val spec = job.target.post ?: return null
        // The last asset is taken as the video, matching the single file queue puts on the job.
        val asset = assets.last()
        // Absent or unparseable field JSON is read as an empty object, which just drops captions
        // and launch from the body.
        val meta = runCatching { JSONObject(job.target.field ?: "{}") }.getOrElse { JSONObject() }
        val cues = meta.optJSONArray("captions")
        val captions = if (cues == null) emptyList() else
            (0 until cues.length()).map { i ->
                val o = cues.getJSONObject(i)
                mapOf("s" to o.getDouble("s"), "e" to o.getDouble("e"), "t" to o.getString("t"))
            }
        val body = buildMap<String, Any?> {
            put("id", spec.id)
            put("title", spec.title)
            put("description", spec.body)
            put("text", spec.text)
            put("visibility", spec.visibility)
            put("tags", spec.extraTags)
            put("nsfw", spec.nsfw)
            put(
                "media", mapOf(
                    "key" to asset.key, "thumb" to asset.thumb,
                    "w" to asset.w, "h" to asset.h, "dur" to asset.dur
                )
            )
            // Captions and their language are sent only when at least one cue was stored.
            if (captions.isNotEmpty()) {
                put("captions", captions)
                put("captionsLang", meta.optString("lang", "Captions"))
            }
            // Carry the scheduled launch, if any, into the created post.
            meta.optJSONObject("launch")?.let { l ->
                put(
                    "launch", mapOf(
                        "at" to l.getLong("at"), "premiere" to l.optBoolean("premiere")
                    )
                )
            }
        }
        try {
            Api.post("/v1/videos", body)
        } catch (e: ApiException) {
            when (e.code) {
                // A 409 returns the id as if the post had been created, so running finish again
                // for the same job ends without an error.
                409 -> return spec.id
                // 400 and 507 are reported as 413 with the server's message.
                400, 507 -> throw ApiException(413, e.message ?: "Couldn't post it")
                else -> throw e
            }
        }
        return spec.id
    }
}
