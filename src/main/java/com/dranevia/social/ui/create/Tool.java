/*
 * Enumerates editor tools, each with a display label; entries is built once from values() and
 * returned by getEntries.
 */
package com.dranevia.social.ui.create;

enum Tool {

   None(""),
    Text("Text"),
    Draw("Draw"),
    Sticker("Stickers"),
    Filter("Filters"),
    Crop("Crop"),
    Trim("Trim"),
    Speed("Speed");

    /**
     * Computed during class initialisation after all constants exist, from values(), which lists
     * them in declaration order.
     */
    private static final kotlin.enums.EnumEntries entries = kotlin.enums.EnumEntriesKt.enumEntries(values());
    private final String label;
    Tool(String label) {
        this.label = label;
    }

    public static kotlin.enums.EnumEntries getEntries() {
        return entries;
    }

    public final String getLabel() {
        return label;
    }
}
