/*
 * Binds a state value and a tag and, on invoke, passes both in that order to the mute, remove or
 * unmute handler chosen by kind.
 */
package com.dranevia.social.ui.settings;

/**
 * Interests-screen callback bound to a tag; {@code kind} selects which one runs.
 */
public final class InterestsActionThunk implements P5.a_2 {
    public final a6.v_2 state;
    public final String tag;
    public final int kind;
    public InterestsActionThunk(a6.v_2 state, String tag, int kind) {
        this.state = state; this.tag = tag; this.kind = kind;
    }
    @Override public Object invoke() {
        switch (kind) {
            case 0: return ExtraKt$InterestsScreen$3$1$1.muteTag(state, tag);
            case 1: return ExtraKt$InterestsScreen$3$1$1.removeTag(state, tag);
            // Kind 2 and every unlisted kind unmute the tag.
            default: return ExtraKt$InterestsScreen$3$1$2$1$1.unmuteTag(state, tag);
        }
    }
}
