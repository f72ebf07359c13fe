/*
 * Turns three stored values and a case index into a one-argument callback. On each call, invoke
 * casts the stored values and its argument to the types that one handler expects, calls that
 * handler, and returns its result unchanged. Nothing changes between calls, so one instance can be
 * invoked any number of times.
 */
package com.dranevia.social.ui.engage

import android.content.Context
import android.net.Uri

/** Single-argument callback that forwards to one of several handlers, chosen by [caseIndex]. */
class DispatchingFunction(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val caseIndex: Int,
) : P5.c_2<Any?, Any?> {

    /**
     * The casts are checked only here, so a wrong value throws when the callback is called. Any
     * index outside 0 to 7, including a negative one, falls through to the camera-permission
     * handler.
     */
    override fun invoke(p1: Any?): Any? = when (caseIndex) {
        0 -> PeriscopeFrame.onFrame(
            first as kotlin.jvm.internal.w_2,
            second as kotlin.jvm.internal.v_2,
            third as Q0.Y_2,
            p1 as Long,
        )
        1 -> BacksPageGrid.buildGrid(
            first as Q0.b0_2,
            second as Q0.b0_2,
            third as Q0.b0_2,
            p1 as v0.w_2,
        )
        2 -> AnchorScreenContent.buildLazyContent(
            first as List<*>,
            second as a6.v_2,
            third as Q0.Y_2,
            p1 as u0.q_2,
        )
        3 -> RisingTideColumn.buildLazyColumn(
            first as List<*>,
            second as Q0.b0_2,
            third as Q0.b0_2,
            p1 as u0.q_2,
        )
        4 -> EditDeepDiveSrt.onSrtLoaded(
            first as VideoInfo,
            second as Q0.b0_2,
            third as Q0.b0_2,
            p1 as String,
        )
        5 -> SentinelCardAction.onToggle(
            first as a6.v_2,
            second as Context,
            third as P5.a_2<*>,
            p1 as Boolean,
        )
        6 -> invokeFlairEffect(
            first as Q0.Y0_2,
            second as String,
            third as j1.v_2,
            p1 as l1.c_2,
        )
        // This case passes the stored values in a different order: third goes first and first goes
        // last.
        7 -> pickFlareImage(
            third as Q0.b0_2,
            second as Context,
            p1 as Uri,
            first as f6.c_2,
        )
        else -> onCameraPermissionResult(
            first as Context,
            second as Q0.b0_2,
            third as d.i_2,
            p1 as Boolean,
        )
    }
}
