/*
 * Builds the body of the sentinel settings dialog in a single pass of invoke: one column holding
 * an action choice row, a mode choice row, six numeric fields, a capped free-text field, an
 * optional note, a two-field simulation row, a test button and an optional result line. Every
 * value shown is read from one of the constructor's Q0.b0_2 holders through a U6EmergencyKt
 * reader. Every edit is written back through the matching setter, so those holders are the only
 * state shared between the dialog and its callbacks. The test button hands a
 * SentinelSimulationTask, built from the two simulation holders and resultState, to a6.x_2.v
 * together with scope. Throughout, each W call is matched by a later q(false), and each a0 node
 * sequence is matched by a later q(true), in nested order.
 */
package com.dranevia.social.ui.engage

import M0.N6
import M0.O6
import M0.T3_2
import M0.g6
import M0.w3_2
import M0.z0_2
import com.dranevia.social.ui.home.CompositionHelpers

/**
 * Content of the sentinel settings dialog: the automatic action, the trigger mode,
 * the numeric thresholds and a dry-run test with a simulated spike.
 */
internal class SentinelSettingsDialogContent(
    private val scope: a6.v_2,
    private val actionState: Q0.b0_2,
    private val modeState: Q0.b0_2,
    private val restoreState: Q0.b0_2,
    private val multState: Q0.b0_2,
    private val floorState: Q0.b0_2,
    private val sustainState: Q0.b0_2,
    private val suState: Q0.b0_2,
    private val ipState: Q0.b0_2,
    private val botState: Q0.b0_2,
    private val lowNoteState: Q0.b0_2,
    private val simReqState: Q0.b0_2,
    private val simSuState: Q0.b0_2,
    private val resultState: Q0.b0_2,
) : (Q0.m_2, Int) -> Unit {

    /**
     * Nothing is emitted only when the low two bits of changed equal 2 and D() on the composer
     * returns true; in that case Q() is called and the method returns. For example, changed = 2 or
     * 6 can take that path, while changed = 0 or 3 always falls through and rebuilds every field
     * below.
     */
    override fun invoke(composer: Q0.m_2, changed: Int) {
        if ((changed and 3) == 2) {
            val skippingComposer = composer as Q0.q_2
            if (skippingComposer.D()) {
                skippingComposer.Q()
                return
            }
        }
        // The plain base modifier is reused for the rows and texts below, while only the column
        // gets the horizontalScrollFree variant.
        val modifier = c1.n_2.b
        val scrollModifier = U6EmergencyKt.horizontalScrollFree(modifier)
        val columnPolicy = t0.x_2.a(t0.l_2.c, c1.b_2.o0, composer, 0)
        val composerImpl = composer as Q0.q_2
        // The hash is captured before a0 so that the check after the node is opened compares
        // against the value from before this column was started.
        val columnHash = composerImpl.P
        val columnLocals = composerImpl.n()
        val columnModifier = c1.a_2.d(composer, scrollModifier)
        val nodeFactory = A1.k_2.b
        // When O is true the column node is created from nodeFactory, otherwise j0 is called
        // instead; every row below repeats this same branch with the same nodeFactory.
        composerImpl.a0()
        if (composerImpl.O) {
            composerImpl.m(nodeFactory)
        } else {
            composerImpl.j0()
        }
        val setMeasurePolicy = A1.k_2.f
        Q0.d_2.d0(setMeasurePolicy, composer, columnPolicy)
        val setLocals = A1.k_2.e
        Q0.d_2.d0(setLocals, composer, columnLocals)
        val setHash = A1.k_2.g
        // applyCompoundKeyHash runs only when O is true or M() no longer returns the hash captured
        // earlier, so an unchanged node skips the update.
        if (composerImpl.O || composerImpl.M() != columnHash) {
            CompositionHelpers.applyCompoundKeyHash(columnHash, composerImpl, columnHash, setHash)
        }
        val setModifier = A1.k_2.d
        Q0.d_2.d0(setModifier, composer, columnModifier)
        val typographyLocal = O6.a
        g6.b(
            "Automatic action when a spike is sustained (only when auto-shutdown is ON)", null, 0L, 0L, null, null,
            null, 0L, null, null, 0L, 0, false, 0, 0, null, (composerImpl.l(typographyLocal) as N6).n, composer, 6, 0,
            65534
        )

        // Action choice row
        val spacing = 6f
        // The 6f spacing is shared by the action row, the mode row, the top padding of the
        // free-text field and the note's padding; only the simulation row uses 8f.
        val actionArrangement = t0.l_2.g(spacing)
        val centerVertically = c1.b_2.l0
        val actionRowPolicy = t0.o0_2.b(actionArrangement, centerVertically, composer, 6)
        val actionRowHash = composerImpl.P
        val actionRowLocals = composerImpl.n()
        val actionRowModifier = c1.a_2.d(composer, modifier)
        composerImpl.a0()
        if (composerImpl.O) {
            composerImpl.m(nodeFactory)
        } else {
            composerImpl.j0()
        }
        Q0.d_2.d0(setMeasurePolicy, composer, actionRowPolicy)
        Q0.d_2.d0(setLocals, composer, actionRowLocals)
        if (composerImpl.O || composerImpl.M() != actionRowHash) {
            CompositionHelpers.applyCompoundKeyHash(actionRowHash, composerImpl, actionRowHash, setHash)
        }
        Q0.d_2.d0(setModifier, composer, actionRowModifier)
        // Selection is a plain string comparison, so if readAction returns any value other than
        // the two literals used here, both choices render unselected.
        val lockdownSelected = U6EmergencyKt.readAction(actionState) == "lockdown"
        composerImpl.W(290736266)
        // The lambda is built only when M() hands back the Q0.l_2.a value kept in empty; it is
        // then passed to g0, so later passes get the stored lambda back from M() instead of a new
        // one. No key is checked because it captures only actionState, which is fixed for this
        // instance.
        var onLockdown = composerImpl.M()
        val empty = Q0.l_2.a
        if (onLockdown === empty) {
            onLockdown = { U6EmergencyKt.setAction(actionState, "lockdown") }
            composerImpl.g0(onLockdown)
        }
        composerImpl.q(false)
        val singletons = `ComposableSingletons$U6EmergencyKt`.INSTANCE
        M0.p0_2.a(
            lockdownSelected, onLockdown as () -> Unit, singletons.`getLambda_18$app_release`(), null, false, null,
            null, null, null, null, null, null, composer, 432, 0
        )
        val shutdownSelected = U6EmergencyKt.readAction(actionState) == "shutdown"
        composerImpl.W(290738858)
        var onShutdown = composerImpl.M()
        if (onShutdown === empty) {
            onShutdown = { U6EmergencyKt.setAction(actionState, "shutdown") }
            composerImpl.g0(onShutdown)
        }
        composerImpl.q(false)
        M0.p0_2.a(
            shutdownSelected, onShutdown as () -> Unit, singletons.`getLambda_19$app_release`(), null, false, null,
            null, null, null, null, null, null, composer, 432, 0
        )
        // Pairs with the a0 call that opened the action row, so the mode row after it is emitted
        // as a sibling inside the column rather than inside the action row.
        composerImpl.q(true)

        // Trigger mode row
        val modeArrangement = t0.l_2.g(spacing)
        // Of the four float padding arguments only the second is non-zero (4f), which separates
        // the mode row from the action row above.
        val modeRowPadding = androidx.compose.foundation.layout.a_2.p(modifier, 0f, 4f, 0f, 0f, 13)
        val modeRowPolicy = t0.o0_2.b(modeArrangement, centerVertically, composer, 6)
        val modeRowHash = composerImpl.P
        val modeRowLocals = composerImpl.n()
        val modeRowModifier = c1.a_2.d(composer, modeRowPadding)
        composerImpl.a0()
        if (composerImpl.O) {
            composerImpl.m(nodeFactory)
        } else {
            composerImpl.j0()
        }
        Q0.d_2.d0(setMeasurePolicy, composer, modeRowPolicy)
        Q0.d_2.d0(setLocals, composer, modeRowLocals)
        if (composerImpl.O || composerImpl.M() != modeRowHash) {
            CompositionHelpers.applyCompoundKeyHash(modeRowHash, composerImpl, modeRowHash, setHash)
        }
        Q0.d_2.d0(setModifier, composer, modeRowModifier)
        // The mode row follows the action row's pattern exactly, with readMode and setMode and the
        // literals "either" and "both" taking the place of the action strings.
        val eitherSelected = U6EmergencyKt.readMode(modeState) == "either"
        composerImpl.W(290746342)
        var onEither = composerImpl.M()
        if (onEither === empty) {
            onEither = { U6EmergencyKt.setMode(modeState, "either") }
            composerImpl.g0(onEither)
        }
        composerImpl.q(false)
        M0.p0_2.a(
            eitherSelected, onEither as () -> Unit, singletons.`getLambda_20$app_release`(), null, false, null,
            null, null, null, null, null, null, composer, 432, 0
        )
        val bothSelected = U6EmergencyKt.readMode(modeState) == "both"
        composerImpl.W(290748964)
        var onBoth = composerImpl.M()
        if (onBoth === empty) {
            onBoth = { U6EmergencyKt.setMode(modeState, "both") }
            composerImpl.g0(onBoth)
        }
        composerImpl.q(false)
        M0.p0_2.a(
            bothSelected, onBoth as () -> Unit, singletons.`getLambda_21$app_release`(), null, false, null,
            null, null, null, null, null, null, composer, 432, 0
        )
        composerImpl.q(true)

        // Numeric thresholds
        val restore = U6EmergencyKt.readRestore(restoreState)
        composerImpl.W(-1138984876)
        var onRestore = composerImpl.M()
        if (onRestore === empty) {
            // The raw text is not stored directly: it goes to numericInput along with a callback
            // that calls setRestore, so whether restoreState changes for a given keystroke depends
            // on numericInput. The five fields that follow are built the same way, each with its
            // own holder and setter.
            onRestore = { text: String ->
                U6EmergencyKt.numericInput(text) { value: String -> U6EmergencyKt.setRestore(restoreState, value) }
            }
            composerImpl.g0(onRestore)
        }
        composerImpl.q(false)
        // NumField receives the value read from restoreState on this pass, so a rejected keystroke
        // leaves the field showing the previous stored value.
        U6EmergencyKt.NumField(
            "Auto-restore after (minutes, 0 = I lift it)", restore, onRestore as (String) -> Unit, composer, 390
        )
        val mult = U6EmergencyKt.readMult(multState)
        composerImpl.W(-1138981935)
        var onMult = composerImpl.M()
        if (onMult === empty) {
            onMult = { text: String ->
                U6EmergencyKt.numericInput(text) { value: String -> U6EmergencyKt.setMult(multState, value) }
            }
            composerImpl.g0(onMult)
        }
        composerImpl.q(false)
        U6EmergencyKt.NumField("Traffic: times the usual", mult, onMult as (String) -> Unit, composer, 390)
        val floor = U6EmergencyKt.readFloor(floorState)
        composerImpl.W(-1138978862)
        var onFloor = composerImpl.M()
        if (onFloor === empty) {
            onFloor = { text: String ->
                U6EmergencyKt.numericInput(text) { value: String -> U6EmergencyKt.setFloor(floorState, value) }
            }
            composerImpl.g0(onFloor)
        }
        composerImpl.q(false)
        U6EmergencyKt.NumField("Traffic: at least requests/min", floor, onFloor as (String) -> Unit, composer, 390)
        val sustain = U6EmergencyKt.readSustain(sustainState)
        composerImpl.W(-1138975788)
        var onSustain = composerImpl.M()
        if (onSustain === empty) {
            onSustain = { text: String ->
                U6EmergencyKt.numericInput(text) { value: String -> U6EmergencyKt.setSustain(sustainState, value) }
            }
            composerImpl.g0(onSustain)
        }
        composerImpl.q(false)
        U6EmergencyKt.NumField("Traffic must last (minutes)", sustain, onSustain as (String) -> Unit, composer, 390)
        val su = U6EmergencyKt.readSu(suState)
        composerImpl.W(-1138972945)
        var onSu = composerImpl.M()
        if (onSu === empty) {
            onSu = { text: String ->
                U6EmergencyKt.numericInput(text) { value: String -> U6EmergencyKt.setSu(suState, value) }
            }
            composerImpl.g0(onSu)
        }
        composerImpl.q(false)
        U6EmergencyKt.NumField("Sign-ups in 5 min (all)", su, onSu as (String) -> Unit, composer, 390)
        val ip = U6EmergencyKt.readIp(ipState)
        composerImpl.W(-1138970001)
        var onIp = composerImpl.M()
        if (onIp === empty) {
            onIp = { text: String ->
                U6EmergencyKt.numericInput(text) { value: String -> U6EmergencyKt.setIp(ipState, value) }
            }
            composerImpl.g0(onIp)
        }
        composerImpl.q(false)
        U6EmergencyKt.NumField("Sign-ups in 5 min (one network)", ip, onIp as (String) -> Unit, composer, 390)

        // Free-text field, limited to 40 characters
        val bot = U6EmergencyKt.readBotText(botState)
        // The field width comes from c_2.e with 1f, and the top padding comes from the shared
        // spacing.
        val botModifier = androidx.compose.foundation.layout.a_2.p(
            androidx.compose.foundation.layout.c_2.e(modifier, 1f), 0f, spacing, 0f, 0f, 13
        )
        composerImpl.W(-1138967863)
        var onBot = composerImpl.M()
        if (onBot === empty) {
            // Each keystroke is passed through X5.q_2.Q0 with 40 before setBot, so botState
            // receives the processed text rather than the raw input.
            onBot = { text: String -> U6EmergencyKt.setBot(botState, X5.q_2.Q0(40, text)) }
            composerImpl.g0(onBot)
        }
        composerImpl.q(false)
        w3_2.b(
            bot, onBot as (String) -> Unit, botModifier, false, false, null, singletons.`getLambda_22$app_release`(),
            null, null, null, null, null, null, false, null, null, null, true, 0, 0, null, null, null, composer,
            1573296, 12582912, 0, 8257464
        )
        val lowNote = U6EmergencyKt.readLowNote(lowNoteState)
        // W and q(false) enclose the null check on both paths, so the same calls run whether or
        // not a note is shown.
        composerImpl.W(-1138962142)
        if (lowNote != null) {
            // The note's color is read from the w field of the value that l returns for M0.B0_2.a,
            // and its style is the l field of the typography value, not the n field used by the
            // headers.
            val noteColor = (composerImpl.l(M0.B0_2.a) as z0_2).w
            val noteStyle = (composerImpl.l(typographyLocal) as N6).l
            g6.b(
                lowNote, androidx.compose.foundation.layout.a_2.p(modifier, 0f, spacing, 0f, 0f, 13), noteColor, 0L,
                null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, noteStyle, composer, 48, 0, 65528
            )
        }
        composerImpl.q(false)

        // Dry-run test with a simulated spike
        val testHeaderStyle = (composerImpl.l(typographyLocal) as N6).n
        g6.b(
            "Test with a simulated spike (dry run, nothing changes)",
            androidx.compose.foundation.layout.a_2.p(modifier, 0f, 10f, 0f, 0f, 13), 0L, 0L, null, null, null, 0L,
            null, null, 0L, 0, false, 0, 0, null, testHeaderStyle, composer, 54, 0, 65532
        )
        // This row is opened with the same a0, m or j0, d0 and hash sequence as the earlier rows,
        // but with 8f between its children.
        val simRowPolicy = t0.o0_2.b(t0.l_2.g(8f), centerVertically, composer, 6)
        val simRowHash = composerImpl.P
        val simRowLocals = composerImpl.n()
        val simRowModifier = c1.a_2.d(composer, modifier)
        composerImpl.a0()
        if (composerImpl.O) {
            composerImpl.m(nodeFactory)
        } else {
            composerImpl.j0()
        }
        Q0.d_2.d0(setMeasurePolicy, composer, simRowPolicy)
        Q0.d_2.d0(setLocals, composer, simRowLocals)
        if (composerImpl.O || composerImpl.M() != simRowHash) {
            CompositionHelpers.applyCompoundKeyHash(simRowHash, composerImpl, simRowHash, setHash)
        }
        Q0.d_2.d0(setModifier, composer, simRowModifier)
        val rowScope = t0.r0_2.a
        val simReq = U6EmergencyKt.readSimReq(simReqState)
        // rowScope.a(1f, true) is called once per field with identical arguments, so the two
        // simulation fields get matching modifiers.
        val simReqModifier = rowScope.a(1f, true)
        // Both simulation fields receive an identical B0.r0_2 built from the same arguments, while
        // the free-text field passes null in that position.
        val simReqKeyboard = B0.r0_2(0, null, 3, 0, 123)
        composerImpl.W(290790002)
        var onSimReq = composerImpl.M()
        if (onSimReq === empty) {
            onSimReq = { text: String ->
                U6EmergencyKt.numericInput(text) { value: String -> U6EmergencyKt.setSimReq(simReqState, value) }
            }
            composerImpl.g0(onSimReq)
        }
        composerImpl.q(false)
        w3_2.b(
            simReq, onSimReq as (String) -> Unit, simReqModifier, false, false, null,
            singletons.`getLambda_23$app_release`(), null, null, null, null, null, null, false, null, simReqKeyboard,
            null, true, 0, 0, null, null, null, composer, 1572912, 12779520, 0, 8224696
        )
        val simSu = U6EmergencyKt.readSimSu(simSuState)
        val simSuModifier = rowScope.a(1f, true)
        val simSuKeyboard = B0.r0_2(0, null, 3, 0, 123)
        composerImpl.W(290796977)
        var onSimSu = composerImpl.M()
        if (onSimSu === empty) {
            onSimSu = { text: String ->
                U6EmergencyKt.numericInput(text) { value: String -> U6EmergencyKt.setSimSu(simSuState, value) }
            }
            composerImpl.g0(onSimSu)
        }
        composerImpl.q(false)
        w3_2.b(
            simSu, onSimSu as (String) -> Unit, simSuModifier, false, false, null,
            singletons.`getLambda_24$app_release`(), null, null, null, null, null, null, false, null, simSuKeyboard,
            null, true, 0, 0, null, null, null, composer, 1572912, 12779520, 0, 8224696
        )
        // Closes the simulation row before the button, so the button and the result text are
        // emitted in the column beneath the row.
        composerImpl.q(true)
        composerImpl.W(-1138933642)
        // Unlike the other callbacks, this one captures scope, so it is rebuilt and stored again
        // whenever i(scope) returns true, as well as when nothing has been stored yet.
        val scopeChanged = composerImpl.i(scope)
        var onSimulate = composerImpl.M()
        if (scopeChanged || onSimulate === empty) {
            onSimulate = {
                a6.x_2.v(scope, null, null, SentinelSimulationTask(simReqState, simSuState, resultState, null), 3)
            }
            composerImpl.g0(onSimulate)
        }
        composerImpl.q(false)
        T3_2.k(
            onSimulate as () -> Unit, null, false, null, null, null, null, null, null,
            singletons.`getLambda_25$app_release`(), composer, 805306368, 510
        )
        // The result line appears only after resultState holds a non-null value; before the first
        // simulation, or while it stays null, nothing is emitted below the button.
        val result = U6EmergencyKt.readResult(resultState)
        composerImpl.W(-1138916144)
        if (result != null) {
            g6.b(
                result, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                (composerImpl.l(typographyLocal) as N6).l, composer, 0, 0, 65534
            )
        }
        composerImpl.q(false)
        // Pairs with the a0 call that opened the column, closing the outermost node after the
        // result group's q(false).
        composerImpl.q(true)
    }
}
