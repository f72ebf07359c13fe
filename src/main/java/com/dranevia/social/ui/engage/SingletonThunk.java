/*
 * No-argument callback that carries only a notch and runs one of thirty parameterless actions,
 * such as open, close, back, refresh, clear and the engine room controls. It captures no other
 * state, so two instances with the same notch behave the same way.
 */
package com.dranevia.social.ui.engage;

public final class SingletonThunk implements P5.a_2 {
    /**
     * Runs from 0 to 29. 0 to 7 reach the ComposableSingletons$EngageOwnerKt$8 handlers, 8 the
     * video player click, 9 to 13 the engage screens, 14 to 22 the dev overlay and tools, 23 and
     * 24 the identity settings entries, and 25 to 28 the bulletin, social settings and studio
     * screens.
     */
    public final int notch;

    public SingletonThunk(int notch) {
        this.notch = notch;
    }

    @Override // P5.a_2
    public final Object invoke() {
        switch (this.notch) {
            case 0:
                return ComposableSingletons$EngageOwnerKt$8.onOpen();
            case 1:
                return ComposableSingletons$EngageOwnerKt$8.onClose();
            case 2:
                return ComposableSingletons$EngageOwnerKt$8.onConfirm();
            case 3:
                return ComposableSingletons$EngageOwnerKt$8.onDismiss();
            case 4:
                return ComposableSingletons$EngageOwnerKt$8.onSelect();
            case 5:
                return ComposableSingletons$EngageOwnerKt$8.onClear();
            case 6:
                return ComposableSingletons$EngageOwnerKt$8.onRefresh();
            case 7:
                return ComposableSingletons$EngageOwnerKt$8.onShare();
            case 8:
                return ComposableSingletons$U2VideoPlayerKt$1.onClick();
            case 9:
                return EngageOwnerKt$EngageAdjustScreen$1.onBack();
            case 10:
                return EngageOwnerKt$EngageLogScreen$1.onBack();
            case 11:
                return EngageOwnerKt$EngageLogScreen$1.onClear();
            case 12:
                return EngageOwnerKt$EngagePicksScreen$1.onBack();
            case 13:
                return EngageOwnerKt$EngagePicksScreen$1.onRefresh();
            case 14:
                return U2DevOverlayKt$Periscope$7.onClose();
            case 15:
                return U2DevToolsKt$EngineRoomScreen$1.onBack();
            // Notches 15 to 21 all target EngineRoomScreen: back, restart, clear cache, reload,
            // stop, start and reset, in that order.
            case 16:
                return U2DevToolsKt$EngineRoomScreen$1.onRestart();
            case 17:
                return U2DevToolsKt$EngineRoomScreen$1.onClearCache();
            case 18:
                return U2DevToolsKt$EngineRoomScreen$1.onReload();
            case 19:
                return U2DevToolsKt$EngineRoomScreen$1.onStop();
            case 20:
                return U2DevToolsKt$EngineRoomScreen$1.onStart();
            case 21:
                return U2DevToolsKt$EngineRoomScreen$1.onReset();
            case 22:
                return U2DevToolsKt$ShipsLogScreen$2.onClear();
            case 23:
                return U2IdentityKt$U2IdentitySettingsEntries$2.openFlair();
            case 24:
                return U2IdentityKt$U2IdentitySettingsEntries$2.openPerson();
            case 25:
                return U2SocialBulletinsKt$BulletinScreen$3$2$1$1.onDismiss();
            case 26:
                return U2SocialPagesKt$SocialSettingsScreen$2.onBack();
            case 27:
                return U2SocialRemixKt$SoundStudio$4.onClose();
            case 28:
                return U2SocialRemixKt$TandemStudio$4.onClose();
            // Notch 29, and any value above it or below 0, goes back from the deep dives screen,
            // so an out-of-range notch still runs this action instead of throwing.
            default:
                return U2VideoListsKt$DeepDivesScreen$3.onBack();
        }
    }
}
