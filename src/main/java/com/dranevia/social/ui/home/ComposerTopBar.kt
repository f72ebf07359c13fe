/*
 * Builds the composer's header: a BackBar whose title depends on what is being written, with
 * ComposerPostButton passed as its third argument. ComposerTopBar picks the title and then hands
 * every draft state holder on to ComposerPostButton. That button keeps a click handler that passes
 * them all to submit. Both classes carry the same holders, so a new draft field must be added to
 * both constructors, to the ComposerPostButton call and to the submit call, in matching order.
 */
package com.dranevia.social.ui.home

import Q0.b0_2
import Q0.m_2
import Q0.q_2
import android.content.Context
import com.dranevia.social.ui.Screen
import com.dranevia.social.ui.common.BackBar
import com.dranevia.social.ui.common.PillButton
import t0.q0_2

internal class ComposerTopBar(
    private val composer: Screen.Composer,
    private val community: b0_2,
    private val scope: a6.v_2,
    private val context: Context,
    private val canPost: Boolean,
    private val busy: b0_2,
    private val picks: a1.u_2,
    private val thread: a1.u_2,
    private val visibility: b0_2,
    private val poll: b0_2,
    private val title: b0_2,
    private val body: b0_2,
    private val pool: b0_2,
    private val pollHours: b0_2,
    private val link: b0_2,
    private val nsfw: b0_2,
    private val spoiler: b0_2,
    private val flair: b0_2,
    private val hideCounts: b0_2,
    private val limitReplies: b0_2,
) : (m_2, Int) -> Unit {
    override operator fun invoke(currentComposer: m_2, changed: Int) {
        // Skipping is considered only when the low two bits of changed are exactly 2, and the body
        // then returns early only if composerImpl.D() holds.
        if ((changed and 3) == 2) {
            val composerImpl = currentComposer as q_2
            if (composerImpl.D()) {
                composerImpl.Q()
                return
            }
        }
        BackBar(
            when {
                // The checks run in order, so a composer with both replyTo and quoteOf set is
                // titled "Reply", and isCommunity is consulted only when neither is set.
                composer.replyTo != null -> "Reply"
                composer.quoteOf != null -> "Quote"
                isCommunity(community) -> "Pool post"
                else -> "New post"
            },
            null,
            Y0.f_2.b(
                -672945256,
                ComposerPostButton(
                    scope, composer, context, canPost, busy, picks, thread, visibility,
                    poll, community, title, body, pool, pollHours, link,
                    nsfw, spoiler, flair, hideCounts, limitReplies,
                ),
                currentComposer,
            ),
            currentComposer, 384, 2,
        )
    }
}

/**
 * Takes the same holders as ComposerTopBar, in a different order, and reads only busy and canPost
 * itself; the rest are simply passed on to submit.
 */
internal class ComposerPostButton(
    private val scope: a6.v_2,
    private val composer: Screen.Composer,
    private val context: Context,
    private val canPost: Boolean,
    private val busy: b0_2,
    private val picks: a1.u_2,
    private val thread: a1.u_2,
    private val visibility: b0_2,
    private val poll: b0_2,
    private val community: b0_2,
    private val title: b0_2,
    private val body: b0_2,
    private val pool: b0_2,
    private val pollHours: b0_2,
    private val link: b0_2,
    private val nsfw: b0_2,
    private val spoiler: b0_2,
    private val flair: b0_2,
    private val hideCounts: b0_2,
    private val limitReplies: b0_2,
) : (q0_2, m_2, Int) -> Unit {
    override operator fun invoke(rowScope: q0_2, currentComposer: m_2, changed: Int) {
        // This is the same skip test as in ComposerTopBar, but over mask 0x11 here.
        if ((changed and 0x11) == 16) {
            val composerImpl = currentComposer as q_2
            if (composerImpl.D()) {
                composerImpl.Q()
                return
            }
        }
        // Any non-null busyValue swaps the label to "…", and "Post" shows only while it is null.
        val text = if (busyValue(busy) != null) "…" else "Post"
        val height = 40f
        val modifier = androidx.compose.foundation.layout.a_2.p(c1.n_2.b, 0.0f, 0.0f, 8.0f, 0.0f, 11)
        val composerImpl = currentComposer as q_2
        composerImpl.W(1694181147)
        // The click handler is recreated only when one of its captured keys changes.
        val keysChanged = composerImpl.i(scope) or composerImpl.i(composer) or composerImpl.i(context)
        var remembered = composerImpl.M()
        // The lambda is built and stored with g0 on first composition, when M() returns the
        // Q0.l_2.a marker, or when any key changed; otherwise the stored one is reused.
        if (keysChanged || remembered == Q0.l_2.a) {
            remembered = {
                submit(
                    scope, busy, picks, thread, composer, context, visibility,
                    poll, community, title, body, pool, pollHours, link,
                    nsfw, spoiler, flair, hideCounts, limitReplies,
                )
            }
            composerImpl.g0(remembered)
        }
        val onClick = remembered as () -> Unit
        composerImpl.q(false)
        PillButton(text, onClick, modifier, null, canPost, false, height, false, composerImpl, 1573248, 168)
    }
}
