/*
 * Two-argument callback that renders a row from a top string, a value string and an index, and
 * serves ten screens. Notch chooses which screen's content function receives these three values,
 * together with the Q0.m_2 and the Integer given to invoke.
 */
package com.dranevia.social.ui.engage;

public final class ScreenStringLambda implements P5.e_2 {
    public final String top;
    public final String value;
    public final int index;
    public final int notch;

    public ScreenStringLambda(String top, String value, int index, int notch) {
        // Cases 0 to 8 name their targets. Any other value, including 9, falls through to
        // U2VideoKt.videoRowContent, so a new target needs its own case before the default.
        this.notch = notch;
        this.top = top;
        this.value = value;
        this.index = index;
    }

    @Override // P5.e_2
    public final Object invoke(Object composerObject, Object changedObject) {
        int i = this.notch;
        Q0.m_2 composer = (Q0.m_2) composerObject;
        int intValue = ((Integer) changedObject).intValue();
        switch (i) {
            case 0:
                // Every branch passes top, value, index, composer and the unboxed int in that
                // order. For example, notch 2 with top "A" and value "B" calls
                // U2DevKt.devValueContent("A", "B", index, composer, intValue).
                return U2CustomKt.customRowContent(this.top, this.value, this.index, composer, intValue);
            case 1:
                return U2DevKt.devRowContent(this.top, this.value, this.index, composer, intValue);
            case 2:
                return U2DevKt.devValueContent(this.top, this.value, this.index, composer, intValue);
            case 3:
                return U2DevUiKt.devUiRowContent(this.top, this.value, this.index, composer, intValue);
            case 4:
                return U2EngageKt.engageRowContent(this.top, this.value, this.index, composer, intValue);
            case 5:
                return U2IdentityKt.identityRowContent(this.top, this.value, this.index, composer, intValue);
            case 6:
                return U2RouteKt.routeRowContent(this.top, this.value, this.index, composer, intValue);
            case 7:
                return U2SiteKt.siteRowContent(this.top, this.value, this.index, composer, intValue);
            case 8:
                return U2SocialKt.socialRowContent(this.top, this.value, this.index, composer, intValue);
            default:
                return U2VideoKt.videoRowContent(this.top, this.value, this.index, composer, intValue);
        }
    }
}
