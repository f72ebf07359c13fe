/*
 * Routes a single callback argument, together with one captured Q0.b0_2 state, to one of thirty
 * handlers chosen by an int fixed at construction. The constructor stores kind and state, and
 * invoke switches on kind on every call, so one instance always reaches the same handler and
 * returns that handler's result unchanged. Most kinds cast the argument to String, four cast it to
 * Boolean and two to i1.c_2, so the caller must pass the type the chosen kind expects.
 */
package com.dranevia.social.ui.engage;

/**
 * One-argument callback that hands its argument, together with the held state,
 * to the handler selected by {@code kind}.
 */
public final class StringActionDispatcher implements P5.c_2 {
    /**
     * Values 0 to 28 map to named cases; every other value, including 29 or a negative number,
     * falls through to the default branch.
     */
    public final int kind;
    /**
     * Passed unchanged as the first argument to whichever handler kind selects; it is never read
     * or replaced here.
     */
    public final Q0.b0_2 state;

    public StringActionDispatcher(int kind, Q0.b0_2 state) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke(Object value) {
        // Each case casts value before the call, so an argument of the wrong type ends in
        // ClassCastException instead of reaching the handler; for example kind 3 given a Boolean
        // fails at the String cast.
        switch (kind) {
            case 0:
                return ComposableSingletons$EngageOwnerKt$8.onTextChange(state, (String) value);
            case 1:
                return ComposableSingletons$EngageOwnerKt$8.onTextEdit(state, (String) value);
            case 2:
                return ComposableSingletons$EngageOwnerKt$8.onTextInput(state, (String) value);
            case 3:
                return ComposableSingletons$EngageOwnerKt$8.onTextUpdate(state, (String) value);
            case 4:
                return ComposableSingletons$EngageOwnerKt$8.onTextEntry(state, (String) value);
            case 5:
                return EngageOwnerKt$EngageAdjustScreen$1.onTextChange(state, (String) value);
            case 6:
                return EngageOwnerKt$EngageAdjustScreen$1.onTextEdit(state, (String) value);
            case 7:
                return EngageOwnerKt$EngageAdjustScreen$1$3$5.onTextChange(state, (String) value);
            case 8:
                return EngageOwnerKt$EngageAltsScreen$1.onTextChange(state, (String) value);
            case 9:
                return EngageOwnerKt$EngageLogScreen$1$2$1$1.onTextChange(state, (String) value);
            case 10:
                return EngageOwnerKt$EngagePicksScreen$1.onTextChange(state, (String) value);
            case 11:
                return EngageOwnerKt$EngagePicksScreen$1.onTextEdit(state, (String) value);
            case 12:
                return EngageOwnerKt$LatestEditor$1.onTextChange(state, (String) value);
            case 13:
                return EngageOwnerKt$LatestEditor$1.onTextEdit(state, (String) value);
            case 14:
                return EngageOwnerKt$LatestEditor$1.onTextInput(state, (String) value);
            case 15:
                return EngageOwnerKt$LatestEditor$1.onTextUpdate(state, (String) value);
            case 16:
                {
                    // Unboxing to a primitive means a null argument throws NullPointerException
                    // here, whereas the String cases pass null on to their handler unchanged.
                    boolean booleanValue = (Boolean) value;
                    return EngageOwnerKt$LatestEditor$1.onCheckedChange(state, booleanValue);
                }
            case 17:
                return IdentityKitKt$ColorRow$8.onTextChange(state, (String) value);
            case 18:
                return U2DevBoardKt$SoundingsScreen$2.onTextChange(state, (String) value);
            case 19:
                {
                    boolean booleanValue = (Boolean) value;
                    return U2DevLiveKt$FloodgatesScreen$2$1.onCheckedChange(state, booleanValue);
                }
            case 20:
                return U2DevLiveKt$FloodgatesScreen$3$5.onTextChange(state, (String) value);
            case 21:
                return U2DevLiveKt$FloodgatesScreen$4$5.onTextChange(state, (String) value);
            case 22:
                return U2DevLiveKt$SpyglassScreen$1.onTextChange(state, (String) value);
            case 23:
                return U2DevLiveKt$SpyglassScreen$1.onTextEdit(state, (String) value);
            case 24:
                // Kinds 24 and 25 expect an i1.c_2 argument instead of text.
                return U2DevOverlayKt$DryDockBanner$2$1.onEvent(state, (i1.c_2) value);
            case 25:
                return U2DevOverlayKt$Periscope$6$1.onEvent(state, (i1.c_2) value);
            case 26:
                return U2DevShipyardKt$DescDialog$4.onTextChange(state, (String) value);
            case 27:
                return U2DevToolsKt$FlareScreen$1.onTextChange(state, (String) value);
            case 28:
                {
                    boolean booleanValue = (Boolean) value;
                    return U2DevToolsKt$FlareScreen$1$2.onCheckedChange(state, booleanValue);
                }
            // Kind 29 and any unlisted value end here, so a kind outside 0 to 28 still calls a
            // checked-change handler and needs a Boolean argument.
            default:
                {
                    boolean booleanValue = (Boolean) value;
                    return U2IdentityKt$InviteEditor$3.onCheckedChange(state, booleanValue);
                }
        }
    }
}
