/*
 * Two-argument callback that, given a Composer and an int, calls either the emergency banner
 * renderer or the banner-row renderer depending on kind. Both receive the captured menu, $$dirty,
 * $ref and $version ahead of the two arguments.
 */
package com.dranevia.social.ui.engage;

public final class EmergencyPairFunction implements functions.Function2 {
    public final int kind;
    public final int $$dirty;
    public final String $ref;
    public final int $version;
    public final menu.EntityActionMenu model;

    /**
     * Kind is the last constructor argument; 0 selects emergencyBanner and every other value
     * selects emergencyBannerRow.
     */
    public EmergencyPairFunction(menu.EntityActionMenu entityActionMenu, int i, String str, int i2, int i3) {
        this.kind = i3;
        this.model = entityActionMenu;
        this.$$dirty = i;
        this.$ref = str;
        this.$version = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                {
                    runtime.Composer composer = (runtime.Composer) obj;
                    // obj2 is unboxed, so a null second argument throws NullPointerException.
                    int intValue = (Integer) obj2;
                    String ref = $ref;
                    int version = this.$version;
                    return U6EmergencyKt.emergencyBanner(model, $$dirty, ref, version, composer, intValue);
                }
            default:
                {
                    runtime.Composer composer = (runtime.Composer) obj;
                    int intValue = (Integer) obj2;
                    String ref = $ref;
                    int version = this.$version;
                    return U6EmergencyKt.emergencyBannerRow(model, $$dirty, ref, version, composer, intValue);
                }
        }
    }
}
