/*
 * Renders the content of a message's long-press sheet as a Compose lambda called with a composer.
 * It draws a row of quick-reaction emoji first, then one MenuRow for each action that applies. The
 * constructor values decide which rows appear: canReply gates Reply, the message text gates Copy
 * and Read aloud, and mine together with message.type gates Edit, Delete for everyone and Report.
 * Every click handler is a lambda stored through the composer and reused across recompositions
 * until one of the values it captures reports a change. Copy and Read aloud call onDismiss
 * themselves, while the other rows pass the click straight to the supplied callbacks.
 */
package com.dranevia.social.ui.chats

import M0.B0_2
import M0.g6
import M0.z0_2
import android.content.Context
import com.dranevia.social.data.Beta
import com.dranevia.social.data.Message
import com.dranevia.social.ui.common.toast
import com.dranevia.social.ui.home.HomeHelpers
import com.dranevia.social.ui.u5b.ReadAloud
import t0.z_2

/**
 * Content of the message long-press bottom sheet: a row of quick reactions
 * followed by the actions that apply to the message.
 */
internal class MessageMenuSheet(
    private val canReply: Boolean,
    private val onReply: () -> Unit,
    private val message: Message,
    private val clip: B1.t0_2,
    private val ctx: Context,
    private val onDismiss: () -> Unit,
    private val mine: Boolean,
    private val onEdit: () -> Unit,
    private val onDelete: () -> Unit,
    private val onReport: () -> Unit,
    private val onReact: (String) -> Unit,
) : (z_2, Q0.m_2, Int) -> Unit {
    override fun invoke(
        `$this$ModalBottomSheet`: z_2,
        `$composer`: Q0.m_2,
        `$changed`: Int,
    ) {
        if ((`$changed` and 17) == 16) {
            val skipComposer = `$composer` as Q0.q_2
            if (skipComposer.D()) {
                skipComposer.Q()
                return
            }
        }
        val contentModifier = c1.n_2.b
        val modifier = R4.i_2.r(
            androidx.compose.foundation.layout.c_2.e(contentModifier, 1.0f),
            R4.i_2.z(`$composer`),
        )
        val modifier2 = androidx.compose.foundation.layout.a_2.m(modifier, 16.0f, 8f)
        val arrangement = t0.l_2.g(10f)

        // Row holding the quick reactions
        val measurePolicy = t0.o0_2.b(arrangement, c1.b_2.l0, `$composer`, 6)
        val composerImpl = `$composer` as Q0.q_2
        val currentRoot = composerImpl.P
        val currentLocals = composerImpl.n()
        val modifier3 = c1.a_2.d(`$composer`, modifier2)
        val factory = A1.k_2.b
        val applier = composerImpl.a
        composerImpl.a0()
        if (composerImpl.O) {
            composerImpl.m(factory)
        } else {
            composerImpl.j0()
        }
        Q0.d_2.d0(A1.k_2.f, `$composer`, measurePolicy)
        Q0.d_2.d0(A1.k_2.e, `$composer`, currentLocals)
        val setKeyHash = A1.k_2.g
        if (composerImpl.O || composerImpl.M() != currentRoot) {
            HomeHelpers.setCompositeKeyHash(currentRoot, composerImpl, currentRoot, setKeyHash)
        }
        Q0.d_2.d0(A1.k_2.d, `$composer`, modifier3)
        composerImpl.W(-326650090)

        // Each emoji in QUICK_REACTIONS becomes its own clickable box in the row, in iteration
        // order. An empty list leaves the row with nothing in it.
        val iterator = QUICK_REACTIONS.iterator()
        val empty = Q0.l_2.a
        while (iterator.hasNext()) {
            val e = iterator.next()
            val emojiModifier = S0.f_2.m(
                androidx.compose.foundation.layout.c_2.o(contentModifier, 48f),
                A0.h_2.a,
            )
            val colorScheme = composerImpl.l(B0_2.a) as z0_2
            val backgroundModifier = androidx.compose.foundation.a_2.b(emojiModifier, colorScheme.G, j1.W_2.a)
            composerImpl.W(-1277147244)
            // The click lambda is rebuilt only when onReact or this emoji reports a change, or
            // when the value read back is the same object as empty. Otherwise the stored lambda is
            // reused, so a click always calls onReact with the emoji of its own box.
            val reactChanged = composerImpl.g(onReact) or composerImpl.g(e)
            var rememberedReact = composerImpl.M()
            if (reactChanged || rememberedReact === empty) {
                val react: () -> Unit = { onReact(e) }
                rememberedReact = react
                composerImpl.g0(rememberedReact)
            }
            val onClick = rememberedReact as () -> Unit
            composerImpl.q(false)
            val clickableModifier = androidx.compose.foundation.a_2.f(backgroundModifier, false, null, null, onClick, 7)

            // Box centering the emoji
            val boxMeasurePolicy = t0.q_2.e(c1.b_2.g0, false)
            val boxRoot = composerImpl.P
            val boxLocals = composerImpl.n()
            val boxModifier = c1.a_2.d(`$composer`, clickableModifier)
            val boxFactory = A1.k_2.b
            composerImpl.a0()
            if (composerImpl.O) {
                composerImpl.m(boxFactory)
            } else {
                composerImpl.j0()
            }
            Q0.d_2.d0(A1.k_2.f, `$composer`, boxMeasurePolicy)
            Q0.d_2.d0(A1.k_2.e, `$composer`, boxLocals)
            val boxSetKeyHash = A1.k_2.g
            if (composerImpl.O || composerImpl.M() != boxRoot) {
                HomeHelpers.setCompositeKeyHash(boxRoot, composerImpl, boxRoot, boxSetKeyHash)
            }
            Q0.d_2.d0(A1.k_2.d, `$composer`, boxModifier)
            // Draws the emoji string e inside the centered box. Clicks land on the box modifier
            // built above, not on the text.
            g6.b(e, null, 0L, R4.j.C(24), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, `$composer`, 3072, 0, 131062)
            composerImpl.q(true)
        }
        composerImpl.q(false)
        composerImpl.q(true)

        composerImpl.W(-1106030415)
        // The Reply click goes straight to onReply and does not call onDismiss here.
        if (canReply) {
            MenuRow(C5.n_2.u(), "Reply", onReply, false, `$composer`, 48, 8)
        }
        composerImpl.q(false)

        composerImpl.W(-1106027709)
        // Copy is offered only when X5.q_2.t0 is false for the text. The same test also gates Read
        // aloud below.
        if (!X5.q_2.t0(message.text)) {
            val copyIcon = B6.d_2.p()
            composerImpl.W(-1106025292)
            // If any of the four captured values reports a change, the copy lambda is rebuilt.
            // This keeps it from copying an earlier message's text or using a stale context.
            val copyChanged = composerImpl.i(clip) or composerImpl.i(message) or composerImpl.i(ctx) or composerImpl.g(onDismiss)
            var rememberedCopy = composerImpl.M()
            if (copyChanged || rememberedCopy === empty) {
                // The text goes to clip first, then the Copied toast is shown, and only then is
                // the sheet closed through onDismiss.
                val copy: () -> Unit = {
                    (clip as B1.h_2).a(J1.f_2(message.text, null, 6))
                    toast(ctx, "Copied")
                    onDismiss()
                }
                rememberedCopy = copy
                composerImpl.g0(rememberedCopy)
            }
            val onCopy = rememberedCopy as () -> Unit
            composerImpl.q(false)
            MenuRow(copyIcon, "Copy", onCopy, false, `$composer`, 48, 8)
        }
        composerImpl.q(false)

        composerImpl.W(-1106022378)
        // Read aloud also needs the ripple.read_aloud beta flag. With the flag off, the row is
        // absent even when Copy is shown.
        if (!X5.q_2.t0(message.text) && Beta.on("ripple.read_aloud")) {
            // The icon is built once and cached
            var readAloudIcon = C5.I_2.p
            // C5.I_2.p is null only until the first build. After that, every composition for any
            // message reuses the stored vector instead of running the path commands again.
            if (readAloudIcon == null) {
                val builder = o1.e_2("Rounded.RecordVoiceOver", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                val fillType = o1.G_2.a
                val black = j1.v_2.b
                val headFill = j1.e0_2(black)
                // First path of the vector, added to the builder with headFill.
                val head = arrayListOf(
                    o1.n_2(9.0f, 9.0f),
                    o1.v_2(-4.0f, 0.0f),
                    o1.r_2(4.0f, 4.0f, 0.0f, true, true, 8.0f, 0.0f),
                    o1.r_2(4.0f, 4.0f, 0.0f, true, true, -8.0f, 0.0f),
                )
                o1.e_2.a(builder, head, 0, headFill)
                val bodyFill = j1.e0_2(black)
                // Second path, a chain of relative commands whose collected list body.s is added
                // with its own fill.
                val body = A1.F_2.b(9.0f, 15.0f)
                body.o(-2.67f, 0.0f, -8.0f, 1.34f, -8.0f, 4.0f)
                body.E(1.0f)
                body.o(0.0f, 0.55f, 0.45f, 1.0f, 1.0f, 1.0f)
                body.v(14.0f)
                body.o(0.55f, 0.0f, 1.0f, -0.45f, 1.0f, -1.0f)
                body.E(-1.0f)
                body.o(0.0f, -2.66f, -5.33f, -4.0f, -8.0f, -4.0f)
                body.l()
                body.y(15.47f, 7.77f)
                body.o(0.32f, 0.79f, 0.32f, 1.67f, 0.0f, 2.46f)
                body.o(-0.19f, 0.47f, -0.11f, 1.0f, 0.25f, 1.36f)
                body.x(0.03f, 0.03f)
                body.o(0.58f, 0.58f, 1.57f, 0.46f, 1.95f, -0.27f)
                body.o(0.76f, -1.45f, 0.76f, -3.15f, -0.02f, -4.66f)
                body.o(-0.38f, -0.74f, -1.38f, -0.88f, -1.97f, -0.29f)
                body.x(-0.01f, 0.01f)
                body.o(-0.34f, 0.35f, -0.42f, 0.89f, -0.23f, 1.36f)
                body.l()
                body.y(19.18f, 2.89f)
                body.o(-0.4f, 0.4f, -0.46f, 1.02f, -0.13f, 1.48f)
                body.o(1.97f, 2.74f, 1.96f, 6.41f, -0.03f, 9.25f)
                body.o(-0.32f, 0.45f, -0.25f, 1.07f, 0.14f, 1.46f)
                body.x(0.03f, 0.03f)
                body.o(0.49f, 0.49f, 1.32f, 0.45f, 1.74f, -0.1f)
                body.o(2.75f, -3.54f, 2.76f, -8.37f, 0.0f, -12.02f)
                body.o(-0.42f, -0.55f, -1.26f, -0.59f, -1.75f, -0.1f)
                body.l()
                o1.e_2.a(builder, body.s, 0, bodyFill)
                // The finished vector is used for this row and also written back, so the null
                // check above fails on later compositions.
                readAloudIcon = builder.b()
                C5.I_2.p = readAloudIcon
            }
            composerImpl.W(-1106017202)
            // Rebuilt when onDismiss, ctx or message reports a change, so the spoken text always
            // belongs to the current message.
            val readChanged = composerImpl.g(onDismiss) or composerImpl.i(ctx) or composerImpl.i(message)
            var rememberedRead = composerImpl.M()
            if (readChanged || rememberedRead === empty) {
                // The sheet is dismissed before ReadAloud.speak is called with the message text.
                val readAloud: () -> Unit = {
                    onDismiss()
                    ReadAloud.speak(ctx, message.text)
                }
                rememberedRead = readAloud
                composerImpl.g0(rememberedRead)
            }
            val onReadAloud = rememberedRead as () -> Unit
            composerImpl.q(false)
            MenuRow(readAloudIcon, "Read aloud", onReadAloud, false, `$composer`, 48, 8)
        }
        composerImpl.q(false)

        composerImpl.W(-1106014191)
        // Edit needs both ownership and a message whose type is text. The sender's messages of
        // other types get no Edit row.
        if (mine && message.type == "text") {
            MenuRow(B6.l_2.n(), "Edit", onEdit, false, `$composer`, 48, 8)
        }
        composerImpl.q(false)

        composerImpl.W(-1106011553)
        // Delete and Report depend on opposite values of mine, so exactly one of them always ends
        // the list. Both pass true as the fourth MenuRow argument, unlike the rows above.
        if (mine) {
            MenuRow(android.support.v4.media.session.b_2.n(), "Delete for everyone", onDelete, true, `$composer`, 3120, 0)
        }
        composerImpl.q(false)

        composerImpl.W(-1106008495)
        if (!mine) {
            MenuRow(B6.l_2.o(), "Report", onReport, true, `$composer`, 3120, 0)
        }
        composerImpl.q(false)

        t0.e_2.b(`$composer`, androidx.compose.foundation.layout.c_2.g(t0.e_2.j(contentModifier), 16f))
    }
}
