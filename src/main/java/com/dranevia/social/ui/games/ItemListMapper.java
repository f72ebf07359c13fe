/*
 * Binds a list to one of four row or list builders, chosen by kind. invoke() then receives the
 * composer and passes the list and that composer to the chosen builder.
 */
package com.dranevia.social.ui.games;

import java.util.List;

public final class ItemListMapper implements P5.c_2 {
    public final int kind;
    public final List items;

    public ItemListMapper(List items, int kind) {
        this.kind = kind;
        this.items = items;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        List items = this.items;
        // The argument is cast before the switch, so every kind, even an unexpected one, needs a
        // u0.q_2.
        u0.q_2 composer = (u0.q_2) obj;
        switch (kind) {
            case 0:
                return GamesUiKt$GamesHome$3$3$1$2.recentRowBlock(items, composer);
            case 1:
                return GamesUiKt$GamesHome$3$3$1$4.gamesRowBlock(items, composer);
            case 2:
                return GamesUiKt$GamesHome$3$3$1$6.buildLazyRow(items, composer);
            // Any kind other than 0, 1 or 2 builds the community list.
            default:
                return GamesUiKt.communityList(items, composer);
        }
    }
}
