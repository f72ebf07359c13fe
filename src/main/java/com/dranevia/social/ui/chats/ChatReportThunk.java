/*
 * Captures a Q0.b0_2 and a String, and on invoke passes both, in that order, to one of four
 * targets picked by kind. Kinds 0 and 1 call togglePinState and toggleMuteState, and kind 2 calls
 * setReasonFromRow. Any other kind calls setReasonFromOption.
 */
package com.dranevia.social.ui.chats;

/**
 * No-argument callback that forwards its captured state and label to the function selected by {@code kind}.
 */
public final class ChatReportThunk implements P5.a_2 {
    public final Q0.b0_2 stateHolder;
    public final String label;
    public final int kind;

    /**
     * kind comes first and label last, with stateHolder between them.
     */
    public ChatReportThunk(int kind, Q0.b0_2 stateHolder, String label) {
        this.kind = kind;
        this.label = label;
        this.stateHolder = stateHolder;
    }

    @Override
    public Object invoke() {
        switch (this.kind) {
            case 0:
                return ChatInfoKt$ChatInfoScreen$2.togglePinState(
                    (Q0.b0_2) this.stateHolder, (String) this.label
                );
            case 1:
                return ChatInfoKt$ChatInfoScreen$2.toggleMuteState(
                    (Q0.b0_2) this.stateHolder, (String) this.label
                );
            case 2:
                return ChatPartsKt$ReportDialog$4.setReasonFromRow(
                    (Q0.b0_2) this.stateHolder, (String) this.label
                );
            // Any kind other than 0 to 2, negatives included, runs this call.
            default:
                return ChatPartsKt$ReportDialog$4.setReasonFromOption(
                    (Q0.b0_2) this.stateHolder, (String) this.label
                );
        }
    }
}
