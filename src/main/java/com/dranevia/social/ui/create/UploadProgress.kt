/*
 * Looks the job's id up in the progress map on every call, so each read reflects the current
 * state.
 */
package com.dranevia.social.ui.create

import Q0.Y0_2
import com.dranevia.social.data.UpJob

// Progress of one upload job, 0 when none is known yet.
internal class UploadProgress(private val job: UpJob, private val progress: Y0_2<Map<String, Float>?>) : () -> Float {
    override fun invoke(): Float = uploadsProgress(progress)[job.id] ?: 0f
}
