/*
 * Fetches the audit export and hands it to devShare under a fixed title, or toasts a friendly
 * message if fetching fails.
 */
package com.dranevia.social.ui.u2

import android.content.Context
import com.dranevia.social.data.friendly
import com.dranevia.social.ui.common.toast
import com.dranevia.social.ui.engage.EmApi
import com.dranevia.social.ui.engage.devShare

internal suspend fun exportAuditLog(context: Context) {
    runCatching { EmApi.auditExport() }
        .onSuccess { devShare(context, "Undertow audit log", it) }
        .onFailure { toast(context, friendly(it)) }
}
