/*
 * Draws the premiere detail screen inside the given padding. While info is null it shows either an
 * empty state for the error held in errState or a loading view; otherwise it builds a padded
 * column holding a poster frame with a status card over it, then the title, author row, schedule,
 * reminder pill, waiting count and author-only actions. nowState supplies the time that is
 * compared against info.at. scope, id and context feed the reminder and launch blocks, and
 * reloadState goes to the launch block. Every W(key) call is paired with a later q(false) and
 * every a0() node with a later q(true), so any new branch must keep both counts balanced.
 */
package com.dranevia.social.ui.u2

import M0.T3_2
import M0.g6
import android.content.Context
import androidx.compose.foundation.layout.FillElement
import com.dranevia.social.data.MediaUrls
import com.dranevia.social.data.Post
import com.dranevia.social.data.Session
import com.dranevia.social.data.UserProfile
import com.dranevia.social.ui.Nav
import com.dranevia.social.ui.Screen
import com.dranevia.social.ui.common.ComponentsKt
import com.dranevia.social.ui.common.Fmt
import com.dranevia.social.ui.home.HomeHelpers
import java.text.DateFormat

internal class PremiereScreen4(
    private val info: LaunchInfo?,
    private val errState: Q0.b0_2,
    private val scope: a6.v_2,
    private val id: String,
    private val context: Context,
    private val nowState: Q0.Y0_2,
    private val reloadState: Q0.Y_2
) : Function3<t0.j0_2, Q0.m_2, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        pad: t0.j0_2,
        composer: Q0.m_2,
        changedBits: Int
    ) {
        var dirty = changedBits
        if ((dirty and 6) == 0) {
            // pad is checked only when the caller left the bits for 2 and 4 clear; g(pad) is
            // folded in as 4 when true and 2 when false.
            dirty = dirty or (if ((composer as Q0.q_2).g(pad)) 4 else 2)
        }
        // The mask 0x13 keeps the bits for 1, 2 and 16, and the result 18 needs both 16 and the 2
        // from the pad check. For example, changedBits 16 with g(pad) false gives dirty 18 and
        // reaches the D() test, while g(pad) true gives 20, and 20 and 0x13 is 16, so drawing goes
        // ahead.
        if ((dirty and 0x13) == 18) {
            val skipping = composer as Q0.q_2
            if (skipping.D()) {
                skipping.Q()
                return
            }
        }
        val impl = composer as Q0.q_2
        impl.W(-1957979820)
        val modifier = c1.n_2.b
        // While info is null only a fallback is drawn, and a non-null error in errState takes
        // priority over the loading view.
        if (info == null) {
            if (premiereError(errState) != null) {
                impl.W(-1957978803)
                ComponentsKt.EmptyState(
                    "Can't find this premiere",
                    premiereError(errState),
                    androidx.compose.foundation.layout.a_2.k(modifier, pad), null, impl, 6, 8
                )
            } else {
                impl.W(-1957976553)
                // Only the pad bits (dirty and 0xe) are passed on to Loading.
                Loading(pad, impl, dirty and 0xe)
            }
            // The two q(false) calls close the W group opened at the top and the one opened in the
            // chosen branch before the early return.
            impl.q(false)
            impl.q(false)
            return
        }
        // On the normal path this closes the top W group, and everything below runs with info
        // known to be non-null.
        impl.q(false)
        val fill: FillElement = androidx.compose.foundation.layout.c_2.c
        val filled = androidx.compose.foundation.layout.a_2.k(fill, pad)
        val outer = 16f
        val padded = androidx.compose.foundation.layout.a_2.l(filled, outer)
        val start = c1.b_2.p0
        val gap = 12f
        val spacing = t0.l_2.g(gap)
        val column = t0.x_2.a(spacing, start, impl, 54)
        val columnHash = impl.P
        val columnLocals = impl.n()
        val columnModifier = c1.a_2.d(impl, padded)
        val factory = A1.k_2.b
        // Every layout node is opened in the same order: a0(), then m(factory) when impl.O is true
        // or j0() otherwise, then the measure policy, locals, hash step and modifier; a later
        // q(true) closes it after its children.
        impl.a0()
        if (impl.O) {
            impl.m(factory)
        } else {
            impl.j0()
        }
        val setMeasurePolicy = A1.k_2.f
        Q0.d_2.d0(setMeasurePolicy, impl, column)
        val setLocals = A1.k_2.e
        Q0.d_2.d0(setLocals, impl, columnLocals)
        val setHash = A1.k_2.g
        // HomeHelpers.initNode runs when impl.O is true or when the value from M() differs from
        // the hash P that was read before the node was opened.
        if (impl.O || impl.M() != columnHash) {
            HomeHelpers.initNode(columnHash, impl, columnHash, setHash)
        }
        val setModifier = A1.k_2.d
        Q0.d_2.d0(setModifier, impl, columnModifier)

        // 16:9 poster frame with rounded corners
        val frame = androidx.compose.foundation.layout.a_2.d(
            androidx.compose.foundation.layout.c_2.e(modifier, 1.0f),
            1.7777778f
        )
        val corner = 20f
        // The 16:9 frame gets a rounded shape with corner 20 from A0.h_2.b, plus a colour from
        // T3_2.n(impl).c, before the box places its children.
        val framed = androidx.compose.foundation.a_2.b(S0.f_2.m(frame, A0.h_2.b(corner)), T3_2.n(impl).c, j1.W_2.a)
        val box = t0.q_2.e(c1.b_2.g0, false)
        val boxHash = impl.P
        val boxLocals = impl.n()
        val boxModifier = c1.a_2.d(impl, framed)
        impl.a0()
        if (impl.O) {
            impl.m(factory)
        } else {
            impl.j0()
        }
        Q0.d_2.d0(setMeasurePolicy, impl, box)
        Q0.d_2.d0(setLocals, impl, boxLocals)
        if (impl.O || impl.M() != boxHash) {
            HomeHelpers.initNode(boxHash, impl, boxHash, setHash)
        }
        Q0.d_2.d0(setModifier, impl, boxModifier)
        val posterKey = info.posterKey
        impl.W(-955119704)
        // Without a posterKey the frame stays empty; a null posterB is replaced by "pub" before
        // MediaUrls.url builds the address, and the image uses fill to cover the frame.
        if (posterKey != null) {
            val posterB = info.posterB
            ComponentsKt.RemoteImage(
                MediaUrls.url(posterKey, posterB ?: "pub"), fill, null, true, null, null,
                impl, 3120, 52
            )
        }
        impl.q(false)
        // The status card reuses outer (16) for its glass shape and passes corner (20) and gap
        // (12) to a_2.m.
        val glassModifier = androidx.compose.foundation.layout.a_2.m(
            ComponentsKt.glass(modifier, A0.h_2.b(outer)), corner, gap
        )
        val statusColumn = t0.x_2.a(t0.l_2.c, start, impl, 48)
        val statusHash = impl.P
        val statusLocals = impl.n()
        val statusModifier = c1.a_2.d(impl, glassModifier)
        impl.a0()
        if (impl.O) {
            impl.m(factory)
        } else {
            impl.j0()
        }
        Q0.d_2.d0(setMeasurePolicy, impl, statusColumn)
        Q0.d_2.d0(setLocals, impl, statusLocals)
        if (impl.O || impl.M() != statusHash) {
            HomeHelpers.initNode(statusHash, impl, statusHash, setHash)
        }
        Q0.d_2.d0(setModifier, impl, statusModifier)
        // A cancelled state always wins. Otherwise the label switches once premiereNow(nowState)
        // reaches info.at: with at 1000, a now of 1000 gives Starting… and a now of 999 gives
        // Starts in.
        val status = if (info.state == "cancelled") "Cancelled"
        else if (premiereNow(nowState) >= info.at) "Starting\u2026" else "Starts in"
        val statusColor = j1.v_2.d
        g6.b(
            status, null, statusColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
            T3_2.q(impl).m, impl, 384, 0, 65530
        )
        impl.W(-1493749742)
        // The countdown shows only for a scheduled premiere that is still in the future, so
        // countdown always gets a positive difference; with at 5000 and now 2000 it gets 3000.
        if (info.state == "scheduled" && premiereNow(nowState) < info.at) {
            val remaining = countdown(info.at - premiereNow(nowState))
            // Tabular figures keep the countdown from jittering
            val digits = J1.K_2.b(
                T3_2.q(impl).c, 0L, 0L, null, null, null, "tnum", 0L, null, null, 0, 0L, null, null,
                16777151
            )
            g6.b(
                remaining, null, statusColor, 0L, null, O1.z_2.j0, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                digits, impl, 196992, 0, 65498
            )
        }
        // q(false) closes the countdown's W group, and the two q(true) calls close the status
        // column and then the poster box.
        impl.q(false)
        impl.q(true)
        impl.q(true)
        val title = info.title
        // When X5.q_2.t0 returns true for the title, Untitled is shown in its place.
        val shownTitle = if (X5.q_2.t0(title)) "Untitled" else title
        val titleStyle = T3_2.q(impl).f
        g6.b(
            shownTitle, null, 0L, 0L, null, O1.z_2.j0, null, 0L, null, null, 0L, 0, false, 0, 0, null,
            titleStyle, impl, 196608, 0, 65502
        )
        val author: UserProfile? = info.author
        impl.W(-90832716)
        val empty = Q0.l_2.a
        // The author row exists only when info.author is set, and a click on it pushes the profile
        // screen for author.uid.
        if (author != null) {
            val centerVertically = c1.b_2.m0
            impl.W(-955089262)
            val authorChanged = impl.i(author)
            var openProfile = impl.M()
            // The click lambda is rebuilt only when i(author) returns true or when M() returns the
            // sentinel Q0.l_2.a; otherwise the value from M() is cast back and reused. The
            // reminder, launch and preview lambdas below follow the same pattern.
            if (authorChanged || openProfile === empty) {
                val onAuthorClick: () -> Unit = { Nav.push(Screen.Profile(author.uid)) }
                openProfile = onAuthorClick
                impl.g0(openProfile)
            }
            val openProfileAction = openProfile as () -> Unit
            impl.q(false)
            val authorModifier = androidx.compose.foundation.a_2.f(modifier, false, null, null, openProfileAction, 7)
            val authorRow = t0.o0_2.b(t0.l_2.a, centerVertically, impl, 48)
            val authorHash = impl.P
            val authorLocals = impl.n()
            val authorRowModifier = c1.a_2.d(impl, authorModifier)
            impl.a0()
            if (impl.O) {
                impl.m(factory)
            } else {
                impl.j0()
            }
            Q0.d_2.d0(setMeasurePolicy, impl, authorRow)
            Q0.d_2.d0(setLocals, impl, authorLocals)
            if (impl.O || impl.M() != authorHash) {
                HomeHelpers.initNode(authorHash, impl, authorHash, setHash)
            }
            Q0.d_2.d0(setModifier, impl, authorRowModifier)
            ComponentsKt.Avatar_AFY4PWA(
                author.avatar, author.displayName, 32f, null, false, false, null, impl,
                384, 120
            )
            // An 8-unit spacer separates the 32-unit avatar from the username.
            t0.e_2.b(impl, androidx.compose.foundation.layout.c_2.s(modifier, 8f))
            g6.b(
                HomeHelpers.concatStrings("@", author.username), null, 0L, 0L, null, null, null, 0L, null,
                null, 0L, 0, false, 0, 0, null, null, impl, 0, 0, 131070
            )
            impl.q(true)
        }
        impl.q(false)
        // The date is formatted in the default locale with DateFormat.FULL for the date and SHORT
        // for the time. The duration suffix is added only when dur is above zero, so dur 0.0
        // yields the date alone.
        val schedule = A1.F_2.i(
            DateFormat.getDateTimeInstance(DateFormat.FULL, DateFormat.SHORT).format(info.at),
            if (info.dur > 0.0) HomeHelpers.concatStrings(" \u00b7 ", Fmt.dur(info.dur)) else ""
        )
        val scheduleStyle = T3_2.q(impl).k
        g6.b(
            schedule, null, T3_2.n(impl).s, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
            scheduleStyle, impl, 0, 0, 65530
        )
        impl.W(-90815173)
        // Signed-in viewers other than the author can set a reminder for a scheduled premiere
        if (info.premiere && info.state == "scheduled") {
            val uid = info.uid
            if (uid != Session.uid && Session.uid != null) {
                val reminded = info.reminded
                impl.W(-90811971)
                val remindedChanged = impl.h(reminded)
                var remindedState = impl.M()
                // Whenever h(reminded) returns true, a fresh state is built from info.reminded and
                // stored, and any earlier local toggle state is no longer used.
                if (remindedChanged || remindedState === empty) {
                    remindedState = Q0.d_2.R(info.reminded, Q0.S_2.h0)
                    impl.g0(remindedState)
                }
                val reminderState = remindedState as Q0.b0_2
                impl.q(false)
                val label = if (isReminded(reminderState)) "Reminder set" else "Remind me"
                impl.W(-90807936)
                // All four checks run on every pass because or does not short-circuit; a true
                // result from any of them rebuilds the toggle lambda.
                val toggleChanged = impl.g(reminderState) or impl.i(scope) or impl.g(id) or impl.i(context)
                var toggle = impl.M()
                if (toggleChanged || toggle === empty) {
                    val onToggle: () -> Unit = {
                        setReminded(reminderState, !isReminded(reminderState))
                        a6.x_2.v(
                            scope, null, null,
                            `U2VideoListsKt$PremiereScreen$4$1$4$1$1`(id, reminderState, context, null), 3
                        )
                    }
                    toggle = onToggle
                    impl.g0(toggle)
                }
                val toggleAction = toggle as () -> Unit
                impl.q(false)
                // isReminded chooses both the icon, H.p_2.o() or C5.n_2.s(), and the selected flag
                // of the pill.
                ComponentsKt.PillButton_0vH8DBg(
                    label, toggleAction, null,
                    if (isReminded(reminderState)) H.p_2.o() else C5.n_2.s(),
                    false, isReminded(reminderState), 0.0f, false, impl, 0, 212
                )
            }
        }
        impl.q(false)
        impl.W(-90796230)
        if (info.premiere) {
            // The waiting count is shown for every premiere, whatever its state and whoever the
            // viewer is.
            val waiting = s.A_2.e(info.reminders, " waiting")
            val waitingStyle = T3_2.q(impl).n
            g6.b(
                waiting, null, T3_2.n(impl).s, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                waitingStyle, impl, 0, 0, 65530
            )
        }
        impl.q(false)
        impl.W(-90790899)
        // The author can launch a scheduled premiere early or preview its post
        if (info.uid == Session.uid && info.state == "scheduled") {
            val actionRow = t0.o0_2.b(t0.l_2.g(8f), c1.b_2.l0, impl, 6)
            val actionHash = impl.P
            val actionLocals = impl.n()
            val actionModifier = c1.a_2.d(impl, modifier)
            impl.a0()
            if (impl.O) {
                impl.m(factory)
            } else {
                impl.j0()
            }
            Q0.d_2.d0(setMeasurePolicy, impl, actionRow)
            Q0.d_2.d0(setLocals, impl, actionLocals)
            if (impl.O || impl.M() != actionHash) {
                HomeHelpers.initNode(actionHash, impl, actionHash, setHash)
            }
            Q0.d_2.d0(setModifier, impl, actionModifier)
            impl.W(-955045701)
            val launchChanged = impl.i(scope) or impl.g(id) or impl.i(context)
            var launchNow = impl.M()
            if (launchChanged || launchNow === empty) {
                val onLaunch: () -> Unit = {
                    a6.x_2.v(
                        scope, null, null,
                        `U2VideoListsKt$PremiereScreen$4$1$5$1$1$1`(id, reloadState, context, null), 3
                    )
                }
                launchNow = onLaunch
                impl.g0(launchNow)
            }
            val launchAction = launchNow as () -> Unit
            impl.q(false)
            // Launch now and Preview share this 40-unit height.
            val buttonHeight = 40f
            ComponentsKt.PillButton_0vH8DBg(
                "Launch now", launchAction, null, null, false, true, buttonHeight, false, impl,
                1769478, 156
            )
            val post: Post? = info.post
            impl.W(-955039299)
            // Preview appears only when info.post is set, and its lambda calls openPost with the
            // captured post.
            if (post != null) {
                impl.W(-1493683689)
                val postChanged = impl.i(post)
                var preview = impl.M()
                if (postChanged || preview === empty) {
                    val onPreview: () -> Unit = { openPost(post) }
                    preview = onPreview
                    impl.g0(preview)
                }
                val previewAction = preview as () -> Unit
                impl.q(false)
                ComponentsKt.PillButton_0vH8DBg(
                    "Preview", previewAction, null, null, false, false, buttonHeight, true, impl,
                    14155782, 60
                )
            }
            // q(false) closes the preview W group, and q(true) closes the action row.
            impl.q(false)
            impl.q(true)
        }
        // The last pair closes the reminder-free W group opened before the action row and then the
        // outer column.
        impl.q(false)
        impl.q(true)
    }

    companion object {
        @JvmStatic
        internal fun isReminded(state: Q0.b0_2): Boolean = state.value as Boolean

        @JvmStatic
        internal fun setReminded(state: Q0.b0_2, reminded: Boolean) {
            state.value = reminded
        }
    }
}
