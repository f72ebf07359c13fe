/*
 * One-argument callback acting on slot index of a captured a1.u_2 list. Variant 0 treats the
 * argument as a String and sets that option's text; any other variant treats it as a Bulletin and
 * replaces the entry.
 */
package com.dranevia.social.ui.engage;

public final class BulletinComposeAction implements P5.c_2 {
    // Selects which callback invoke() runs.
    public final int variant;
    public final a1.u_2 list;
    public final int index;

    /**
     * The first int is index and the second is variant.
     */
    public BulletinComposeAction(a1.u_2 list, int i, int i2) {
        this.variant = i2;
        this.list = list;
        this.index = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                String text = (String) obj;
                return U2SocialBulletinsKt$BulletinComposer$2.setOptionText(this.list, this.index, text);
            default:
                Bulletin replacement = (Bulletin) obj;
                return U2SocialBulletinsKt.replaceBulletin(this.list, this.index, replacement);
        }
    }
}
