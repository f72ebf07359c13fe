/*
 * Holds one process-wide flow and an AtomicInteger counter, both created once when the class loads
 * and shared by every caller.
 */
package com.dranevia.social.ui.common;

import c6.BufferOverflow;

import d6.F_2;

import java.util.concurrent.atomic.AtomicInteger;

final class UiMessages {
    public static final UiMessages INSTANCE = new UiMessages();
    /**
     * With DROP_OLDEST, a full buffer discards its oldest element rather than suspending the
     * emitter.
     */
    private static final d6.z_2 flow = F_2.a(0, 8, BufferOverflow.DROP_OLDEST, 1);
    private static final AtomicInteger hosts = new AtomicInteger(0);

    private UiMessages() {
    }

    public final d6.z_2 getFlow() {
        return flow;
    }

    public final AtomicInteger getHosts() {
        return hosts;
    }
}
