/*
 * Draws the attach dropdown's two entries in a column scope, plan first and then GIF, each through
 * v_2.b with its own label and icon. Each entry's click listener is a LandfallAttachThunk around
 * its callback and the shared open flag, stored through g0 and reused on later passes. The
 * companion functions show what a pick does: the open flag is cleared before the callback runs.
 */
package com.dranevia.social.ui.landfall

import M0.v_2
import Q0.l_2
import Q0.m_2
import Q0.q_2
import androidx.compose.runtime.MutableState
import t0.z_2
import kotlin.jvm.functions.Function3

/** Items of the attach dropdown: plan and GIF, each closing the menu before running its action. */
internal class AttachMenuDropdownContent(
  private val onPlan: () -> Unit,
  private val onGif: () -> Unit,
  private val openDelegate: MutableState<Boolean>,
) : Function3<z_2, m_2?, Int, Unit> {

  override fun invoke(columnBlock: z_2, composer: m_2?, flags: Int) {
    val planItemLabel = ComposableSingletonsLandfallSheet.lambda2
    val planItemIcon = ComposableSingletonsLandfallSheet.lambda3
    val gifItemLabel = ComposableSingletonsLandfallSheet.lambda4
    val gifItemIcon = ComposableSingletonsLandfallSheet.lambda5
    val composerImpl = composer as q_2
    // When the flags masked with 0x11 equal 0x10 and D() is true, Q() is called and neither entry
    // is emitted on this pass.
    if ((flags and 0x11) == 0x10 && composerImpl.D()) {
      composerImpl.Q()
      return@invoke
    }
    composerImpl.W(-699105300)
    val menuItemPick = composerImpl.g(onPlan)
    var menuItemListener = composerImpl.M()
    // The listener is rebuilt only when menuItemPick is true or M() yields the l_2.a marker; the
    // plan thunk carries tag 0 and the GIF thunk tag 1.
    if (menuItemPick || menuItemListener === l_2.a) {
      menuItemListener = LandfallAttachThunk(
          onPlan,
          openDelegate,
          0,
        )
      composerImpl.g0(menuItemListener)
    }
    composerImpl.q(false)
    v_2.b(
      planItemLabel,
      menuItemListener as () -> Unit,
      null,
      planItemIcon,
      null,
      false,
      null,
      null,
      null,
      composerImpl,
      3078,
      500,
    )
    composerImpl.W(-699100821)
    val menuItemPick2 = composerImpl.g(onGif)
    var gifMenuListener = composerImpl.M()
    if (menuItemPick2 || gifMenuListener === l_2.a) {
      gifMenuListener = LandfallAttachThunk(
          onGif,
          openDelegate,
          1,
        )
      composerImpl.g0(gifMenuListener)
    }
    composerImpl.q(false)
    v_2.b(
      gifItemLabel,
      gifMenuListener as () -> Unit,
      null,
      gifItemIcon,
      null,
      false,
      null,
      null,
      null,
      composerImpl,
      3078,
      500,
    )
  }

  companion object {
    fun invokePlanPick(onPlan: () -> Unit, openDelegate: MutableState<Boolean>) {
      // Clearing the flag first means the menu is already closed even if onPlan throws.
      openDelegate.value = false
      onPlan()
    }

    fun invokeGifPick(onGif: () -> Unit, openDelegate: MutableState<Boolean>) {
      openDelegate.value = false
      onGif()
    }
  }
}
