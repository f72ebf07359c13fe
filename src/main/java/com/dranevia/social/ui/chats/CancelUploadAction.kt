package com.dranevia.social.ui.chats

import com.dranevia.social.data.UpJob
import com.dranevia.social.data.Uploads

/** Cancel action for an upload job. */
fun CancelUploadAction(job: UpJob): () -> Unit = { Uploads.cancel(job.id) }
