/*
 * Wraps one P5.c_2 value and, on invoke(), either dismisses the report dialog (kind 0) or builds
 * it (any other kind), passing that value to the chosen function.
 */
package com.dranevia.social.ui.games;

public final class DialogContentAction implements P5.a_2 {
    public final int kind;
    public final P5.c_2 content;

    public DialogContentAction(P5.c_2 content, int i) {
        this.kind = i;
        this.content = content;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        P5.c_2 content = this.content;
        switch (i) {
            case 0:
                return GamesUiKt$ReportDialog$3.dismiss(content);
            default:
                return GamesUiKt.reportDialog(content);
        }
    }
}
