/*
 * Passes a captured inner composable and int, then the Composer and the unboxed second parameter,
 * to either showAuthStack or renderStickerPicker, so one class serves both call sites.
 */
package com.dranevia.social.ui;

import P5.Function2;
import Q0.Composer;

import com.dranevia.social.ui.create.EditorKt;

// Composable lambda wrapping inner content; kind selects which composable is called.
public final class WrappedComposableDispatch implements Function2 {
   public final int kind;
   public final Function2 inner;
   public final int argument;

   /**
    * The parameters are (inner, argument, kind), so kind comes last.
    */
   public WrappedComposableDispatch(final Function2 inner, int argument, int kind) {
      this.kind = kind;
      this.inner = inner;
      this.argument = argument;
   }

   @Override
   public final Object invoke(final Object p1, final Object p2) {
      Composer composer = (Composer) p1;
      int changed = (Integer) p2;
      switch (this.kind) {
         case 0:
            return AppKt.showAuthStack(inner, argument, composer, changed);
         // Any kind other than 0, not only 1, renders the sticker picker.
         default:
            return EditorKt.renderStickerPicker(inner, argument, composer, changed);
      }
   }
}
