package com.dranevia.social.ui.chats

import com.dranevia.social.data.UpJob
import com.dranevia.social.data.Uploads

/** Retry action for an upload job. */
fun RetryUploadAction(job: UpJob): () -> Unit = { Uploads.retry(job.id) }
