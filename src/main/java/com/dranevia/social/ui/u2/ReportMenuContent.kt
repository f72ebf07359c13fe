/*
 * Shows the moderation actions for one reported post. Remove and dismiss each hand a status
 * message, a SiteApi call and refresh to act. Ban only writes the author's username into the
 * shared banFor state, so whoever observes that state carries out the ban.
 */
package com.dranevia.social.ui.u2

import android.content.Context
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import M0.T3_2

internal class ReportMenuContent(
    private val report: DiscReport,
    private val scope: CoroutineScope,
    private val ctx: Context,
    private val refresh: () -> Unit,
    private val banFor: MutableState<String?>,
) {
    @Composable
    operator fun invoke() {
        // Remove is offered only while the post is not yet removed.
        if (!report.post.removed) {
            T3_2.e({
                act(scope, ctx, "Post removed", { SiteApi.removePost(report.post.id) }, refresh)
            }) { Text("✏ Remove") }
        }
        T3_2.k({
            act(scope, ctx, "Reports dismissed", { SiteApi.dismissReports(report.post.id) }, refresh)
        }) { Text("✓ Dismiss") }
        // Ban appears only when the author has an id.
        if (report.post.author.id != null) {
            T3_2.k({ banFor.value = report.post.author.username }) { Text("⛔ Ban author") }
        }
    }
}
