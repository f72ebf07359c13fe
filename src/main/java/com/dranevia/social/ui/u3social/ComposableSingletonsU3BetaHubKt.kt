/*
 * Holds fixed pieces of beta hub UI as lambdas built once through Y0.a_2 and kept in vals, so
 * every use shares one instance per entry, each with its own integer key. Most entries emit one
 * text through g6.b or one icon through t2_2.a. lambda_3 builds a clickable card through v5_2.c
 * and lambda_2 fills it with a row of leading icon, spacer, two-line text column and trailing
 * icon. Every lambda checks its changed flags before emitting anything, and lambda_2 opens, fills
 * and closes its nodes in a fixed order.
 */
package com.dranevia.social.ui.u3social

import C5.C_2
import C5.I_2
import H.p_2
import M0.B0_2
import M0.N6
import M0.O6
import M0.g6
import M0.t2_2
import M0.v5_2
import M0.z0_2
import Q0.m_2
import Q0.q_2
import androidx.compose.foundation.lazy.LazyItemScope
import com.dranevia.social.ui.home.HomeHelpers
import t0.o0_2
import t0.q0_2
import t0.r0_2

/** Shared composable lambdas used by the beta hub screen. */
object `ComposableSingletons$U3BetaHubKt` {
  // "Check again" icon
  internal val lambda_1: (m_2, Int) -> Unit = Y0.a_2(1319434246, body@{ composer: m_2, changed: Int ->
    if ((changed and 3) == 2) {
      // When the low two bits of changed equal 2 (changed = 2 gives 2 and 3 = 2), the body asks
      // the composer D(); if that is true it calls Q() and returns with nothing emitted, while
      // changed = 0 or 3 goes straight to the icon.
      val composerImpl = composer as q_2
      if (composerImpl.D()) {
        composerImpl.Q()
        return@body
      }
    }
    // The second argument carries the text "Check again", whereas the row icons in lambda_2 pass
    // null in that slot.
    t2_2.a(a.a_2.y(), "Check again", null, 0L, composer, 48, 12)
  }, false)

