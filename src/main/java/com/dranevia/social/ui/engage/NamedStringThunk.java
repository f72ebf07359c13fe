/*
 * Defers a selection that pairs one captured Q0.b0_2 value with a fixed string. invoke passes the
 * value and then the text to one of twenty handlers chosen by kind, and it passes the same pair on
 * every call. Both fields are final, so an instance stays tied to one handler and one string.
 */
package com.dranevia.social.ui.engage;

/**
 * No-argument callback that hands a fixed string and the held state to the handler selected by {@code kind}.
 */
public final class NamedStringThunk implements P5.a_2 {

    /**
     * Values 0 to 18 select named cases; 19 and any other value call onSelectValue in the default
     * branch.
     */
    public final int kind;
    public final String text;
    public final Q0.b0_2 value;

    /**
     * The text is stored as given; a null text reaches the handler unchanged.
     */
    public NamedStringThunk(int kind, Q0.b0_2 value, String text) {
        this.kind = kind;
        this.text = text;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        // Every case passes the same two arguments in the same order, so kind alone decides which
        // handler receives them.
        switch (this.kind) {
            case 0:
                return ComposableSingletons$EngageOwnerKt$8$3$3.onSelect(this.value, this.text);
            case 1:
                return ComposableSingletons$EngageOwnerKt$8$3$4.onSelect(this.value, this.text);
            case 2:
                return EngageOwnerKt$EngageAdjustScreen$1$2$5$1.onSelect(this.value, this.text);
            case 3:
                return EngageOwnerKt$EngageLogScreen$1$2$1$1$2.onSelect(this.value, this.text);
            case 4:
                return EngageOwnerKt$EngagePicksScreen$1$2$1.onSelect(this.value, this.text);
            case 5:
                return U2DevBoardKt$SoundingsScreen$2.onSelect(this.value, this.text);
            case 6:
                return U2DevLiveKt$FlaresListScreen$2.onSelect(this.value, this.text);
            case 7:
                return U2DevLiveKt$FloodgatesScreen$2.onSelect(this.value, this.text);
            case 8:
                return U2DevShipyardKt$ShipyardScreen$2.onSelect(this.value, this.text);
            case 9:
                return U2DevToolsKt$ShipsLogScreen$2.onSelect(this.value, this.text);
            case 10:
                return U2DevToolsKt$WrecksScreen$2.onSelect(this.value, this.text);
            case 11:
                return U2IdentityKt$RibbonEditor$4$1$5.onSelect(this.value, this.text);
            case 12:
                return U2IdentityKt$RibbonEditor$4$1$6.onSelect(this.value, this.text);
            // Kind 13 reaches the same class whose onClick and onTap are the last two targets of
            // OwnerRefThunk.
            case 13:
                return U2IdentityKt$YourFlairScreen$2$1$3$1.onSelect(this.value, this.text);
            case 14:
                return U2IdentityKt$YourFlairScreen$2$1$5$1.onSelect(this.value, this.text);
            case 15:
                return U2SiteKt$AnnEditor$4$1$5.onSelect(this.value, this.text);
            case 16:
                return U2SiteKt$AnnEditor$4$1$6.onSelect(this.value, this.text);
            case 17:
                return U2SocialAskKt$AskInboxScreen$2$1$1$1.onSelect(this.value, this.text);
            case 18:
                return U2SocialPagesKt$BacksPage$3$1$1$2.onSelect(this.value, this.text);
            default:
                return U2SiteKt.onSelectValue(this.value, this.text);
        }
    }
}
