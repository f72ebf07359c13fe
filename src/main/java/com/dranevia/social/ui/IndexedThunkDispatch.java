/*
 * Wraps one of two actions on a captured b0_2 so it can be handed out as a no-argument callback.
 * Kind 0 runs resetLegalDoc, and every other value runs clearLegalDoc.
 */
package com.dranevia.social.ui;

import P5.Function0;
import Q0.b0_2;

// No-argument lambda over a captured state; kind selects which action runs.
public final class IndexedThunkDispatch implements Function0 {
   public final int kind;
   public final b0_2 source;

   public IndexedThunkDispatch(int kind, final b0_2 source) {
      this.kind = kind;
      this.source = source;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0:
            return AppKt.resetLegalDoc(source);
         default:
            return AppKt.clearLegalDoc(source);
      }
   }
}
