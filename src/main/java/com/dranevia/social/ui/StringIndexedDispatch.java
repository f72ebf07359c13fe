/*
 * Forwards a composable invocation to one of twenty-nine functions. Each takes a captured String,
 * a captured int, the Composer, and the int unboxed from the second parameter. The kind fixed at
 * construction picks the function through a switch. Because name and index are final and never
 * reassigned, repeated invocations call the same function with identical captured values. Only the
 * Composer and the second parameter vary from call to call.
 */
package com.dranevia.social.ui;

import P5.Function2;
import Q0.Composer;

import com.dranevia.social.ui.auth.AuthKitKt;
import com.dranevia.social.ui.auth.AuthScreensKt;
import com.dranevia.social.ui.chats.ChatInfoKt;
import com.dranevia.social.ui.chats.ChatScreenKt;
import com.dranevia.social.ui.games.GamesUiKt;
import com.dranevia.social.ui.custom.CustomPagesKt;
import com.dranevia.social.ui.u3social.U3BetaHubKt;
import com.dranevia.social.ui.u3social.U3PowersKt;
import com.dranevia.social.ui.u3social.effect.RippleEffectKt;
import com.dranevia.social.ui.u3social.effect.TideReportKt;
import com.dranevia.social.ui.u4fixes.report.ChatAccessKt;
import com.dranevia.social.ui.u4fixes.report.LockboxKt;
import com.dranevia.social.ui.u4fixes.report.ModQueueKt;
import com.dranevia.social.ui.u4fixes.report.ReportSheetKt;
import com.dranevia.social.ui.u5b.BetasKt;

// Composable lambda taking a string and an int; kind selects which composable is called.
public final class StringIndexedDispatch implements Function2 {
   /**
    * Values 0 to 27 each map to their own case. Any other value, such as 28, 40 or -3, runs
    * betasScreen.
    */
   public final int kind;
   /**
    * Passed unchanged as the first argument in every branch; invoke never inspects it or checks it
    * for null.
    */
   public final String name;
   /**
    * Always the second argument, placed ahead of the Composer.
    */
   public final int index;

   /**
    * The constructor takes (name, index, kind), so kind comes last even though it is the first
    * field.
    */
   public StringIndexedDispatch(String name, int index, int kind) {
      this.kind = kind;
      this.name = name;
      this.index = index;
   }

   @Override
   public final Object invoke(final Object p1, final Object p2) {
      Composer composer = (Composer) p1;
      // Cast and unboxed before the switch, so p2 must be a non-null Integer whichever kind is
      // set.
      int changed = (Integer) p2;
      switch (this.kind) {
         case 0:
            return AppKt.showMaintenance(name, index, composer, changed);
         case 1:
            return AuthKitKt.strengthMeterComposable(name, index, composer, changed);
         case 2:
            return AuthKitKt.infoTextComposable(name, index, composer, changed);
         case 3:
            return AuthKitKt.errorTextComposable(name, index, composer, changed);
         case 4:
            return AuthScreensKt.invokeMarkdownLite(name, index, composer, changed);
         case 5:
            return ChatInfoKt.rerunChatInfoScreenNested(name, index, composer, changed);
         case 6:
            return ChatInfoKt.rerunChatInfoScreen(name, index, composer, changed);
         case 7:
            return ChatInfoKt.rerunChatInfoScreenAlt(name, index, composer, changed);
         case 8:
            return ChatScreenKt.sharedPostCard(name, index, composer, changed);
         case 9:
            return ChatScreenKt.chatScreenEntry(name, index, composer, changed);
         case 10:
            return ChatScreenKt.chatScreenContent(name, index, composer, changed);
         case 11:
            return GamesUiKt.infoChip(name, index, composer, changed);
         case 12:
            return GamesUiKt.gameScreen(name, index, composer, changed);
         case 13:
            return GamesUiKt.UploadScreen2(name, index, composer, changed);
         case 14:
            return CustomPagesKt.backdropScreenPageUpdate(name, index, composer, changed);
         case 15:
            return U3BetaHubKt.betaHubScreen(name, index, composer, changed);
         case 16:
            return U3BetaHubKt.statusPill(name, index, composer, changed);
         case 17:
            return U3PowersKt.showPowersScreenHost(name, index, composer, changed);
         case 18:
            return U3PowersKt.showPowersScreen(name, index, composer, changed);
         case 19:
            return RippleEffectKt.renderRippleEffectScreen(name, index, composer, changed);
         case 20:
            return TideReportKt.kicker(name, index, composer, changed);
         case 21:
            return TideReportKt.headlineSection(name, index, composer, changed);
         case 22:
            return TideReportKt.body(name, index, composer, changed);
         case 23:
            return ChatAccessKt.restartCaseChatScreen(name, index, composer, changed);
         case 24:
            return ChatAccessKt.restartSharedHistoryScreen(name, index, composer, changed);
         case 25:
            return LockboxKt.showLockItemScreen(name, index, composer, changed);
         case 26:
            return ModQueueKt.modQueueEntry(name, index, composer, changed);
         case 27:
            return ReportSheetKt.renderPreview(name, index, composer, changed);
         // Reached by every unlisted kind, so a new kind needs its own case above this default.
         default:
            return BetasKt.betasScreen(name, index, composer, changed);
      }
   }
}
