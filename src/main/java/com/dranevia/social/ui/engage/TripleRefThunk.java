/*
 * Defers one of three actions that each take three captured Q0.b0_2 states and passes them in
 * constructor order. Kinds 0 and 1 pick named handlers, and any other value calls updateStates.
 */
package com.dranevia.social.ui.engage;

/**
 * No-argument callback that passes three held states to the handler selected by {@code kind}.
 */
public final class TripleRefThunk implements P5.a_2 {

    public final int kind;
    public final Q0.b0_2 primary;
    public final Q0.b0_2 secondary;
    public final Q0.b0_2 tertiary;

    /**
     * All three states share a type, so swapping them at a call site still compiles and only shows
     * up as wrong behaviour.
     */
    public TripleRefThunk(Q0.b0_2 primary, Q0.b0_2 secondary, Q0.b0_2 tertiary, int kind) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return U2DevLiveKt$SpyglassScreen$1.onClick(this.primary, this.secondary, this.tertiary);
            case 1:
                return U2VideoListsKt$ChestPickerSheet$2.onClick(this.primary, this.secondary, this.tertiary);
            default:
                return U2VideoPlayerKt.updateStates(this.primary, this.secondary, this.tertiary);
        }
    }
}
