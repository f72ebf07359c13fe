/*
 * Holds fixed pieces of the powers screens as lambdas built once through Y0.a_2 and kept in vals,
 * mostly single labels for g6.b or single icons for t2_2.a. lambda_1 shows a DevNote message about
 * the account. lambda_3 adds an action that pushes the grants route and uses lambda_2 as its icon,
 * and lambda_11 lays out an icon, a gap and a label. Each lambda checks its changed flags before
 * emitting. lambda_3 also reads Powers.owner on every run, so its output follows that shared flag.
 */
package com.dranevia.social.ui.u3social

import C5.I_2
import H.p_2
import M0.T3_2
import M0.g6
import M0.t2_2
import Q0.m_2
import Q0.q_2
import com.dranevia.social.ui.Nav
import com.dranevia.social.ui.home.HomeHelpers
import com.dranevia.social.ui.engage.DevNote
import t0.q0_2
import t0.z_2

/** Shared composable lambdas used by the powers screens. */
object `ComposableSingletons$U3PowersKt` {
  internal val lambda_1: (z_2, m_2, Int) -> Unit = Y0.a_2(-1016749680, body@{ scaffoldScope: z_2, composer: m_2, changed: Int ->
    if ((changed and 0x11) == 16) {
      // With three parameters, changed and 0x11 is compared to 16: changed = 16 lets D() decide
      // whether Q() is called and nothing is emitted, while changed = 17 always shows the note.
      val composerImpl = composer as q_2
      if (composerImpl.D()) {
        composerImpl.Q()
        return@body
      }
    }
    DevNote("Not available for this account.", composer, 6)
  }, false)

  internal val lambda_2: (m_2, Int) -> Unit = Y0.a_2(1365874678, body@{ composer: m_2, changed: Int ->
    if ((changed and 3) == 2) {
      // Two-parameter lambdas test the low two bits of changed against 2 instead, so changed = 2
      // reaches the D() check.
      val composerImpl = composer as q_2
      if (composerImpl.D()) {
        composerImpl.Q()
        return@body
      }
    }
    // This icon becomes the content of the action in lambda_3, with the text "Who has dev powers"
    // in its second argument.
    t2_2.a(I_2.d(), "Who has dev powers", null, 0L, composer, 48, 12)
  }, false)

  // Owner-only action that opens the grants screen
  internal val lambda_3: (q0_2, m_2, Int) -> Unit = Y0.a_2(-631043074, body@{ actionsScope: q0_2, composer: m_2, changed: Int ->
    if ((changed and 0x11) == 16) {
      val composerImpl = composer as q_2
      if (composerImpl.D()) {
        composerImpl.Q()
        return@body
      }
    }
    // When Powers.owner is false the lambda emits nothing, not even the W group, so the click
    // handler is built only on runs where the flag is true.
    if (Powers.owner) {
      val composerImpl = composer as q_2
      // A new handler is built and passed to g0 only when M() returns Q0.l_2.a; any other value is
      // reused. The push call passes "u3s/powers/grants", null, 2, null and Nav in that order.
      composerImpl.W(-1970550533)
      var onClick = composerImpl.M()
      if (onClick == Q0.l_2.a) {
        onClick = { HomeHelpers.pushScreenRoute("u3s/powers/grants", null, 2, null, Nav) }
        composerImpl.g0(onClick)
      }
      composerImpl.q(false)
      // T3_2.g receives the handler, cast back to () -> Unit, and lambda_2 as its icon content.
      T3_2.g(onClick as () -> Unit, null, false, null, null, lambda_2, composerImpl,
        196614, 30)
    }
  }, false)

