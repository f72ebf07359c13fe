/*
 * Routes one invocation, made with a Composer and an int, to one of thirty composable functions
 * chosen by the kind fixed at construction. Each instance captures a single int that every branch
 * passes through unchanged as the first argument. The Composer and the unboxed int from the second
 * parameter follow it. Fields are final, so repeated invocations of one object always reach the
 * same function with the same captured value.
 */
package com.dranevia.social.ui;

import P5.Function2;
import Q0.Composer;

import com.dranevia.social.ui.auth.AuthScreensKt;
import com.dranevia.social.ui.auth.OnboardingKt;
import com.dranevia.social.ui.chats.ChatScreenKt;
import com.dranevia.social.ui.chats.ChatsTabKt;
import com.dranevia.social.ui.common.ComponentsKt;
import com.dranevia.social.ui.common.MessagesKt;
import com.dranevia.social.ui.create.CreateScreensKt;
import com.dranevia.social.ui.games.GamesUiKt;
import com.dranevia.social.ui.home.ExploreKt;
import com.dranevia.social.ui.home.NotificationsKt;
import com.dranevia.social.ui.home.TabsKt;

// Composable lambda taking one int argument; kind selects which composable is called.
public final class IndexedComposableDispatch implements Function2 {
   /**
    * Selects the callee in invoke. Values 0 through 28 each name one function, and every other
    * value, such as 29, -1 or 500, falls to homeTabAt.
    */
   public final int kind;
   /**
    * Forwarded as the first argument in every branch; invoke never reads or changes it otherwise.
    */
   public final int argument;

   /**
    * Parameter order is (argument, kind), the reverse of field order, so swapping them at a call
    * site still compiles but picks a different callee and passes the wrong int.
    */
   public IndexedComposableDispatch(int argument, int kind) {
      this.kind = kind;
      this.argument = argument;
   }

   @Override
   public final Object invoke(final Object p1, final Object p2) {
      Composer composer = (Composer) p1;
      // p2 must be a non-null Integer: a null throws NullPointerException on unboxing, and any
      // other type throws ClassCastException, before the switch runs.
      int changed = (Integer) p2;
      switch (this.kind) {
         case 0:
            return AppKt.showApp(argument, composer, changed);
         case 1:
            return AppKt.showSplash(argument, composer, changed);
         case 2:
            return AppKt.showAppNav(argument, composer, changed);
         case 3:
            return AppKt.showAnnouncement(argument, composer, changed);
         case 4:
            return AppKt.showAnnouncementAlt(argument, composer, changed);
         case 5:
            return AppKt.showUpdateRequired(argument, composer, changed);
         case 6:
            return AppKt.showAnnouncementRetry(argument, composer, changed);
         case 7:
            return AppKt.showNotConfigured(argument, composer, changed);
         case 8:
            return AuthScreensKt.rerenderWelcomeScreen(argument, composer, changed);
         case 9:
            return AuthScreensKt.invokeWelcomeScreen(argument, composer, changed);
         case 10:
            return OnboardingKt.showPostOnboardingOverlay(argument, composer, changed);
         case 11:
            return OnboardingKt.showPostOnboardingOverlayAgain(argument, composer, changed);
         case 12:
            return ChatScreenKt.typingRow(argument, composer, changed);
         case 13:
            return ChatsTabKt.recomposeChatsTabAt(argument, composer, changed);
         case 14:
            return ChatsTabKt.recomposeChatsTab(argument, composer, changed);
         case 15:
            return ComponentsKt.offlineBanner(argument, composer, changed);
         case 16:
            return ComponentsKt.sheetHandleWrapper(argument, composer, changed);
         case 17:
            return MessagesKt.messageHostEndLambda(argument, composer, changed);
         case 18:
            return CreateScreensKt.invokeUploadsScreen(argument, composer, changed);
         case 19:
            return CreateScreensKt.invokeCloseFriendsScreen(argument, composer, changed);
         case 20:
            return GamesUiKt.communityScreenContent(argument, composer, changed);
         case 21:
            return GamesUiKt.gamesTab(argument, composer, changed);
         case 22:
            return GamesUiKt.myGamesScreen(argument, composer, changed);
         case 23:
            return GamesUiKt.reviewScreen(argument, composer, changed);
         case 24:
            return GamesUiKt.makeYourOwnCard(argument, composer, changed);
         case 25:
            return ExploreKt.exploreScreenContent(argument, composer, changed);
         case 26:
            return NotificationsKt.notificationsScreen(argument, composer, changed);
         case 27:
            return TabsKt.storyRowAt(argument, composer, changed);
         case 28:
            return TabsKt.homeTopBarAt(argument, composer, changed);
         // Catch-all branch. A new kind added above needs its own case, or it will also end up
         // calling homeTabAt.
         default:
            return TabsKt.homeTabAt(argument, composer, changed);
      }
   }
}
