/*
 * Enumerates the share destinations in declaration order, and each constant carries a fixed
 * display label that getLabel returns.
 */
package com.dranevia.social.ui;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

/** Where newly created content can be shared, each with the label shown for it. */
public enum Destination {
   Story("Your story"),
   Short("Short"),
   Post("Post"),
   Pool("Pool"),
   Snap("Snap to friends");

   /**
    * Built once from values() when the class loads, so getEntries always returns this same
    * instance.
    */
   private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
   private final String label;

   Destination(String label) {
      this.label = label;
   }

   public static EnumEntries getEntries() {
      return $ENTRIES;
   }

   public final String getLabel() {
      return label;
   }
}
