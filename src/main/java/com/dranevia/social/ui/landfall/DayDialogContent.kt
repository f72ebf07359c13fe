/*
 * Builds the confirm button of a date dialog. Its click listener is a LandfallSwitchThunk over st
 * and onPick with tag 1, rebuilt when either g check is true or the stored value is l_2.a.
 * invokeDayPick turns the selection into a date.
 */
package com.dranevia.social.ui.landfall

import M0.M1_2
import M0.N1_2
import M0.T3_2
import Q0.l_2
import Q0.m_2
import Q0.q_2
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset
import kotlin.jvm.functions.Function2

/** OK disabled until a date is chosen; tap forwards the selected day (read at UTC) as [LocalDate]. */
internal class DayDialogContent(
  private val st: M1_2,
  private val onPick: (LocalDate) -> Unit,
) : Function2<m_2?, Int, Unit> {
  override fun invoke(composer: m_2?, flags: Int) {
    val composerImpl = composer as q_2
    if ((flags and 3) == 2 && composerImpl.D()) {
      composerImpl.Q()
      return@invoke
    }
    // Passed to T3_2.k as its third argument, this is true only while b() currently holds a value.
    val dayControl = (st as N1_2).b() != null
    composerImpl.W(-415385407)
    val dayOkChanged = composerImpl.g(st) or composerImpl.g(onPick)
    val st1 = st
    val onPick1 = onPick
    var dayOkListener = composerImpl.M()
    if (dayOkChanged || dayOkListener === l_2.a) {
      dayOkListener = LandfallSwitchThunk(st1, 1, onPick1)
      composerImpl.g0(dayOkListener)
    }
    composerImpl.q(false)
    T3_2.k(
      dayOkListener as () -> Unit,
      null,
      dayControl,
      null,
      null,
      null,
      null,
      null,
      null,
      ComposableSingletonsLandfallSheet.lambda12,
      composerImpl,
      805306368,
      506,
    )
  }

  companion object {
    fun invokeDayPick(st: M1_2, onPick: (LocalDate) -> Unit) {
      val ms = (st as N1_2).b()
      // A null selection calls nothing.
      if (ms != null) {
        val utcMidnight: Instant = Instant.ofEpochMilli(ms.toLong())
        // The value is read as epoch milliseconds at UTC, so 0 gives 1970-01-01 and 86400000 gives
        // 1970-01-02 whatever the device time zone.
        val date = utcMidnight.atZone(ZoneOffset.UTC).toLocalDate()
        onPick(date)
      }
    }
  }
}
