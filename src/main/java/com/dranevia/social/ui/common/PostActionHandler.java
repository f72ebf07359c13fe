/*
 * Passes a stored c_2, a Y0_2 and a String, plus the l_2 value it receives, to one of three
 * functions chosen by kind.
 */
package com.dranevia.social.ui.common;

import B1.Y0_2;

import J1.c_2;
import J1.l_2;
import J1.m_2;

public final class PostActionHandler
implements m_2 {
    public final int kind;
    public final Y0_2 label;
    public final c_2 layout;
    public final String style;

    /**
     * The link argument is stored in layout and linkStyle in label, and invoke passes them in that
     * order.
     */
    public PostActionHandler(c_2 link, Y0_2 linkStyle, String string, int n) {
        this.kind = n;
        this.layout = link;
        this.label = linkStyle;
        this.style = string;
    }

    @Override
    public final void a(l_2 value) {
        switch (this.kind) {
            default: {
                String string = this.style;
                PostCardKt.markdownSpan(this.layout, this.label, string, value);
                return;
            }
            case 1: {
                String string = this.style;
                PostCardKt.markdownLink(this.layout, this.label, string, value);
                return;
            }
            // Kind 0 leaves the switch and reaches openLink. Kind 1 goes to markdownLink, and any
            // other value goes to markdownSpan.
            case 0: 
        }
        String string = this.style;
        ComponentsKt.openLink(this.layout, this.label, string, value);
    }
}
