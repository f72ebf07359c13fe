/*
 * Holds one process-wide flow and an AtomicInteger counter, both created once when the class loads
 * and shared by every caller.
 */
package com.dranevia.social.ui.common;

import kotlinx.coroutines.channels.BufferOverflow;

import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

import java.util.concurrent.atomic.AtomicInteger;

final class UiMessages {
    public static final UiMessages INSTANCE = new UiMessages();
    /**
     * With DROP_OLDEST, a full buffer discards its oldest element rather than suspending the
     * emitter.
     */
    public static final MutableSharedFlow<String> flow = SharedFlowKt.MutableSharedFlow(0, 8, BufferOverflow.DROP_OLDEST);
    public static final AtomicInteger hosts = new AtomicInteger(0);

    private UiMessages() {
    }

    public final MutableSharedFlow<String> getFlow() {
        return flow;
    }

    public final AtomicInteger getHosts() {
        return hosts;
    }
}