  // Row content of the "Manage beta features" card
  internal val lambda_2: (m_2, Int) -> Unit = Y0.a_2(-1574535709, body@{ composer: m_2, changed: Int ->
    if ((changed and 3) == 2) {
      val composerImpl = composer as q_2
      if (composerImpl.D()) {
        composerImpl.Q()
        return@body
      }
    }
    // The plain modifier c1.n_2.b is used twice: padded by 16 for the row here and passed through
    // c_2.s with 14 for the spacer below, so the spacer does not inherit the row padding.
    val modifier = c1.n_2.b
    val paddedModifier = androidx.compose.foundation.layout.a_2.l(modifier, 16)
    val verticalAlignment = c1.b_2.m0
    val rowMeasurePolicy = o0_2.b(t0.l_2.a, verticalAlignment, composer, 48)
    val composerImpl = composer as q_2
    val rowKeyHash = composerImpl.P
    val rowLocalMap = composerImpl.n()
    val rowModifier = c1.a_2.d(composer, paddedModifier)
    val constructor = A1.k_2.b
    val applier = composerImpl.a
    // Opens the row node: when O is true a new node is made from constructor through m, otherwise
    // j0() is called, and the inner column repeats this same open sequence.
    composerImpl.a0()
    if (composerImpl.O) {
      composerImpl.m(constructor)
    } else {
      composerImpl.j0()
    }
    // Measure policy, local map and modifier are always written through d0, but the key hash is
    // written only when O is true or M() no longer equals the rowKeyHash read above.
    val setMeasurePolicy = A1.k_2.f
    Q0.d_2.d0(setMeasurePolicy, composer, rowMeasurePolicy)
    val setLocalMap = A1.k_2.e
    Q0.d_2.d0(setLocalMap, composer, rowLocalMap)
    val setKeyHash = A1.k_2.g
    if (composerImpl.O || composerImpl.M() != rowKeyHash) {
      HomeHelpers.setCompositeKeyHash(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
    }
    val setModifier = A1.k_2.d
    Q0.d_2.d0(setModifier, composer, rowModifier)
    val rowScope = r0_2.a
    // The leading icon uses colour-scheme field d, the same field read for both texts and the
    // trailing icon.
    val leadingIcon = I_2.d()
    val colorScheme = B0_2.a
    t2_2.a(leadingIcon, null, null, (composerImpl.l(colorScheme) as z0_2).d, composer, 48, 4)
    t0.e_2.b(composer, androidx.compose.foundation.layout.c_2.s(modifier, 14))

    // Title column taking the remaining width
    val weightedModifier = rowScope.a(1.0f, true)
    // The column reuses constructor and the setters fetched for the row, so it must be opened only
    // after those locals exist.
    val columnMeasurePolicy = t0.x_2.a(t0.l_2.c, c1.b_2.o0, composer, 0)
    val columnKeyHash = composerImpl.P
    val columnLocalMap = composerImpl.n()
    val columnModifier = c1.a_2.d(composer, weightedModifier)
    composerImpl.a0()
    if (composerImpl.O) {
      composerImpl.m(constructor)
    } else {
      composerImpl.j0()
    }
    Q0.d_2.d0(setMeasurePolicy, composer, columnMeasurePolicy)
    Q0.d_2.d0(setLocalMap, composer, columnLocalMap)
    if (composerImpl.O || composerImpl.M() != columnKeyHash) {
      HomeHelpers.setCompositeKeyHash(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
    }
    Q0.d_2.d0(setModifier, composer, columnModifier)
    val typography = O6.a
    // The title takes typography field h and the line below it takes field l.
    val titleStyle = (composerImpl.l(typography) as N6).h
    g6.b("Manage beta features", null, (composerImpl.l(colorScheme) as z0_2).d, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
      0, null, titleStyle, composer, 6, 0, 65530)
    val bodyStyle = (composerImpl.l(typography) as N6).l
    g6.b("Give one to a developer, roll it out, or release it (owner only)", null, (composerImpl.l(colorScheme) as z0_2).d, 0L, null,
      null, null, 0L, null, null, 0L, 0, false, 0, 0, null, bodyStyle, composer, 6, 0, 65530)
    // This first q(true) closes the column, so the trailing icon after it becomes the row's last
    // child rather than a third entry under the texts; the second q(true) closes the row, and
    // dropping either one leaves a node open.
    composerImpl.q(true)
    t2_2.a(p_2.j(), null, null, (composerImpl.l(colorScheme) as z0_2).d, composer, 48, 4)
    composerImpl.q(true)
  }, false)

  // Card item that opens the beta admin
  internal val lambda_3: (LazyItemScope, m_2, Int) -> Unit = Y0.a_2(246618894, body@{ itemScope: LazyItemScope, composer: m_2, changed: Int ->
    if ((changed and 0x11) == 16) {
      // Item lambdas have three parameters and test changed and 0x11 against 16, so changed = 16
      // reaches the D() check while changed = 17 always emits.
      val composerImpl = composer as q_2
      if (composerImpl.D()) {
        composerImpl.Q()
        return@body
      }
    }
    // The card uses shape A0.h_2.b(20) and colour-scheme field c as its container colour, while
    // the row inside reads field d.
    val shape = A0.h_2.b(20)
    val colorScheme = B0_2.a
    val composerImpl = composer as q_2
    val containerColor = (composerImpl.l(colorScheme) as z0_2).c
    val modifier = androidx.compose.foundation.layout.a_2.m(androidx.compose.foundation.layout.c_2.e(c1.n_2.b, 1.0f),
      16, 6)
    // Between W(-1602976390) and q(false), a new click lambda is built and passed to g0 only when
    // M() returns Q0.l_2.a; any other value from M() is used as the handler instead.
    composerImpl.W(-1602976390)
    var onClick = composerImpl.M()
    if (onClick == Q0.l_2.a) {
      onClick = { BetaHubApp.openAdmin() }
      composerImpl.g0(onClick)
    }
    composerImpl.q(false)
    // The handler is cast back to () -> Unit before v5_2.c receives it together with lambda_2.
    v5_2.c(onClick as () -> Unit, modifier, false, shape, containerColor, 0L, 0.0f, 0.0f, null, null,
      lambda_2, composerImpl, 54, 996)
  }, false)

  internal val lambda_4: (m_2, Int) -> Unit = Y0.a_2(-760666023, body@{ composer: m_2, changed: Int ->
    if ((changed and 3) == 2) {
      val composerImpl = composer as q_2
      if (composerImpl.D()) {
        composerImpl.Q()
        return@body
      }
    }
    // Text-only entries pass 0L and null in every colour and style slot, unlike lambda_2 and
    // lambda_7, which read colour-scheme and typography fields.
    g6.b("Search betas", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0,
      131070)
  }, false)

  internal val lambda_5: (m_2, Int) -> Unit = Y0.a_2(336651866, body@{ composer: m_2, changed: Int ->
    if ((changed and 3) == 2) {
      val composerImpl = composer as q_2
      if (composerImpl.D()) {
        composerImpl.Q()
        return@body
      }
    }
    // Unlike lambda_1 and lambda_6, this icon passes null as its text argument.
    t2_2.a(m4.s_2.n(), null, null, 0L, composer, 48, 12)
  }, false)

  internal val lambda_6: (m_2, Int) -> Unit = Y0.a_2(-904464813, body@{ composer: m_2, changed: Int ->
    if ((changed and 3) == 2) {
      val composerImpl = composer as q_2
      if (composerImpl.D()) {
        composerImpl.Q()
        return@body
      }
    }
    t2_2.a(C_2.j(), "Clear search", null, 0L, composer, 48, 12)
  }, false)

  internal val lambda_7: (LazyItemScope, m_2, Int) -> Unit = Y0.a_2(-1312304111, body@{ itemScope: LazyItemScope, composer: m_2, changed: Int ->
    if ((changed and 0x11) == 16) {
      val composerImpl = composer as q_2
      if (composerImpl.D()) {
        composerImpl.Q()
        return@body
      }
    }
    // The notice is padded by 24 and 16 and takes colour-scheme field s and typography field l.
    val modifier = androidx.compose.foundation.layout.a_2.m(c1.n_2.b, 24, 16)
    val typography = O6.a
    val composerImpl = composer as q_2
    val bodyStyle = (composerImpl.l(typography) as N6).l
    g6.b("Betas are early and can change or go away. Switches here are for this phone only; your feedback goes straight to the team.",
      modifier, (composerImpl.l(B0_2.a) as z0_2).s, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, bodyStyle, composer, 54,
      0, 65528)
  }, false)

  /**
   * lambda_8 to lambda_10 take a q0_2 parameter they never read and use the 0x11 and 16 test of
   * the three-parameter lambdas.
   */
  internal val lambda_8: (q0_2, m_2, Int) -> Unit = Y0.a_2(1891358160, body@{ rowScope: q0_2, composer: m_2, changed: Int ->
    if ((changed and 0x11) == 16) {
      val composerImpl = composer as q_2
      if (composerImpl.D()) {
        composerImpl.Q()
        return@body
      }
    }
    g6.b("Tell us", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0,
      131070)
  }, false)

  internal val lambda_9: (q0_2, m_2, Int) -> Unit = Y0.a_2(1584087323, body@{ rowScope: q0_2, composer: m_2, changed: Int ->
    if ((changed and 0x11) == 16) {
      val composerImpl = composer as q_2
      if (composerImpl.D()) {
        composerImpl.Q()
        return@body
      }
    }
    g6.b("Send", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
  }, false)

  internal val lambda_10: (q0_2, m_2, Int) -> Unit = Y0.a_2(-1849046371, body@{ rowScope: q0_2, composer: m_2, changed: Int ->
    if ((changed and 0x11) == 16) {
      val composerImpl = composer as q_2
      if (composerImpl.D()) {
        composerImpl.Q()
        return@body
      }
    }
    g6.b("Cancel", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
  }, false)

  /**
   * This two-parameter label uses the 3 and 2 test, unlike the three-parameter button labels above
   * it.
   */
  internal val lambda_11: (m_2, Int) -> Unit = Y0.a_2(-331720612, body@{ composer: m_2, changed: Int ->
    if ((changed and 3) == 2) {
      val composerImpl = composer as q_2
      if (composerImpl.D()) {
        composerImpl.Q()
        return@body
      }
    }
    g6.b("What works, what doesn't, what you'd change", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
      false, 0, 0, null, null, composer, 6, 0, 131070)
  }, false)
}
