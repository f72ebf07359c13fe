/*
 * Captures one string and, on invoke(), passes it to one of four actions chosen by kind: open the
 * tag screen, open the composer, or create a string state in the Explore or Library screen.
 */
package com.dranevia.social.ui.home;

public final class TextAction implements P5.a_2 {
    public final int kind;
    public final String text;

    public TextAction(String str, int i) {
        this.kind = i;
        this.text = str;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        String str = this.text;
        // Any kind above 2 uses the default branch, LibraryKt.rememberStringState.
        switch (i) {
            case 0:
                return ExploreKt$ExploreScreen$1$1$1$1.openTagScreen(str);
            case 1:
                return ExploreKt$TagScreen$3$2$1.openComposer(str);
            case 2:
                return ExploreKt.createStringState(str);
            default:
                return LibraryKt.rememberStringState(str);
        }
    }
}
