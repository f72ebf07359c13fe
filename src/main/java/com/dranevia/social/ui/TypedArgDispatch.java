/*
 * Dispatches a composable invocation to one of eleven functions. Each takes one captured domain
 * object and an int, followed by the Composer and the int unboxed from the second parameter. The
 * subject is held as Object, and invoke casts it to the type the selected branch expects, such as
 * Role for kind 0 or Screen.Create for kind 4. Callers must pair each kind with a matching
 * subject, or invocation throws ClassCastException.
 */
package com.dranevia.social.ui;

import P5.Function2;
import Q0.Composer;

import com.dranevia.social.data.ChannelInfo;
import com.dranevia.social.data.Post;
import com.dranevia.social.data.Role;
import com.dranevia.social.ui.chats.ChannelsKt;
import com.dranevia.social.ui.chats.ChatInfoKt;
import com.dranevia.social.ui.create.CreateScreensKt;
import com.dranevia.social.ui.create.EditorKt;
import com.dranevia.social.ui.games.GamesUiKt;
import com.dranevia.social.ui.games.WaveGame;
import com.dranevia.social.ui.games.WaveScore;
import com.dranevia.social.ui.u3social.effect.RippleEffectData;
import com.dranevia.social.ui.u3social.effect.RippleEffectKt;
import com.dranevia.social.ui.u3social.effect.TideReportKt;
import com.dranevia.social.ui.u4.GlassStyle;
import com.dranevia.social.ui.u4.SeaGlassKt;

import java.util.List;

// Composable lambda capturing a subject and an int; kind selects which composable is called.
public final class TypedArgDispatch implements Function2 {
   /**
    * Values 0 to 9 have their own cases; every other value reaches seaGlassStyle.
    */
   public final int kind;
   public final Object subject;
   public final int argument;

   /**
    * Constructor order (argument, kind, subject) differs from field order, and since both leading
    * parameters are ints, swapping them still compiles.
    */
   public TypedArgDispatch(int argument, int kind, Object subject) {
      this.kind = kind;
      this.subject = subject;
      this.argument = argument;
   }

   @Override
   public final Object invoke(final Object p1, final Object p2) {
      Composer composer = (Composer) p1;
      int changed = (Integer) p2;
      switch (this.kind) {
         case 0:
            return AppKt.showSuspended((Role) subject, argument, composer, changed);
         case 1:
            return AppKt.renderScreen((Screen) subject, argument, composer, changed);
         case 2:
            return ChannelsKt.channelContent((ChannelInfo) subject, argument, composer, changed);
         case 3:
            return ChatInfoKt.rerunNewChatScreen((Screen.NewChat) subject, argument, composer, changed);
         case 4:
            return CreateScreensKt.invokeCreateScreen((Screen.Create) subject, argument, composer, changed);
         case 5:
            // List is a raw type here, so the cast checks only that subject is a List, not what
            // its elements are.
            return EditorKt.renderStrokes((List) subject, argument, composer, changed);
         case 6:
            return GamesUiKt.scoreRow((WaveScore) subject, argument, composer, changed);
         case 7:
            return GamesUiKt.statusChip((WaveGame) subject, argument, composer, changed);
         case 8:
            return RippleEffectKt.renderSpreadCard((RippleEffectData) subject, argument, composer, changed);
         case 9:
            return TideReportKt.PostStatsBlock((Post) subject, argument, composer, changed);
         // Any kind outside 0 to 9 reaches here, and subject must then be a GlassStyle.
         default:
            return SeaGlassKt.seaGlassStyle((GlassStyle) subject, argument, composer, changed);
      }
   }
}
