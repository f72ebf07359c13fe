package com.dranevia.social.ui.chats

import com.dranevia.social.data.UpJob
import androidx.compose.runtime.State

/** Upload progress of a job, 0 when none is known. */
fun UploadProgressAction(job: UpJob, progress: State<Map<String, Float>>): () -> Float =
    { progress.value[job.id] ?: 0f }
