/*
 * Wraps a string and an index as a two-argument callback. Its notch picks one of four
 * U2VideoPlayerKt content functions, and invoke passes the stored text and index to that function
 * along with the Q0.m_2 and the Integer it receives.
 */
package com.dranevia.social.ui.engage;

public final class VideoPlayerLambda implements P5.e_2 {
    /**
     * Chooses the target in invoke: 0 title, 1 caption, 2 badge; any other value, including a
     * negative one, gives label.
     */
    public final int notch;
    public final int index;
    public final String text;

    public VideoPlayerLambda(String text, int index, int notch) {
        this.notch = notch;
        this.text = text;
        this.index = index;
    }

    @Override // P5.e_2
    public final Object invoke(Object composerObject, Object changedObject) {
        int i = this.notch;
        Q0.m_2 composer = (Q0.m_2) composerObject;
        // Unboxing throws NullPointerException if the second argument is null, and
        // ClassCastException if it is not an Integer.
        int intValue = ((Integer) changedObject).intValue();
        switch (i) {
            case 0:
                return U2VideoPlayerKt.titleContent(this.text, this.index, composer, intValue);
            case 1:
                return U2VideoPlayerKt.captionContent(this.text, this.index, composer, intValue);
            case 2:
                return U2VideoPlayerKt.badgeContent(this.text, this.index, composer, intValue);
            default:
                return U2VideoPlayerKt.labelContent(this.text, this.index, composer, intValue);
        }
    }
}
