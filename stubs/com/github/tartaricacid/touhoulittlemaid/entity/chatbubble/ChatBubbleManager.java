// Stand-in for Touhou Little Maid's chat bubble manager: prints each bubble and keeps it.
package com.github.tartaricacid.touhoulittlemaid.entity.chatbubble;

import com.github.tartaricacid.touhoulittlemaid.entity.chatbubble.implement.TextChatBubbleData;
import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;

import java.util.ArrayList;
import java.util.List;

public class ChatBubbleManager {
    private final EntityMaid maid;
    private final List<TextChatBubbleData> shown = new ArrayList<>();

    public ChatBubbleManager(EntityMaid maid) {
        this.maid = maid;
    }

    /**
     * Bubbles are only printed and kept here; existTicks never removes one, unlike the mod.
     */
    public void addChatBubble(TextChatBubbleData bubble) {
        shown.add(bubble);
        System.out.println("[bubble] " + maid + ": " + bubble.text().getString());
    }

    public List<TextChatBubbleData> shown() {
        return shown;
    }
}
