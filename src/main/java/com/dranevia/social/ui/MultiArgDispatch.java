/*
 * Packs three captured objects and two ints so one Function2 class can stand for fifteen
 * differently typed composable calls. Fields are typed Object and cast inside invoke to what the
 * chosen function needs. A mismatch between kind and the captured values therefore surfaces only
 * as ClassCastException at invocation. The two convenience constructors fix kinds 11 and 6 and
 * take their arguments in the order those branches use them, while the general constructor takes
 * kind last. Each branch appends the Composer and p2 cast to Integer.
 */
package com.dranevia.social.ui;

import P5.Function0;
import P5.Function1;
import P5.Function2;
import P5.f_2;
import Q0.Composer;

import c1.q_2;

import com.dranevia.social.data.ChatWallpaper;
import com.dranevia.social.data.UserProfile;
import com.dranevia.social.ui.chats.ChatInfoKt;
import com.dranevia.social.ui.common.BarsKt;
import com.dranevia.social.ui.games.WaveHostKt;
import com.dranevia.social.ui.owner.OwnerScreensKt;
import com.dranevia.social.ui.profile.ProfileScreensKt;
import com.dranevia.social.ui.engage.DevLoaded;
import com.dranevia.social.ui.engage.EngLog;
import com.dranevia.social.ui.engage.EngageOwnerKt;
import com.dranevia.social.ui.engage.IdentityUiKt;
import com.dranevia.social.ui.engage.U2DevUiKt;
import com.dranevia.social.ui.appearance.U3HubKt;
import com.dranevia.social.ui.u3.chat.U3ChatWallsKt;
import com.dranevia.social.ui.u3.chat.U3Wall;
import com.dranevia.social.ui.u4fixes.report.ModQueueKt;

import u0.y_2;

// Composable lambda capturing three values and two ints; kind selects which composable is called.
public final class MultiArgDispatch implements Function2 {
   /**
    * Values 0 through 13 pick specific functions, and any other value calls modQueueRow.
    */
   public final int kind;
   /**
    * The runtime types of first, second and third depend on kind. For example, kind 3 needs three
    * Strings, while kind 1 needs a UserProfile, a Function0 and a Function2.
    */
   public final Object first;
   public final Object second;
   public final Object third;
   /**
    * Every branch passes start and end after the three objects, except kind 6, where start sits
    * between second and third.
    */
   public final int start;
   public final int end;

   public MultiArgDispatch(Object first, Object second, Object third, int start, int end, int kind) {
      this.kind = kind;
      this.first = first;
      this.second = second;
      this.third = third;
      this.start = start;
      this.end = end;
   }

   /**
    * Fixes kind 11. It accepts third before second, matching the order (first, third, second) that
    * case 11 passes to titledPage.
    */
   public MultiArgDispatch(final String first, final Function2 third, f_2 second,
         int start, int end) {
      this.kind = 11;
      this.first = first;
      this.third = third;
      this.second = second;
      this.start = start;
      this.end = end;
   }

   /**
    * Fixes kind 6. It takes start before third, mirroring the order in which case 6 passes them to
    * postsPaged.
    */
   public MultiArgDispatch(String first, String second, int start, final y_2 third, int end) {
      this.kind = 6;
      this.first = first;
      this.second = second;
      this.start = start;
      this.third = third;
      this.end = end;
   }

   @Override
   public final Object invoke(final Object p1, final Object p2) {
      switch (this.kind) {
         case 0:
            return AppKt.callCentered((String) first, (String) second, (Function2) third, start, end, (Composer) p1, (Integer) p2);
         case 1:
            return ChatInfoKt.rerunPersonRow((UserProfile) first, (Function0) second, (Function2) third, start, end, (Composer) p1, (Integer) p2);
         case 2:
            return BarsKt.backBarAction((String) first, (Function0) second, (f_2) third, start, end, (Composer) p1, (Integer) p2);
         case 3:
            return WaveHostKt.showWavePlayerScreen((String) first, (String) second, (String) third, start, end, (Composer) p1, (Integer) p2);
         case 4:
            return OwnerScreensKt.searchUsers((String) first, (Function1) second, (f_2) third, start, end, (Composer) p1, (Integer) p2);
         case 5:
            return OwnerScreensKt.userRow((UserProfile) first, (Function0) second, (f_2) third, start, end, (Composer) p1, (Integer) p2);
         case 6:
            return ProfileScreensKt.postsPaged((String) first, (String) second, start, (y_2) third, end, (Composer) p1, (Integer) p2);
         case 7:
            return EngageOwnerKt.showLogRow((EngLog) first, (Function0) second, (Function1) third, start, end, (Composer) p1, (Integer) p2);
         case 8:
            return IdentityUiKt.invokeLoopingVideo((String) first, (String) second, (q_2) third, start, end, (Composer) p1, (Integer) p2);
         case 9:
            return U2DevUiKt.devLoadBoxComposable((DevLoaded) first, (q_2) second, (f_2) third, start, end, (Composer) p1, (Integer) p2);
         case 10:
            return U3HubKt.PhotoColoursRowEntry((String) first, (String) second, (Function1) third, start, end, (Composer) p1, (Integer) p2);
         case 11:
            return U3HubKt.titledPage((String) first, (Function2) third, (f_2) second, start, end, (Composer) p1, (Integer) p2);
         case 12:
            return U3ChatWallsKt.wallLayerLambda((U3Wall) first, (ChatWallpaper) second, (q_2) third, start, end, (Composer) p1, (Integer) p2);
         case 13:
            return U3ChatWallsKt.wallpaperLambda((String) first, (ChatWallpaper) second, (q_2) third, start, end, (Composer) p1, (Integer) p2);
         // Every kind outside 0 to 13, such as 14 or -1, lands here and requires first to be a
         // String and second and third to be f_2 values.
         default:
            return ModQueueKt.modQueueRow((String) first, (f_2) second, (f_2) third, start, end, (Composer) p1, (Integer) p2);
      }
   }
}
