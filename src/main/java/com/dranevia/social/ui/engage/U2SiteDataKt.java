/*
 * Holds fixed site identifiers and three lookup lists of id/label pairs. The lists are built once
 * in the static initializer and exposed through getters that return the same list instance on
 * every call.
 */
package com.dranevia.social.ui.engage;

import java.util.List;

public final class U2SiteDataKt {
    /**
     * SITE_APP is the id used by one entry in SITE_TARGETS and one in SITE_BOARDS, and
     * SITE_APP_NAME equals that entry's label in SITE_BOARDS.
     */
    public static final String SITE_APP = "ripple";
    public static final String SITE_APP_NAME = "Ripple";
    public static final String SITE_DISCUSSION_URL = "https://apps.example/#ripple-discussion";
    public static final String SITE_URL = "https://apps.example/";
    private static final List<B5.k_2> SITE_BOARDS;
    private static final List<B5.k_2> SITE_STYLES;
    private static final List<B5.k_2> SITE_TARGETS;

    public static final List<B5.k_2> getSITE_BOARDS() {
        return SITE_BOARDS;
    }

    public static final List<B5.k_2> getSITE_STYLES() {
        return SITE_STYLES;
    }

    public static final List<B5.k_2> getSITE_TARGETS() {
        return SITE_TARGETS;
    }

    static {
        // SITE_TARGETS gets eleven pairs. Each id either names a target directly or carries a
        // card: prefix, and the second value is a readable label.
        B5.k_2[] keyValuePairArr = new B5.k_2[11];
        keyValuePairArr[0] = new B5.k_2("site", "Website (top)");
        keyValuePairArr[1] = new B5.k_2("card:sonar", "Sonar card");
        keyValuePairArr[2] = new B5.k_2("card:ripple", "Ripple card");
        keyValuePairArr[3] = new B5.k_2("sonar", "Sonar app");
        keyValuePairArr[4] = new B5.k_2("ripple", "Ripple app");
        keyValuePairArr[5] = new B5.k_2("card:cobalt", "Cobalt card");
        keyValuePairArr[6] = new B5.k_2("card:tide", "Tide card");
        keyValuePairArr[7] = new B5.k_2("card:swell", "Swell card");
        keyValuePairArr[8] = new B5.k_2("card:lumen", "Lumen card");
        keyValuePairArr[9] = new B5.k_2("card:wake", "Wake card");
        keyValuePairArr[10] = new B5.k_2("card:nava", "Nava OS card");
        SITE_TARGETS = C5.n_2.A(keyValuePairArr);
        // SITE_STYLES has three pairs and SITE_BOARDS two. Each array is sized exactly, so adding
        // an entry also means raising its length.
        B5.k_2[] keyValuePairArr2 = new B5.k_2[3];
        keyValuePairArr2[0] = new B5.k_2("info", "Info");
        keyValuePairArr2[1] = new B5.k_2("celebrate", "Celebrate");
        keyValuePairArr2[2] = new B5.k_2("warning", "Warning");
        SITE_STYLES = C5.n_2.A(keyValuePairArr2);
        B5.k_2[] keyValuePairArr3 = new B5.k_2[2];
        keyValuePairArr3[0] = new B5.k_2("ripple", "Ripple");
        keyValuePairArr3[1] = new B5.k_2("sonar", "Sonar");
        SITE_BOARDS = C5.n_2.A(keyValuePairArr3);
    }
}
