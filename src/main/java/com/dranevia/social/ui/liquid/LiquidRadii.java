/*
 * Fixed corner radii stored as floats, with Folder and Popup copied from Tile and Widget in the
 * static block, plus the int IconPercent and a separate fraction.
 */
package com.dranevia.social.ui.liquid;

public final class LiquidRadii {
    public static final int $stable = 0;

    public static final int IconPercent = 27;

    public static final LiquidRadii INSTANCE = new LiquidRadii();

    private static final float Dock = 34;

    private static final float Sheet = 32;

    private static final float Card = 22;

    private static final float Tile = 30;

    private static final float Folder;

    /**
     * 0.27 equals IconPercent / 100, but the two are separate constants and do not follow each
     * other when one is edited.
     */
    private static final float FolderTileFraction = 0.27f;

    private static final float Widget;

    private static final float Popup;

    private static final float Field = 999;
    static {
        // Folder takes Tile's 30 and Popup takes Widget's 26. Widget must be assigned before Popup
        // reads it, because reading an unassigned blank final here would not compile.
        Folder = Tile;
        Widget = 26;
        Popup = Widget;
    }

    private LiquidRadii() {
    }

    public final float getCard_D9Ej5fM() {
        return Card;
    }

    public final float getDock_D9Ej5fM() {
        return Dock;
    }

    public final float getField_D9Ej5fM() {
        return Field;
    }

    public final float getFolder_D9Ej5fM() {
        return Folder;
    }

    public final float getFolderTileFraction() {
        return FolderTileFraction;
    }

    public final float getPopup_D9Ej5fM() {
        return Popup;
    }

    public final float getSheet_D9Ej5fM() {
        return Sheet;
    }

    public final float getTile_D9Ej5fM() {
        return Tile;
    }

    public final float getWidget_D9Ej5fM() {
        return Widget;
    }
}
