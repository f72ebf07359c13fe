/*
 * Implements J1.m_2 by forwarding the stored text and the received l_2 to RichChatTextKt. Index 0
 * calls openTag and any other index calls openProfile. Nothing is returned and no field changes.
 */
package com.dranevia.social.ui.custom;

public final class RichTextRenderer implements J1.m_2 {
    public final int index;
    public final String text;

    public RichTextRenderer(String str, int index) {
        this.index = index;
        this.text = str;
    }

    @Override
    public final void a(J1.l_2 renderScope) {
        int index = this.index;
        String str = this.text;
        switch (index) {
            case 0:
                RichChatTextKt.openTag(str, renderScope);
                return;
            default:
                RichChatTextKt.openProfile(str, renderScope);
                return;
        }
    }
}
