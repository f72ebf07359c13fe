/*
 * A no-argument callback that retries one job through Uploads by its id.
 */
package com.dranevia.social.ui.create

import com.dranevia.social.data.UpJob
import com.dranevia.social.data.Uploads

internal class RetryUpload(private val job: UpJob) : () -> Unit {
    override fun invoke() = Uploads.retry(job.id)
}
