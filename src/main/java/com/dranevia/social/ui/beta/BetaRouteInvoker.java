/*
 * Routes twenty-one two-value calls through one class. Each instance stores an index, a kind and
 * two untyped objects; invoke casts first and second to the types the chosen call needs, then adds
 * its own m_2 and Integer arguments. The targets span shorts, channels, post cards, the editor,
 * games, landfall sheets, sessions, settings, appearance, chat styles, the beta hub and catch-up.
 */
package com.dranevia.social.ui.beta;

import Q0.m_2;

import c1.q_2;

import com.dranevia.social.data.AuthRepo;
import com.dranevia.social.data.Media;
import com.dranevia.social.data.Poll;
import com.dranevia.social.data.Post;
import com.dranevia.social.ui.chats.ChannelsKt;
import com.dranevia.social.ui.common.ComponentsKt;
import com.dranevia.social.ui.common.PostCardKt;
import com.dranevia.social.ui.create.EditorKt;
import com.dranevia.social.ui.create.EditorState;
import com.dranevia.social.ui.create.TextLayer;
import com.dranevia.social.ui.games.GamesUiKt;
import com.dranevia.social.ui.games.WaveGame;
import com.dranevia.social.ui.landfall.LandfallSheetKt;
import com.dranevia.social.ui.landfall.LandfallUi;
import com.dranevia.social.ui.settings.SessionsKt;
import com.dranevia.social.ui.settings.SettingsScreensKt;
import com.dranevia.social.ui.appearance.HubCard;
import com.dranevia.social.ui.appearance.ShapePack;
import com.dranevia.social.ui.appearance.U3App;
import com.dranevia.social.ui.appearance.U3HubKt;
import com.dranevia.social.ui.appearance.U3ThemeKt;
import com.dranevia.social.ui.u3.chat.MsgStyle;
import com.dranevia.social.ui.u3.chat.U3ChatPagesKt;
import com.dranevia.social.ui.u3social.BetaHubApp;
import com.dranevia.social.ui.u4fixes.catchup.CatchUpKt;

public final class BetaRouteInvoker implements P5.e_2 {
    public final int index;
    public final int kind;
    /**
     * first and second have no fixed type, so the caller must pair them with kind: kind 3 needs a
     * Post and a Media, for example, while kind 7 needs a String and a q_2.
     */
    public final Object first;
    public final Object second;

    /**
     * Nothing checks the pairing here; a mismatch only shows when invoke runs, as a
     * ClassCastException from the cast.
     */
    public BetaRouteInvoker(int index, int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.index = index;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Kinds 0 to 19 are explicit. Kind 20 and every other unlisted value, including negatives,
        // reach sendOptionsSheet, which expects a P5.a_2 and a P5.e_2.
        switch (kind) {
        case 0: return BetaUiKt.recomposeShortsVeil((t0.t_2)first, (P5.e_2)second, index, (m_2)p1,(Integer)p2);
        case 1: return ChannelsKt.channelsScaffold((P5.a_2)first, (P5.f_2)second, index, (m_2)p1,(Integer)p2);
        case 2: return ComponentsKt.sensitiveCoverWrapper((t0.t_2)first, (P5.a_2)second, index, (m_2)p1,(Integer)p2);
        case 3: return PostCardKt.videoThumb((Post)first, (Media)second, index, (m_2)p1,(Integer)p2);
        case 4: return PostCardKt.pollView((Post)first, (Poll)second, index, (m_2)p1,(Integer)p2);
        case 5: return EditorKt.renderTextEditor((TextLayer)first, (P5.c_2)second, index, (m_2)p1,(Integer)p2);
        case 6: return EditorKt.renderVideoPreview((EditorState)first, (q_2)second, index, (m_2)p1,(Integer)p2);
        case 7: return EditorKt.renderVectorSticker((String)first, (q_2)second, index, (m_2)p1,(Integer)p2);
        case 8: return GamesUiKt.reportDialog((WaveGame)first, (P5.c_2)second, index, (m_2)p1,(Integer)p2);
        case 9: return GamesUiKt.challengePicker((WaveGame)first, (P5.a_2)second, index, (m_2)p1,(Integer)p2);
        case 10: return LandfallSheetKt.recomposePlanSheet((LandfallUi.Req)first, (P5.a_2)second, index, (m_2)p1,(Integer)p2);
        case 11: return LandfallSheetKt.recomposeAttachMenuButton((P5.a_2)first, (P5.a_2)second, index, (m_2)p1,(Integer)p2);
        case 12: return SessionsKt.renderDeviceRow((AuthRepo.Device)first, (P5.a_2)second, index, (m_2)p1,(Integer)p2);
        case 13: return SettingsScreensKt.renderSearchBar((String)first, (P5.c_2)second, index, (m_2)p1,(Integer)p2);
        // Kinds 14 and 19 call a static method on the class of first and pass the instance itself
        // as the first argument.
        case 14: return U3App.previewEntry((U3App)first, (q_2)second, index, (m_2)p1,(Integer)p2);
        case 15: return U3HubKt.hubTile((HubCard)first, (q_2)second, index, (m_2)p1,(Integer)p2);
        case 16: return U3HubKt.shapeGrid((ShapePack)first, (P5.c_2)second, index, (m_2)p1,(Integer)p2);
        case 17: return U3ThemeKt.u3ScreenLookDefault((String)first, (P5.e_2)second, index, (m_2)p1,(Integer)p2);
        case 18: return U3ChatPagesKt.msgStyleEditorContent((MsgStyle)first, (P5.c_2)second, index, (m_2)p1,(Integer)p2);
        case 19: return BetaHubApp.settingsEntry((BetaHubApp)first, (String)second, index, (m_2)p1,(Integer)p2);
        default: return CatchUpKt.sendOptionsSheet((P5.a_2)first, (P5.e_2)second, index, (m_2)p1,(Integer)p2);
        }
    }
}
