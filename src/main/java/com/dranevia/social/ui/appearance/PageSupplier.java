/*
 * Zero-argument callback that hands one captured b0_2 state to one of fifteen functions chosen by
 * kind. These cover accent pickers, hub actions such as undo, import, save and clearing the query,
 * looks-page save and import, and several page entry points. Instances built around the same b0_2
 * all pass that one object to whatever function they run.
 */
package com.dranevia.social.ui.appearance;

import P5.a_2;
import Q0.b0_2;

public final class PageSupplier implements a_2 {

    public final b0_2 state;

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return U3HubKt$U3AccentsPage$2$4.openAccentPicker(this.state);
            case 1:
                return U3HubKt$U3AccentsPage$2$5.openAccentColours(this.state);
            case 2:
                return U3HubKt$U3HubPage$1.undoLook(this.state);
            case 3:
                return U3HubKt$U3HubPage$1.startImport(this.state);
            case 4:
                return U3HubKt$U3HubPage$1.startSave(this.state);
            case 5:
                return U3HubKt$U3HubPage$1$2.clearQuery(this.state);
            case 6:
                return U3HubKt$U3LooksPage$1$2.onSaveClick(this.state);
            case 7:
                return U3HubKt$U3LooksPage$1$3.onImportClick(this.state);
            case 8:
                // Kinds 8 to 13 and the default call top-level U3HubKt functions rather than
                // page-scoped ones. Any kind outside 0 to 13 reaches canvasEditPage.
                return U3HubKt.hubPageEntry(this.state);
            case 9:
                return U3HubKt.accentsPage(this.state);
            case 10:
                return U3HubKt.tabStatePage(this.state);
            case 11:
                return U3HubKt.looksPageAction(this.state);
            case 12:
                return U3HubKt.looksPageState(this.state);
            case 13:
                return U3HubKt.openHubPage(this.state);
            default:
                return U3HubKt.canvasEditPage(this.state);
        }
    }

    /**
     * Nothing here ties kind to a valid range; an out-of-range value silently selects the default
     * branch.
     */
    public PageSupplier(int kind, b0_2 state) {
        this.kind = kind;
        this.state = state;
    }

    public final int kind;

}
