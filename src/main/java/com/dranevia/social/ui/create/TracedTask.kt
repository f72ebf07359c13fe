/*
 * Packs two unrelated jobs into one Runnable. The constructor that was called sets mode, and run
 * casts the shared Any? fields back to that constructor's types. Mode 0 forwards everything to
 * CamGuard.dispatch. Mode 1 runs the action and then reports the outcome, first to the state
 * holder and then to the completer.
 */
package com.dranevia.social.ui.create

import android.content.Context
import android.os.Trace
import l4.z_2

/**
 * Runnable with two jobs, picked by [mode]:
 * 0 hands the stored callbacks, value and context to [CamGuard.dispatch];
 * 1 runs [action] inside an optional trace section named by the label and
 * reports success or the thrown error to the state holder and the completer.
 */
class TracedTask : Runnable {
    /**
     * Only the constructors set this: 0 for the dispatch form, 1 for the traced form.
     */
    val mode: Int
    val action: P5.a_2
    /**
     * These four fields are typed Any? so both constructors can share them. What each one holds
     * depends on mode.
     */
    val subject: Any?
    val holder: Any?
    val receiver: Any?
    val extra: Any?

    constructor(action: P5.a_2, firstCallback: P5.c_2, future: J.b_2, context: Context, secondCallback: P5.c_2) {
        mode = 0
        this.action = action
        subject = firstCallback
        holder = future
        receiver = context
        extra = secondCallback
    }

    constructor(operation: l4.w_2, label: String, action: P5.a_2, state: androidx.lifecycle.E_2, completer: a2.i_2) {
        mode = 1
        subject = operation
        extra = label
        this.action = action
        holder = state
        receiver = completer
    }

    override fun run() {
        when (mode) {
            0 -> {
                CamGuard.dispatch(action, subject as P5.c_2, holder as J.b_2, receiver as Context, extra as P5.c_2)
            }
            else -> {
                val label = extra as String
                val block = action
                val state = holder as androidx.lifecycle.E_2
                val completer = receiver as a2.i_2
                // Read once and reused in finally, so a section is ended only if this task began
                // one.
                val traced = h4.a_2.a()
                try {
                    if (traced) {
                        Trace.beginSection(U0.l_2.v(label))
                    }
                    // The inner catch takes every Throwable, so a failure goes to state and
                    // completer instead of escaping run. The outer finally still closes the trace
                    // section.
                    try {
                        block.invoke()
                        val success = l4.w_2.b
                        // The state holder gets the outcome before the completer does, both on
                        // success and on failure.
                        state.j(success)
                        completer.b(success)
                    } catch (e: Throwable) {
                        state.j(z_2(e))
                        completer.d(e)
                    }
                } finally {
                    if (traced) {
                        Trace.endSection()
                    }
                }
            }
        }
    }
}
