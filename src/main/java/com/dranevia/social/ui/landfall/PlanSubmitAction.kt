/*
 * Wraps the plan sheet's submit inputs in a no-argument function so they can serve as a click
 * handler; calling it forwards every field unchanged, in constructor order, to PlanSheet$submit.
 */
package com.dranevia.social.ui.landfall

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.functions.Function0

/** Reference to the plan sheet's submit action. */
internal class PlanSubmitAction(
  private val editing: Boolean,
  private val scope: CoroutineScope,
  private val dDelegate: MutableState<Draft>,
  private val errorDelegate: MutableState<String?>,
  private val busyDelegate: MutableState<Boolean>,
  private val ctx: Context,
  private val r: LandfallUi.Req,
  private val onDismiss: () -> Unit,
) : Function0<Unit> {

  /**
   * The MutableState holders are passed rather than their values, so submit works on the state as
   * it is at call time.
   */
  override fun invoke() = `PlanSheet$submit`(
        editing,
        scope,
        dDelegate,
        errorDelegate,
        busyDelegate,
        ctx,
        r,
        onDismiss,
  )
}
