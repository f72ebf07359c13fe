/*
 * Holds a t0.t_2 and an int and, when called as a two-argument composable, forwards them with the
 * call's arguments cast to Q0.m_2 and Integer to one of two overlay functions: kind 0 to
 * periscopeCompose, any other value to periscope.
 */
package com.dranevia.social.ui.engage;

/**
 * Composable body for the dev overlay part selected by {@code kind}.
 */
public final class OverlayBinder implements P5.e_2 {

    public final int kind;
    public final t0.t_2 periscope2;
    public final int flags;

    public OverlayBinder(t0.t_2 periscope2, int flags, int kind) {
        this.kind = kind;
        this.periscope2 = periscope2;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                return U2DevOverlayKt.periscopeCompose(this.periscope2, this.flags, (Q0.m_2) obj, (Integer) obj2);
            default:
                return U2DevOverlayKt.periscope(this.periscope2, this.flags, (Q0.m_2) obj, (Integer) obj2);
        }
    }
}
