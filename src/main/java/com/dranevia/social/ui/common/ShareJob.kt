/*
 * Reports a share to Ops in the background and swallows any thrown exception.
 */
package com.dranevia.social.ui.common

import com.dranevia.social.data.Ops
import com.dranevia.social.data.Post

/** ↗ Share job — counts the share best-effort; a failure is ignored. */
internal suspend fun shareJob(post: Post) {
    runCatching { Ops.shared(post) }
}