  internal val lambda_4: (m_2, Int) -> Unit = Y0.a_2(690115191, body@{ composer: m_2, changed: Int ->
    if ((changed and 3) == 2) {
      val composerImpl = composer as q_2
      if (composerImpl.D()) {
        composerImpl.Q()
        return@body
      }
    }
    // Labels such as this one pass 0L and null in every colour and style slot, so g6.b receives no
    // colour or style from here.
    g6.b("Edit", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
  }, false)

  internal val lambda_5: (m_2, Int) -> Unit = Y0.a_2(2077560160, body@{ composer: m_2, changed: Int ->
    if ((changed and 3) == 2) {
      val composerImpl = composer as q_2
      if (composerImpl.D()) {
        composerImpl.Q()
        return@body
      }
    }
    g6.b("Log", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
  }, false)

  internal val lambda_6: (m_2, Int) -> Unit = Y0.a_2(-1659274323, body@{ composer: m_2, changed: Int ->
    if ((changed and 3) == 2) {
      val composerImpl = composer as q_2
      if (composerImpl.D()) {
        composerImpl.Q()
        return@body
      }
    }
    // Icon with text "Find", in the same argument layout as lambda_2.
    t2_2.a(m4.s_2.n(), "Find", null, 0L, composer, 48, 12)
  }, false)

  internal val lambda_7: (m_2, Int) -> Unit = Y0.a_2(1871099844, body@{ composer: m_2, changed: Int ->
    if ((changed and 3) == 2) {
      val composerImpl = composer as q_2
      if (composerImpl.D()) {
        composerImpl.Q()
        return@body
      }
    }
    g6.b("Reason (goes in the log)", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
      composer, 6, 0, 131070)
  }, false)

  internal val lambda_8: (q0_2, m_2, Int) -> Unit = Y0.a_2(-1521047325, body@{ rowScope: q0_2, composer: m_2, changed: Int ->
    if ((changed and 0x11) == 16) {
      val composerImpl = composer as q_2
      if (composerImpl.D()) {
        composerImpl.Q()
        return@body
      }
    }
    g6.b("Set\u2026", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0,
      131070)
  }, false)

  internal val lambda_9: (q0_2, m_2, Int) -> Unit = Y0.a_2(1166736196, body@{ rowScope: q0_2, composer: m_2, changed: Int ->
    if ((changed and 0x11) == 16) {
      val composerImpl = composer as q_2
      if (composerImpl.D()) {
        composerImpl.Q()
        return@body
      }
    }
    g6.b("Set", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
  }, false)

  internal val lambda_10: (q0_2, m_2, Int) -> Unit = Y0.a_2(-238455482, body@{ rowScope: q0_2, composer: m_2, changed: Int ->
    if ((changed and 0x11) == 16) {
      val composerImpl = composer as q_2
      if (composerImpl.D()) {
        composerImpl.Q()
        return@body
      }
    }
    // Same three-parameter label shape as lambda_8 and lambda_9, with a different key and text.
    g6.b("Cancel", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
  }, false)

  // Icon, spacer and label of the "Save comment" button
  internal val lambda_11: (q0_2, m_2, Int) -> Unit = Y0.a_2(-1791161014, body@{ rowScope: q0_2, composer: m_2, changed: Int ->
    if ((changed and 0x11) == 16) {
      val composerImpl = composer as q_2
      if (composerImpl.D()) {
        composerImpl.Q()
        return@body
      }
    }
    // The three calls run in order, so the icon, the gap of 6 built from plain c1.n_2.b, and the
    // label follow one another inside the row.
    t2_2.a(p_2.l(), null, null, 0L, composer, 48, 12)
    t0.e_2.b(composer, androidx.compose.foundation.layout.c_2.s(c1.n_2.b, 6))
    g6.b("Save comment", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0,
      131070)
  }, false)

  internal val lambda_12: (m_2, Int) -> Unit = Y0.a_2(215999482, body@{ composer: m_2, changed: Int ->
    if ((changed and 3) == 2) {
      val composerImpl = composer as q_2
      if (composerImpl.D()) {
        composerImpl.Q()
        return@body
      }
    }
    // Hint text listing the search forms: username, id or words.
    g6.b("Search: @username, id or words", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
      null, composer, 6, 0, 131070)
  }, false)

  internal val lambda_13: (q0_2, m_2, Int) -> Unit = Y0.a_2(-1340360690, body@{ rowScope: q0_2, composer: m_2, changed: Int ->
    if ((changed and 0x11) == 16) {
      val composerImpl = composer as q_2
      if (composerImpl.D()) {
        composerImpl.Q()
        return@body
      }
    }
    // Another three-parameter label using the 0x11 and 16 test.
    g6.b("Undo", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
  }, false)

  internal val lambda_14: (m_2, Int) -> Unit = Y0.a_2(-1343654627, body@{ composer: m_2, changed: Int ->
    if ((changed and 3) == 2) {
      val composerImpl = composer as q_2
      if (composerImpl.D()) {
        composerImpl.Q()
        return@body
      }
    }
    // lambda_14 to lambda_17 are two-parameter labels for the dev edit options. They differ only
    // in their text and Y0.a_2 key, so a new option copies this shape with its own key.
    g6.b("Edit likes & views (dev)", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
      composer, 6, 0, 131070)
  }, false)

  internal val lambda_15: (m_2, Int) -> Unit = Y0.a_2(-1905577704, body@{ composer: m_2, changed: Int ->
    if ((changed and 3) == 2) {
      val composerImpl = composer as q_2
      if (composerImpl.D()) {
        composerImpl.Q()
        return@body
      }
    }
    g6.b("Edit comment (dev)", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
      6, 0, 131070)
  }, false)

  internal val lambda_16: (m_2, Int) -> Unit = Y0.a_2(-255159665, body@{ composer: m_2, changed: Int ->
    if ((changed and 3) == 2) {
      val composerImpl = composer as q_2
      if (composerImpl.D()) {
        composerImpl.Q()
        return@body
      }
    }
    g6.b("Edit likes (dev)", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6,
      0, 131070)
  }, false)

  internal val lambda_17: (m_2, Int) -> Unit = Y0.a_2(-524830, body@{ composer: m_2, changed: Int ->
    if ((changed and 3) == 2) {
      val composerImpl = composer as q_2
      if (composerImpl.D()) {
        composerImpl.Q()
        return@body
      }
    }
    g6.b("Edit followers (dev)", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
      6, 0, 131070)
  }, false)
}
