/*
 * No-argument callback over a captured a1.u_2 list. Variant 0 calls removeLastOption and any other
 * variant calls addPictureSlot, both in U2SocialBulletinsKt$BulletinComposer$2.
 */
package com.dranevia.social.ui.engage;

public final class BulletinComposerThunk implements P5.a_2 {
    // Selects which callback invoke() runs.
    public final int variant;
    public final a1.u_2 list;

    /**
     * The list is held by reference, so both routines act on the same instance passed in here.
     */
    public BulletinComposerThunk(a1.u_2 list, int i) {
        this.variant = i;
        this.list = list;
    }

    @Override
    public final Object invoke() {
        Object unitRemoveLastOption;
        Object unitAddPictureSlot;
        switch (this.variant) {
            case 0:
                unitRemoveLastOption = U2SocialBulletinsKt$BulletinComposer$2.removeLastOption(this.list);
                return unitRemoveLastOption;
            default:
                unitAddPictureSlot = U2SocialBulletinsKt$BulletinComposer$2.addPictureSlot(this.list);
                return unitAddPictureSlot;
        }
    }
}
