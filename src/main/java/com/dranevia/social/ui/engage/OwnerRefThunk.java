/*
 * Defers a click or tap action that needs only one captured Q0.b0_2 state. The constructor fixes
 * kind and state, and each call to invoke passes that same state to one of thirty handlers chosen
 * by kind, returning the handler's result unchanged. Since invoke takes no arguments, the stored
 * state is the only input a handler receives from here.
 */
package com.dranevia.social.ui.engage;

/**
 * No-argument callback that passes the held state to the click handler selected by {@code kind}.
 */
public final class OwnerRefThunk implements P5.a_2 {
    /**
     * Values 0 to 28 pick named cases; 29 and any other value, negatives included, reach the
     * default.
     */
    public final int kind;
    /**
     * The same reference is passed on every call; it is never replaced.
     */
    public final Q0.b0_2 ref;

    public OwnerRefThunk(int kind, Q0.b0_2 ref) {
        this.kind = kind;
        this.ref = ref;
    }

    @Override
    public final Object invoke() {
        // Copying the fields into locals before the switch gives the same result as reading them
        // in each case.
        int i = this.kind;
        Q0.b0_2 ref = this.ref;
        // Some screens have two entries, such as kinds 6 and 7, which reach the onClick and onTap
        // handlers of the same class with the same state.
        switch (i) {
            case 0:
                return ComposableSingletons$EngageOwnerKt$8.onClick(ref);
            case 1:
                return ComposableSingletons$EngageOwnerKt$8.onTap(ref);
            case 2:
                return ComposableSingletons$EngageOwnerKt$8$6.onClick(ref);
            case 3:
                return ComposableSingletons$EngageOwnerKt$11.onClick(ref);
            case 4:
                return EngageOwnerKt$EngageAdjustScreen$1.onClick(ref);
            case 5:
                return EngageOwnerKt$EngageAdjustScreen$1$3$3.onClick(ref);
            case 6:
                return EngageOwnerKt$EngageAltsScreen$1.onClick(ref);
            case 7:
                return EngageOwnerKt$EngageAltsScreen$1.onTap(ref);
            case 8:
                return EngageOwnerKt$EngageAltsScreen$1$4.onClick(ref);
            case 9:
                return EngageOwnerKt$EngageLogScreen$1.onClick(ref);
            case 10:
                return EngageOwnerKt$EngageLogScreen$1$3$3.onClick(ref);
            case 11:
                return U2DevBoardKt$SoundingsScreen$2.onClick(ref);
            case 12:
                return U2DevLiveKt$FloodgatesScreen$2.onClick(ref);
            case 13:
                return U2DevLiveKt$FloodgatesScreen$2.onTap(ref);
            case 14:
                return U2DevLiveKt$FloodgatesScreen$3$3.onClick(ref);
            case 15:
                return U2DevLiveKt$FloodgatesScreen$4$3.onClick(ref);
            case 16:
                return U2DevLiveKt$FloodgatesScreen$5$3.onClick(ref);
            case 17:
                return U2DevOverlayKt$Periscope$7.onClick(ref);
            case 18:
                return U2DevShipyardKt$ShipyardFeatureScreen$2.onClick(ref);
            case 19:
                return U2DevShipyardKt$ShipyardFeatureScreen$2$2.onClick(ref);
            case 20:
                return U2DevShipyardKt$ShipyardFeatureScreen$9.onClick(ref);
            case 21:
                return U2DevToolsKt$FlareScreen$1.onClick(ref);
            case 22:
                return U2IdentityKt$RibbonEditor$4.onClick(ref);
            case 23:
                return U2IdentityKt$RibbonEditor$7.onClick(ref);
            case 24:
                return U2IdentityKt$U2IdentityOwner$4$1.onClick(ref);
            case 25:
                return U2IdentityKt$U2IdentityOwner$4$3.onClick(ref);
            case 26:
                return U2IdentityKt$U2IdentityOwner$4$4.onClick(ref);
            case 27:
                return U2IdentityKt$U2IdentityOwner$7.onClick(ref);
            case 28:
                return U2IdentityKt$YourFlairScreen$2$1$3$1.onClick(ref);
            // Kind 29 and every unlisted value end here, so an out-of-range kind triggers this tap
            // handler instead of failing.
            default:
                return U2IdentityKt$YourFlairScreen$2$1$3$1.onTap(ref);
        }
    }
}
