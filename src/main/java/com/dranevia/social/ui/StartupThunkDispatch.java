/*
 * Supplies no-argument callbacks that forward a captured object to one of two handlers. Kind 0
 * casts source to v_2 for signOutOnClick; any other kind casts it to Y0_2 for openUpdateUrl, so
 * source must match the kind.
 */
package com.dranevia.social.ui;

import P5.Function0;
import a6.v_2;

import B1.Y0_2;

// No-argument click handler for the suspended and update-required screens; kind selects which.
public final class StartupThunkDispatch implements Function0 {
   public final int kind;
   public final Object source;

   public StartupThunkDispatch(int kind, final Object source) {
      this.kind = kind;
      this.source = source;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0:
            return AppKt$Suspended$1.signOutOnClick((v_2) source);
         default:
            return AppKt$UpdateRequired$1.openUpdateUrl((Y0_2) source);
      }
   }
}
