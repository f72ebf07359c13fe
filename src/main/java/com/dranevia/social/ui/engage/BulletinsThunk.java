/*
 * No-argument callback over U2SocialBulletinsKt. Variant 0 removes the entry at index from the
 * target as an a1.u_2, and any other variant opens the media viewer at index over the target cast
 * to ArrayList.
 */
package com.dranevia.social.ui.engage;

import java.util.ArrayList;

public final class BulletinsThunk implements P5.a_2 {
    // Selects which callback invoke() runs.
    public final int variant;
    public final Object target;
    public final int index;

    /**
     * The argument order differs from the field order: the first int is index, the second is
     * variant.
     */
    public BulletinsThunk(int i, int i2, Object obj) {
        this.variant = i2;
        this.target = obj;
        this.index = i;
    }

    @Override
    public final Object invoke() {
        Object unitRemoveBulletin;
        Object unitOpenMediaViewerAt;
        switch (this.variant) {
            case 0:
                unitRemoveBulletin = U2SocialBulletinsKt.removeBulletin((a1.u_2) this.target, this.index);
                return unitRemoveBulletin;
            default:
                unitOpenMediaViewerAt = U2SocialBulletinsKt.openMediaViewerAt(this.index, (ArrayList) this.target);
                return unitOpenMediaViewerAt;
        }
    }
}
