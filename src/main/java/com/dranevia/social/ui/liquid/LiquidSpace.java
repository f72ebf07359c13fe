/*
 * Fixed layout distances, stored as floats and exposed through getters. Some are aliases assigned
 * from another constant, so changing the source value moves them too. DockBottom follows DockSide,
 * CardPad follows SearchPillGap, and TileGap follows DockPadV.
 */
package com.dranevia.social.ui.liquid;

/** Grid and layout constants. */
public final class LiquidSpace {
    public static final int $stable = 0;

    public static final LiquidSpace INSTANCE = new LiquidSpace();

    /** Page inset from the screen edges. */
    private static final float GridSide = 22;

    private static final float GridTop = 20;

    private static final float IconSize = 58;

    /**
     * At 60, DockIconSize is 2 larger than the grid's IconSize of 58.
     */
    private static final float DockIconSize = 60;

    private static final float LabelGap = 6;

    /**
     * At 96, RowPitch exceeds IconSize plus LabelGap (58 + 6 = 64) by 32.
     */
    private static final float RowPitch = 96;

    /** Dock: horizontal inset from the screen edges. */
    private static final float DockSide = 10;

    /** Dock: vertical padding. */
    private static final float DockPadV = 16;

    /** Distance from the screen bottom to the dock; same as [DockSide]. */
    private static final float DockBottom = DockSide;

    private static final float SearchPillGap = 18;

    private static final float SheetInset = 14;

    /**
     * Takes 18 from SearchPillGap at class load rather than holding its own value.
     */
    private static final float CardPad = SearchPillGap;

    private static final float RowHeight = 54;

    private static final float TopButtonH = 38;

    private static final float EditButton = 62;

    /**
     * Takes 16 from DockPadV, so dock vertical padding and tile gaps change together.
     */
    private static final float TileGap = DockPadV;

    private static final float TileSmall = 68;

    private static final float TileWide = 154;

    private LiquidSpace() {
    }

    /**
     * Getters return the stored constants as they are; an alias such as this one returns the value
     * it copied.
     */
    public final float getCardPad_D9Ej5fM() {
        return CardPad;
    }

    public final float getDockBottom_D9Ej5fM() {
        return DockBottom;
    }

    public final float getDockIconSize_D9Ej5fM() {
        return DockIconSize;
    }

    public final float getDockPadV_D9Ej5fM() {
        return DockPadV;
    }

    public final float getDockSide_D9Ej5fM() {
        return DockSide;
    }

    public final float getEditButton_D9Ej5fM() {
        return EditButton;
    }

    public final float getGridSide_D9Ej5fM() {
        return GridSide;
    }

    public final float getGridTop_D9Ej5fM() {
        return GridTop;
    }

    public final float getIconSize_D9Ej5fM() {
        return IconSize;
    }

    public final float getLabelGap_D9Ej5fM() {
        return LabelGap;
    }

    public final float getRowHeight_D9Ej5fM() {
        return RowHeight;
    }

    public final float getRowPitch_D9Ej5fM() {
        return RowPitch;
    }

    public final float getSearchPillGap_D9Ej5fM() {
        return SearchPillGap;
    }

    public final float getSheetInset_D9Ej5fM() {
        return SheetInset;
    }

    public final float getTileGap_D9Ej5fM() {
        return TileGap;
    }

    public final float getTileSmall_D9Ej5fM() {
        return TileSmall;
    }

    public final float getTileWide_D9Ej5fM() {
        return TileWide;
    }

    public final float getTopButtonH_D9Ej5fM() {
        return TopButtonH;
    }
}
