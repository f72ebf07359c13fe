/*
 * No-argument callback holding one Bulletin. Variant 0 passes it to
 * U2SocialBulletinsKt.openBulletin and any other variant to openAuthorProfile; invoke returns
 * whatever that call returns.
 */
package com.dranevia.social.ui.engage;

public final class BulletinThunk implements P5.a_2 {
    // Selects which callback invoke() runs.
    public final int variant;
    public final Bulletin bulletin;

    /**
     * The bulletin is fixed at construction, so an instance always acts on the same item.
     */
    public BulletinThunk(Bulletin bulletin, int i) {
        this.variant = i;
        this.bulletin = bulletin;
    }

    @Override
    public final Object invoke() {
        Object unitOpenBulletin;
        Object unitOpenAuthorProfile;
        switch (this.variant) {
            case 0:
                unitOpenBulletin = U2SocialBulletinsKt.openBulletin(this.bulletin);
                return unitOpenBulletin;
            default:
                unitOpenAuthorProfile = U2SocialBulletinsKt.openAuthorProfile(this.bulletin);
                return unitOpenAuthorProfile;
        }
    }
}
