/*
 * Renders a Compose screen that scans a post, comment or user target for groups of accounts that
 * look like one person, then lets the user remove their engagement after confirming in a dialog.
 * invoke builds the screen state from arg: the kind and target strings, the report, a busy flag,
 * the picked account ids, a dialog flag and an error. These values are cached through the composer
 * so they survive recomposition. The Scan button leads into scan in the companion, which runs
 * EngageApi.alts on the remembered coroutine scope and writes report, picked and busy back. The UI
 * then redraws the report, the group cards and the remove button from those states.
 */
package com.dranevia.social.ui.engage

import M0.K3_2
import M0.N6
import M0.O6
import M0.g6
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import android.content.Context
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import com.dranevia.social.data.friendly
import com.dranevia.social.ui.common.Card
import com.dranevia.social.ui.common.EmptyState
import com.dranevia.social.ui.common.PillButton
import com.dranevia.social.ui.common.toast
import com.dranevia.social.ui.home.HomeHelpers
import com.dranevia.social.ui.overlays.AlertDialog

/**
 * arg is the only constructor input; both the kind and target states are derived from it, and each
 * is rebuilt when arg changes.
 */
internal class EngageAltsScreenLambda(private val arg: String) : (t0.j0_2, Q0.m_2, Int) -> Unit {
    override fun invoke(pad: t0.j0_2, composer: Q0.m_2, changed: Int) {
        val impl = composer as Q0.q_2
        // Only when the low bits (changed and 6) are zero does the code ask impl.g(pad) and add 4
        // or 2. For example, changed = 0 with g false gives bits = 2, while changed = 18 keeps 18
        // unchanged.
        val bits = if ((changed and 6) == 0) changed or (if (impl.g(pad)) 4 else 2) else changed
        // Only a bits value whose masked form is exactly 18 (for example 18 itself, since 18 and
        // 0x13 = 18) can take the early exit, and then only if impl.D() is true. Any other value,
        // such as 2, always draws the full body.
        if ((bits and 0x13) == 18) {
            if (impl.D()) {
                impl.Q()
                return
            }
        }
        val context = impl.l(AndroidCompositionLocals_androidKt.b) as Context
        var slot = impl.M()
        val empty = Q0.l_2.a
        // The coroutine scope is created once, when the slot still holds the empty sentinel. Later
        // passes reuse the stored holder, so scan always launches into the same scope for this
        // screen.
        val scope = ((if (slot === empty) HomeHelpers.rememberWrapper(Q0.d_2.C(impl), impl) else slot) as Q0.x_2).s
        val emptyKeys = arrayOfNulls<Any>(0)
        impl.W(-304257052)
        val keyChanged = impl.g(arg)
        val id = arg
        slot = impl.M()
        // The initializer for kind is rebuilt only when arg changed or nothing is stored yet.
        // Otherwise the cached StringThunkRouter with code 3 is reused.
        if (keyChanged || slot === empty) {
        slot = StringThunkRouter(id, 3)
        impl.g0(slot)
        }
        val kindAction = slot as () -> Unit
        impl.q(false)
        val kind = R4.c_2.L(emptyKeys, null, null, kindAction, impl, 0, 6) as Q0.b0_2<String>
        val emptyKeys1 = arrayOfNulls<Any>(0)
        impl.W(-304253684)
        val keyChanged2 = impl.g(arg)
        val id2 = arg
        slot = impl.M()
        // Same caching rule as for kind, but with code 4, so target is re-derived from arg
        // independently of kind.
        if (keyChanged2 || slot === empty) {
        slot = StringThunkRouter(id2, 4)
        impl.g0(slot)
        }
        val targetAction = slot as () -> Unit
        impl.q(false)
        val target = R4.c_2.L(emptyKeys1, null, null, targetAction, impl, 0, 6) as Q0.b0_2<String>
        impl.W(-304251574)
        slot = impl.M()
        val nullState = Q0.S_2.h0
        // report starts as null; null means no scan has completed yet, and the whole results
        // section below is skipped.
        if (slot === empty) {
        slot = Q0.d_2.R(null, nullState)
        impl.g0(slot)
        }
        val report = slot as Q0.b0_2<AltReport?>
        var busySlot = Q2.b_2.j(impl, false, -304249601)
        if (busySlot === empty) {
        busySlot = Q0.d_2.R(false, nullState)
        impl.g0(busySlot)
        }
        val busy = busySlot as Q0.b0_2<Boolean>
        val pickedSlot = Q2.b_2.j(impl, false, -304247930)
        // picked holds the account ids that the remove button acts on. scan refills it, and
        // AltGroupCard receives it together with each group.
        val picked = (if (pickedSlot === empty) A1.F_2.e(impl) else pickedSlot) as a1.u_2<String>
        var dialogSlot = Q2.b_2.j(impl, false, -304245985)
        if (dialogSlot === empty) {
        dialogSlot = Q0.d_2.R(false, nullState)
        impl.g0(dialogSlot)
        }
        val dialog = dialogSlot as Q0.b0_2<Boolean>
        var errorSlot = Q2.b_2.j(impl, false, -304244185)
        if (errorSlot === empty) {
        errorSlot = Q0.d_2.R(null, nullState)
        impl.g0(errorSlot)
        }
        val error = errorSlot as Q0.b0_2<String?>
        impl.q(false)
        val fillWidth = c1.n_2.b
    val modifier = R4.i_2.G(androidx.compose.foundation.layout.a_2.k(androidx.compose.foundation.layout.c_2.c, pad), R4.i_2.z(impl))
    val columnPolicy = t0.x_2.a(t0.l_2.c, c1.b_2.o0, impl, 0)
    val density = impl.P
    val scopeState = impl.n()
    val modifier1 = c1.a_2.d(impl, modifier)
    A1.l_2.a.javaClass
    val setter = A1.k_2.b
    impl.a0()
    if (impl.O) {
    impl.m(setter)
    } else {
    impl.j0()
    }
    Q0.d_2.d0(A1.k_2.f, impl, columnPolicy)
    Q0.d_2.d0(A1.k_2.e, impl, scopeState)
    // The node setup step runs on the first pass or whenever the stored value differs from the
    // current density. The row and the remove row repeat this same check.
    if (impl.O || impl.M() != density) {
    HomeHelpers.initNode(density, impl, density, A1.k_2.g)
    }
    Q0.d_2.d0(A1.k_2.d, impl, modifier1)
    ChipLine(Y0.f_2.b(-20629340, ChipLineContent(kind, report), impl), impl, 6)
    val targetText = targetValue(target)
    impl.W(512306410)
    val keyChanged3 = impl.g(target)
    var changeSlot = impl.M()
    if (keyChanged3 || changeSlot === empty) {
    changeSlot = StringActionDispatcher(8, target)
    impl.g0(changeSlot)
    }
    val onTargetChange = changeSlot as (String) -> Unit
    impl.q(false)
    // The placeholder follows the kind: "@username" when kind is exactly "user", and the post or
    // comment text for every other kind, including the default "post".
    Field(targetText, onTargetChange, if (kindValue(kind) == "user") "@username" else "Post / comment id or share link", false, false, null, impl, 0, 56)
    val gap = 16f
    val gapSmall = 4f
    val rowModifier = androidx.compose.foundation.layout.a_2.m(fillWidth, gap, gapSmall)
    val rowPolicy = t0.o0_2.b(t0.l_2.a, c1.b_2.l0, impl, 0)
    val density2 = impl.P
    val scopeState2 = impl.n()
    val rowModifier2 = c1.a_2.d(impl, rowModifier)
    impl.a0()
    if (impl.O) {
    impl.m(setter)
    } else {
    impl.j0()
    }
    Q0.d_2.d0(A1.k_2.f, impl, rowPolicy)
    Q0.d_2.d0(A1.k_2.e, impl, scopeState2)
    if (impl.O || impl.M() != density2) {
    HomeHelpers.initNode(density2, impl, density2, A1.k_2.g)
    }
    Q0.d_2.d0(A1.k_2.d, impl, rowModifier2)
    impl.W(-1253590299)
    // The scan action is rebuilt only when kind, target, scope or context changed. busy, picked
    // and report are passed in but are not part of this key check.
    val changedAny = impl.g(kind) or impl.g(target) or impl.i(scope) or impl.i(context)
    var scanSlot = impl.M()
    if (changedAny || scanSlot === empty) {
    scanSlot = EngageDialogLambda(scope, kind, target, busy, picked, report, context)
    impl.g0(scanSlot)
    }
    val onScan = scanSlot as () -> Unit
    impl.q(false)
    // Scan is enabled only while no scan is running and the target text does not satisfy
    // X5.q_2.t0. The same check in scan returns early, so the button and scan agree.
    PillButton("Scan", onScan, null, m4.s_2.n(), !busyValue(busy) && !X5.q_2.t0(targetValue(target)), false, 0.0f, false, impl, 6, 228)
    impl.q(true)
    // The W call and the q(false) call sit outside the if, so the same pair of calls runs whether
    // or not busy is true.
    impl.W(512314994)
    if (busyValue(busy)) {
    K3_2.d(androidx.compose.foundation.layout.a_2.n(androidx.compose.foundation.layout.c_2.e(fillWidth, 1.0f), gap, 0.0f, 2), 0L, 0L, 0, 0.0f, impl, 6)
    }
    impl.q(false)
    val errorText = errorValue(error)
    impl.W(512318860)
    // The error card appears only for a non-null message. It receives the error state and the
    // other states, so its content can read or change them.
    if (errorText != null) {
    val cardModifier = androidx.compose.foundation.layout.a_2.m(androidx.compose.foundation.layout.c_2.e(fillWidth, 1.0f), gap, gapSmall)
    val cardBody = AltsCardContent(scope, errorText, context, kind, target, error, busy, picked, report)
    Card(cardModifier, null, 0L, Y0.f_2.b(-1620711921, cardBody, impl), impl, 3078, 6)
    }
    impl.q(false)
    val alt = reportValue(report)
    impl.W(512339415)
    if (alt != null) {
    val label = alt.label
    val gapMedium = 6f
    g6.b(label, androidx.compose.foundation.layout.a_2.m(fillWidth, 20f, gapMedium), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, (impl.l(O6.a) as N6).i, impl, 48, 0, 65532)
    // Builds text such as "Checked 12 accounts. " followed by the report's note, with the count
    // taken straight from alt.checked.
    Note("Checked " + alt.checked + " accounts. " + alt.note, impl, 0)
    impl.W(512344252)
    // An empty groups list shows the "Looks clean" state. The remove row below requires a
    // non-empty list, so exactly one of the two is drawn.
    if (alt.groups.isEmpty()) {
    EmptyState("Looks clean", "No accounts here look like the same person.", null, null, impl, 54, 12)
    }
    impl.q(false)
    impl.W(512349503)
    var index = 0
    val iterator = alt.groups.iterator()
    while (iterator.hasNext()) {
        val group = iterator.next()
        // index is zero-based and is handed to AltGroupCard alongside the group and the picked
        // set.
        val next = index + 1
        if (index < 0) {
            C5.n_2.J()
            throw NullPointerException()
        }
        Card(androidx.compose.foundation.layout.a_2.m(androidx.compose.foundation.layout.c_2.e(fillWidth, 1.0f), gap, gapMedium), null, 0L, Y0.f_2.b(3990942, AltGroupCard(group, index, picked), impl), impl, 3078, 6)
        index = next
    }
    impl.q(false)
    if (alt.groups.isNotEmpty()) {
    val removeModifier = androidx.compose.foundation.layout.a_2.l(fillWidth, gap)
    val removePolicy = t0.o0_2.b(t0.l_2.a, c1.b_2.l0, impl, 0)
    val density3 = impl.P
    val scopeState3 = impl.n()
    val removeModifier2 = c1.a_2.d(impl, removeModifier)
    A1.l_2.a.javaClass
    impl.a0()
    if (impl.O) {
    impl.m(setter)
    } else {
    impl.j0()
    }
    Q0.d_2.d0(A1.k_2.f, impl, removePolicy)
    Q0.d_2.d0(A1.k_2.e, impl, scopeState3)
    if (impl.O || impl.M() != density3) {
    HomeHelpers.initNode(density3, impl, density3, A1.k_2.g)
    }
    Q0.d_2.d0(A1.k_2.d, impl, removeModifier2)
    // Pluralises on picked.size: 1 gives "Remove engagement from 1 account", and 0 or 3 give
    // "accounts".
    val removeLabel = "Remove engagement from " + picked.size + " account" + (if (picked.size == 1) "" else "s")
    impl.W(-1253498259)
    var removeSlot = impl.M()
    // The remove action is stored once with no key, so the same OwnerRefThunk bound to dialog is
    // reused on every pass.
    if (removeSlot === empty) {
    removeSlot = OwnerRefThunk(6, dialog)
    impl.g0(removeSlot)
    }
    val removeAction = removeSlot as () -> Unit
    impl.q(false)
    // Remove needs at least one picked id and no scan in progress, so the list cannot be acted on
    // while scan is rewriting it.
    val removeEnabled = !picked.isEmpty() && !busyValue(busy)
    PillButton(removeLabel, removeAction, null, null, removeEnabled, false, 0.0f, false, impl, 48, 236)
    impl.q(true)
    }
    }
    impl.q(false)
    impl.q(true)
    // The dialog is composed only while the dialog flag is true. Its confirm content gets every
    // state, so the confirm step can update busy, picked, error and report.
    if (dialogShown(dialog)) {
    impl.W(-304120528)
    var dismissSlot = impl.M()
    if (dismissSlot === empty) {
    dismissSlot = OwnerRefThunk(7, dialog)
    impl.g0(dismissSlot)
    }
    val dismissAction = dismissSlot as () -> Unit
    impl.q(false)
    AlertDialog(dismissAction, Y0.f_2.b(-1221957196, AltsConfirmDialog(scope, kind, target, context, dialog, busy, picked, error, report), impl), null, Y0.f_2.b(1149759670, DismissAction(dialog), impl), null, `ComposableSingletons$EngageOwnerKt`.`lambda-7`, Y0.f_2.b(-1735115975, DialogBody(kind), impl), null, 0L, 0L, 0L, 0L, 0.0f, null, impl, 1772598, 0, 16276)
    }
    }

