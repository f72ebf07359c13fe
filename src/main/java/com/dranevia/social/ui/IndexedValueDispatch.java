/*
 * Fits four unrelated callbacks into one Function1 shape. The captured target and flag are
 * combined with the invocation's argument and forwarded to the function that kind selects. The
 * target is stored as Object and cast back only inside invoke, so its runtime type must match the
 * kind, or invoke throws ClassCastException.
 */
package com.dranevia.social.ui;

import P5.Function1;
import Q0.G_2;
import Q0.Y0_2;
import g1.d_2;
import l1.e_2;
import m0.k_2;

import android.content.Context;

import com.dranevia.social.ui.stickers.art.StickerArt;
import com.dranevia.social.ui.stickers.art.StickerViewKt;
import com.dranevia.social.ui.appearance.U3Look;
import com.dranevia.social.ui.u3social.effect.TideReportKt;
import com.dranevia.social.ui.u4fixes.catchup.CatchUpKt;

// One-argument lambda capturing a target and a flag; kind selects the function called.
public final class IndexedValueDispatch implements Function1 {
   public final int kind;
   public final Object target;
   public final boolean flag;

   public IndexedValueDispatch(int kind, final Object target, boolean flag) {
      this.kind = kind;
      this.target = target;
      this.flag = flag;
   }

   /**
    * Shortcut that fixes kind 0. Its parameters are (flag, target), unlike the general
    * constructor's (kind, target, flag).
    */
   public IndexedValueDispatch(boolean flag, final U3Look target) {
      this.kind = 0;
      this.flag = flag;
      this.target = target;
   }

   @Override
   public final Object invoke(final Object p1) {
      switch (this.kind) {
         case 0:
            return AppKt.animateScreenTransition(flag, (U3Look) target, (k_2) p1);
         case 1:
            return StickerViewKt.drawCachedSticker((StickerArt) target, flag, (d_2) p1);
         case 2:
            return TideReportKt.followers((Y0_2) target, flag, (e_2) p1);
         // Any kind other than 0, 1 or 2 lands here, and target must then be a Context.
         default:
            return CatchUpKt.windowFlagEffect((Context) target, flag, (G_2) p1);
      }
   }
}
