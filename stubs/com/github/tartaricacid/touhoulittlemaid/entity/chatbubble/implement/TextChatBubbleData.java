// Stand-in for Touhou Little Maid's TextChatBubbleData: a text bubble over a maid.
package com.github.tartaricacid.touhoulittlemaid.entity.chatbubble.implement;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public record TextChatBubbleData(int existTicks, Component text, ResourceLocation background, int priority) {
    public static TextChatBubbleData create(int existTicks, Component text, ResourceLocation background, int priority) {
        return new TextChatBubbleData(existTicks, text, background, priority);
    }
}
