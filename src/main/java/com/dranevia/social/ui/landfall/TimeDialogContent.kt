/*
 * Builds the confirm button of a time dialog. Its listener is a LandfallSwitchThunk over onPick
 * and st with tag 2, kept across passes and rebuilt when either change check is true or the stored
 * value is l_2.a.
 */
package com.dranevia.social.ui.landfall

import M0.I6
import M0.T3_2
import Q0.l_2
import Q0.m_2
import Q0.q_2
import java.time.LocalTime
import kotlin.jvm.functions.Function2

/** OK button of the time picker dialog; reports the picked hour and minute as [LocalTime]. */
internal class TimeDialogContent(
  private val onPick: (LocalTime) -> Unit,
  private val st: I6,
) : Function2<m_2?, Int, Unit> {

  override fun invoke(composer: m_2?, flags: Int) {
    val composerImpl = composer as q_2
    if ((flags and 3) == 2 && composerImpl.D()) {
      composerImpl.Q()
      return@invoke
    }
    composerImpl.W(870429662)
    val timeOkChanged = composerImpl.g(onPick) or composerImpl.i(st)
    val st1 = onPick
    val st2 = st
    var timeOkListener = composerImpl.M()
    if (timeOkChanged || timeOkListener === l_2.a) {
      timeOkListener = LandfallSwitchThunk(
        st1,
        2,
        st2,
      )
      composerImpl.g0(timeOkListener)
    }
    composerImpl.q(false)
    T3_2.k(
      timeOkListener as () -> Unit,
      null,
      false,
      null,
      null,
      null,
      null,
      null,
      null,
      ComposableSingletonsLandfallSheet.lambda14,
      composerImpl,
      805306368,
      510,
    )
  }

  companion object {
    fun invokeTimePick(onPick: (LocalTime) -> Unit, st: I6) {
      // f() is used as the hour and g() as the minute, so 14 and 30 give 14:30; LocalTime.of
      // throws DateTimeException for an hour outside 0–23 or a minute outside 0–59.
      val localTime = LocalTime.of(st.f(), st.g())
      onPick(localTime)
    }
  }
}
