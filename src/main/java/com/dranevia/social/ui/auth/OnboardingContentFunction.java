/*
 * Redraws a card that takes a title, a message and a click callback, chosen by kind. Kind 0 draws
 * OnboardingKt.noticeCard, and any other value draws OwnerDeleteKt.restartOwnerDeleteScreen from
 * the owner package. Both targets take the same arguments, which lets one class serve them.
 */
package com.dranevia.social.ui.auth;

import P5.Function0;

import com.dranevia.social.ui.owner.OwnerDeleteKt;

/** Composable lambda; kind selects which content it redraws. */
public final class OnboardingContentFunction implements P5.Function2 {
    public final Function0 onClick;
    public final int changed;
    public final String title;
    public final String message;
    public final int kind;

    public OnboardingContentFunction(String title, String message, Function0 onClick, int changed, int kind) {
        this.kind = kind;
        this.title = title;
        this.message = message;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override // P5.Function2
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Q0.m_2 composer = (Q0.m_2) obj;
        int intValue = ((Integer) obj2).intValue();
        Function0 onClick = this.onClick;
        int changed = this.changed;
        String message = this.message;
        String title = this.title;
        // Only kind 0 is matched explicitly. Every other kind, not just 1, falls through to the
        // owner delete screen, so a mistyped kind shows that screen instead of failing.
        switch (kind) {
            case 0:
                return OnboardingKt.noticeCard(title, message, onClick, changed, composer, intValue);
            default:
                return OwnerDeleteKt.restartOwnerDeleteScreen(title, message, onClick, changed, composer, intValue);
        }
    }
}
