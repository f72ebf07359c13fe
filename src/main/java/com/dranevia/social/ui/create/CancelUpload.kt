/*
 * A no-argument callback that cancels one job through Uploads by its id.
 */
package com.dranevia.social.ui.create

import com.dranevia.social.data.UpJob
import com.dranevia.social.data.Uploads

internal class CancelUpload(private val job: UpJob) : () -> Unit {
    override fun invoke() = Uploads.cancel(job.id)
}
