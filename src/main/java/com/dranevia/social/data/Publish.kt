/*
 * Routes a finished upload job to the code that consumes its media, chosen by the target's type
 * string, and returns the created item's id or null. Story, message and field-update targets use
 * only the first upload; posts pass the whole list.
 */
package com.dranevia.social.data

import com.dranevia.social.ui.engage.DeepDivePublish
import com.dranevia.social.ui.engage.SocialPublish

/** Completes an upload job by handing its uploaded media to the job's target. */
object Publish {
    /**
     * Story, msg, profile, community and selfie targets need at least one upload, since first()
     * throws on an empty list; unknown types return null.
     */
    suspend fun finish(job: UpJob, uploads: List<Media>): String? {
        val t = job.target
        return when (t.type) {
            "story" -> {
                Stories.create(t.story!!, uploads.first()); t.story.id
            }
            "post" -> {
                val p = t.post!!
                // A post with u2 set skips the draft path and is finished by SocialPublish.
                if (p.u2 != null) return SocialPublish.finish(p, uploads)
                val d = Ops.Draft(
                    p.id, p.type, p.text, p.title, p.body, uploads, p.visibility,
                    p.communityId, p.replyTo,
                    quoteOf = p.quoteOf, poll = p.poll, pollHours = p.pollHours,
                    link = p.link, nsfw = p.nsfw, spoiler = p.spoiler, flair = p.flair,
                    extraTags = p.extraTags, hideCounts = p.hideCounts,
                    limitReplies = p.limitReplies, cf = p.cf,
                )
                Ops.createPost(d)
            }
            "long" -> DeepDivePublish.finish(job, uploads)
            "msg" -> {
                val m = t.msg!!
                Chats.sendMedia(m, uploads.first()); m.id
            }
            "profile" -> {
                Ops.updateProfile(mapOf(t.field!! to uploads.first().key)); null
            }
            "community" -> {
                Api.patch("/v1/communities/${t.scopeId}", mapOf(t.field!! to uploads.first().key)); null
            }
            "selfie" -> {
                Verification.attachSelfie(uploads.first().key); null
            }
            else -> null
        }
    }
}