    companion object {
        private fun reportValue(state: Q0.b0_2<AltReport?>): AltReport? = state.value

        internal fun setReportValue(state: Q0.b0_2<AltReport?>, report: AltReport?) {
            state.value = report
        }

        private fun busyValue(state: Q0.b0_2<Boolean>): Boolean = state.value

        internal fun setBusyValue(state: Q0.b0_2<Boolean>, value: Boolean) {
            state.value = value
        }

        private fun dialogShown(state: Q0.b0_2<Boolean>): Boolean = state.value

        internal fun setDialogValue(state: Q0.b0_2<Boolean>, value: Boolean) {
            state.value = value
        }

        private fun errorValue(state: Q0.b0_2<String?>): String? = state.value

        internal fun setErrorValue(state: Q0.b0_2<String?>, value: String?) {
            state.value = value
        }

        internal fun targetValue(state: Q0.b0_2<String>): String = state.value

        private fun setTargetValue(state: Q0.b0_2<String>, value: String) {
            state.value = value
        }

        internal fun kindValue(state: Q0.b0_2<String>): String = state.value

        internal fun setKindValue(state: Q0.b0_2<String>, value: String) {
            state.value = value
        }

        fun onTextChanged(state: Q0.b0_2<String>, text: String) {
            setTargetValue(state, text)
        }

        fun onScanClick(scope: f6.c_2, kind: Q0.b0_2<String>, target: Q0.b0_2<String>, busy: Q0.b0_2<Boolean>, picked: a1.u_2<String>, report: Q0.b0_2<AltReport?>, context: Context) {
            scan(scope, kind, target, busy, picked, report, context)
        }

        fun createKindState(value: String): Q0.b0_2<String> {
            // The kind falls back to "post" in two ways: "post" is passed as the default to N0,
            // and it is used again when X5.q_2.t0 accepts the prefix.
            val prefix = X5.q_2.N0(value, ':', "post")
            return Q0.d_2.R(if (!X5.q_2.t0(prefix)) prefix else "post", Q0.S_2.h0)
        }

        fun hideDialog(dialog: Q0.b0_2<Boolean>) {
            setDialogValue(dialog, false)
        }

        fun createTargetState(value: String): Q0.b0_2<String> {
            // The target is taken from arg with ':' as the separator and an empty string as the
            // fallback, so a bare arg can give an empty target that keeps Scan disabled.
            return Q0.d_2.R(X5.q_2.J0(value, ':', ""), Q0.S_2.h0)
        }

        fun showDialog(dialog: Q0.b0_2<Boolean>) {
            setDialogValue(dialog, true)
        }

        // Looks up likely alternate accounts for the target and preselects the suggested removals.
        fun scan(scope: CoroutineScope, kind: Q0.b0_2<String>, target: Q0.b0_2<String>, busy: Q0.b0_2<Boolean>, picked: a1.u_2<String>, report: Q0.b0_2<AltReport?>, context: Context) {
            // The request id comes from engageTarget on the current kind and target. If X5.q_2.t0
            // accepts it, the method returns before busy is set, so no request is sent and the
            // flag stays false.
            val targetId = engageTarget(kindValue(kind), targetValue(target))
            if (X5.q_2.t0(targetId)) return
            setBusyValue(busy, true)
            scope.launch {
                // runCatching catches any Throwable from EngageApi.alts, so a failure never skips
                // the setBusyValue(false) at the end of the launch.
                val result = runCatching { EngageApi.alts(kindValue(kind), targetId)
                }
                // On success the report is replaced and picked is cleared before refilling, so ids
                // from an earlier scan never linger.
                result.onSuccess { fresh ->
                    setReportValue(report, fresh)
                    picked.clear()
                    val groups = fresh.groups
                    val list = ArrayList<String>()
                    // Every group's remove list is concatenated in order. For example, groups with
                    // remove [a, b] and [c] give [a, b, c], which is passed through C5.m_2.Y
                    // before being added to picked.
                    for (group in groups) {
                        list.addAll(group.remove)
                    }
                    picked.addAll(C5.m_2.Y(list))
                }
                // A failure leaves the previous report and picked set untouched and only shows a
                // toast with the friendly message.
                result.exceptionOrNull()?.let { failure ->
                    toast(context, friendly(failure))
                }
                setBusyValue(busy, false)
            }
        }
    }
}
