/*
 * One-argument callback that holds only a kind. On invoke it casts its argument to the type the
 * matching branch expects and calls one of thirty static functions across the accessibility,
 * accents, canvas, day-night, motion, nav and shape pages. Neighbouring kinds often pair a label
 * formatter with a change handler for the same control, such as 27 and 28 for corner style or 17
 * and 18 for speed. No state is captured, so instances with equal kind behave identically.
 */
package com.dranevia.social.ui.appearance;

import H1.x_2;
import P5.c_2;
import com.dranevia.social.ui.theme.ThemeMode;

public final class SingleArgRouter implements c_2 {

    /**
     * The argument type depends on kind. It is Boolean for 0 to 2, 5, 15, 16, 19 and 22; Float for
     * 3, 4, 9, 10, 17, 18, 20, 21 and the default; and Integer for 13 and 14. Otherwise it is the
     * enum, U3Look or x_2 named in the cast, and a wrong type throws ClassCastException.
     */
    @Override
    public final Object invoke(Object object) {
        switch (this.kind) {
            case 0:
                return U3HubKt$U3A11yPage$1$1.applyHighContrast((Boolean) object);
            case 1:
                return U3HubKt$U3A11yPage$1$1.applyLargeText((Boolean) object);
            case 2:
                return U3HubKt$U3A11yPage$1$1.applyBoldText((Boolean) object);
            case 3:
                return U3HubKt$U3A11yPage$1$1.contrastLabel((Float) object);
            case 4:
                return U3HubKt$U3A11yPage$1$1.applyContrast((Float) object);
            case 5:
                return U3HubKt$U3A11yPage$1$2.applyReduceMotion((Boolean) object);
            case 6:
                return U3HubKt$U3AccentsPage$1.clearAccents((U3Look) object);
            case 7:
                return U3HubKt$U3AccentsPage$2$7$1.onAccentsChange((x_2) object);
            case 8:
                return U3HubKt$U3CanvasEditPage$2$3.kindLabel((CanvasKind) object);
            case 9:
                return U3HubKt$U3CanvasEditPage$2$3.angleLabel((Float) object);
            case 10:
                return U3HubKt$U3CanvasEditPage$2$3.fadeLabel((Float) object);
            case 11:
                return U3HubKt$U3DayNightPage$2$1.themeModeLabel((ThemeMode) object);
            case 12:
                return U3HubKt$U3DayNightPage$2$1.setThemeMode((ThemeMode) object);
            case 13:
                return U3HubKt$U3DayNightPage$2$1.setDarkFrom((Integer) object);
            case 14:
                return U3HubKt$U3DayNightPage$2$1.setDarkTo((Integer) object);
            case 15:
                return U3HubKt$U3DayNightPage$2$1.setScheduledBlack((Boolean) object);
            case 16:
                return U3HubKt$U3DayNightPage$2$2.toggleNight((Boolean) object);
            case 17:
                return U3HubKt$U3MotionPage$1$1.formatSpeed((Float) object);
            case 18:
                return U3HubKt$U3MotionPage$1$1.onSpeedChanged((Float) object);
            case 19:
                return U3HubKt$U3MotionPage$1$1.onReduceMotionChanged((Boolean) object);
            case 20:
                return U3HubKt$U3MotionPage$1$2.formatPercent((Float) object);
            case 21:
                return U3HubKt$U3MotionPage$1$2.onStrengthChanged((Float) object);
            case 22:
                return U3HubKt$U3NavPage$1$1.onTabLabelsChanged((Boolean) object);
            case 23:
                return U3HubKt$U3NavPage$1$2.indicatorLabel((NavIndicator) object);
            case 24:
                return U3HubKt$U3NavPage$1$2.onIndicatorSelected((NavIndicator) object);
            case 25:
                return U3HubKt$U3NavPage$1$2.iconsLabel((NavIcons) object);
            case 26:
                return U3HubKt$U3NavPage$1$2.onIconsSelected((NavIcons) object);
            case 27:
                return U3HubKt$U3ShapePage$1$1.cornerStyleLabel((CornerStyle) object);
            case 28:
                return U3HubKt$U3ShapePage$1$1.onCornerStyleSelected((CornerStyle) object);
            // Any kind outside 0 to 28 formats a roundness Float. An unexpected kind given a
            // Boolean therefore fails here rather than being ignored.
            default:
                return U3HubKt$U3ShapePage$1$1.formatRoundness((Float) object);
        }
    }

    /**
     * kind is the only state; routes are told apart purely by this number.
     */
    public SingleArgRouter(int kind) {
        this.kind = kind;
    }

    public final int kind;

}
