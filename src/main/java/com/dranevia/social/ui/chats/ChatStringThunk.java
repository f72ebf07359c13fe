/*
 * Captures one String and on invoke passes it to one of six static targets chosen by kind: two in
 * the chat screens and four in SnapViewerKt.
 */
package com.dranevia.social.ui.chats;

/**
 * No-argument callback that forwards its captured label to the function selected by {@code kind}.
 */
public final class ChatStringThunk implements P5.a_2 {
    public final String label;
    public final int kind;

    public ChatStringThunk(String label, int kind) {
        this.kind = kind;
        this.label = label;
    }

    /**
     * The label is the only argument every target receives, so a null label reaches whichever
     * target kind selects.
     */
    @Override
    public Object invoke() {
        switch (this.kind) {
          case 0:
              return ChatInfoKt$ChatInfoScreen$2.openProfile((String) this.label);
          case 1:
              return ChatScreenKt$ChatScreen$4$1$1.openChatInfo((String) this.label);
          case 2:
              return SnapViewerKt.closeSnapFromPanel((String) this.label);
          case 3:
              return SnapViewerKt.closeSnapFromDialog((String) this.label);
          case 4:
              return SnapViewerKt.dismissSnapViewer((String) this.label);
          // Kind 5 and any value outside 0 to 4 reach closeSnapFromButton.
          default:
              return SnapViewerKt.closeSnapFromButton((String) this.label);
        }
    }
}
