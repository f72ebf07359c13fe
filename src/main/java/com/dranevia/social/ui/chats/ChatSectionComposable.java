/*
 * Sends a two-argument invoke() to one of thirteen section renderers across the chat, common,
 * settings, theme, live, moderation and official packages. Each renderer takes the same five
 * arguments: the stored style, flags and mask, then the composer and the unboxed changed integer.
 * Only selector differs between branches, so one class serves every caller that needs a style plus
 * two ints. All fields are final, so repeated invoke() calls on one instance always reach the same
 * helper with the same stored values.
 */
package com.dranevia.social.ui.chats;

import Q0.m_2;
import c1.q_2;
import P5.e_2;

import com.dranevia.social.ui.common.BarsKt;
import com.dranevia.social.ui.common.ComponentsKt;
import com.dranevia.social.ui.settings.SectionsKt;
import com.dranevia.social.ui.theme.ChristmasKitKt;
import com.dranevia.social.ui.u3.chat.U3ChatRuntimeKt;
import com.dranevia.social.ui.u3social.live.LiveUiKt;
import com.dranevia.social.ui.u4fixes.report.ModQueueKt;
import com.dranevia.social.ui.u5b.OfficialKt;

public final class ChatSectionComposable implements e_2 {
    public final int flags;
    public final int mask;
    // Chooses which lambda body invoke() runs.
    public final int selector;
    public final q_2 style;

    /**
     * The parameter named modifier becomes the style field; flags and mask are stored without
     * checks and are read only by invoke().
     */
    public ChatSectionComposable(final q_2 modifier, final int flags, final int mask, final int selector) {
        this.selector = selector;
        this.style = modifier;
        this.flags = flags;
        this.mask = mask;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Selectors 0 to 11 map one to one onto cases. For example, selector 6 calls
        // U3ChatRuntimeKt.recomposeU3EffectsLayer, while 12, 13 and -1 all reach the default
        // OfficialKt.badgeBlock branch.
        switch (this.selector) {
            case 0:
                return ChatPartsKt.renderChannelTag(this.style, this.flags, this.mask, (m_2) composer, ((Integer) changed).intValue());
            case 1:
                return BarsKt.skeletonPostAction(this.style, this.flags, this.mask, (m_2) composer, ((Integer) changed).intValue());
            case 2:
                return ComponentsKt.waveBandWrapper(this.style, this.flags, this.mask, (m_2) composer, ((Integer) changed).intValue());
            case 3:
                return ComponentsKt.devTag(this.style, this.flags, this.mask, (m_2) composer, ((Integer) changed).intValue());
            case 4:
                return SectionsKt.wakeMarkRestart(this.style, this.flags, this.mask, (m_2) composer, ((Integer) changed).intValue());
            case 5:
                return ChristmasKitKt.xmasSettingsSectionComposable(this.style, this.flags, this.mask, (m_2) composer, ((Integer) changed).intValue());
            case 6:
                // Cases 6, 7 and 8 all call into U3ChatRuntimeKt and differ only in which helper
                // runs.
                return U3ChatRuntimeKt.recomposeU3EffectsLayer(this.style, this.flags, this.mask, (m_2) composer, ((Integer) changed).intValue());
            case 7:
                return U3ChatRuntimeKt.recomposeEffectsLayerFromOverlay(this.style, this.flags, this.mask, (m_2) composer, ((Integer) changed).intValue());
            case 8:
                return U3ChatRuntimeKt.recomposeEffectsLayerRetained(this.style, this.flags, this.mask, (m_2) composer, ((Integer) changed).intValue());
            case 9:
                return LiveUiKt.recomposeLivePanel(this.style, this.flags, this.mask, (m_2) composer, ((Integer) changed).intValue());
            case 10:
                return LiveUiKt.recomposeLiveStrip(this.style, this.flags, this.mask, (m_2) composer, ((Integer) changed).intValue());
            case 11:
                return ModQueueKt.recomposeModQueueSection(this.style, this.flags, this.mask, (m_2) composer, ((Integer) changed).intValue());
            default:
                return OfficialKt.badgeBlock(this.style, this.flags, this.mask, (m_2) composer, ((Integer) changed).intValue());
        }
    }
}
