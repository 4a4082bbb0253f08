/*
 * Shows a maid's mining chat bubbles for a pickaxe request, full storage and protecting the owner,
 * each rate-limited by its own last-shown tick so one message type never blocks another. Each
 * public method checks its cooldown against the tick read from the maid, records that tick, then
 * queues a translated text bubble on the maid's chat bubble manager. The timestamps are instance
 * fields, so the cooldowns belong to each MiningChatBubbles object rather than being global.
 */
package com.brinera.minetogether.chat;

import com.github.tartaricacid.touhoulittlemaid.entity.chatbubble.implement.TextChatBubbleData;
import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;
import com.brinera.minetogether.ModIds;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public final class MiningChatBubbles {

    /**
     * Minimum ticks between two bubbles of the same kind, e.g. shown at tick 1000, still blocked
     * at 1199 (diff 199), allowed again at 1200.
     */
    private static final long COOLDOWN_TICKS = 200L;
    private static final int BUBBLE_EXIST_TICKS = 150;
    private static final ResourceLocation TYPE_2_BG =
            ResourceLocation.fromNamespaceAndPath(ModIds.TLM_MOD_ID, "textures/entity/chat_bubble/type2.png");
    private static final String[] PROTECT_OWNER_KEYS = {
            "chat.touhou_maid_mine_together.protect_owner.1",
            "chat.touhou_maid_mine_together.protect_owner.2",
            "chat.touhou_maid_mine_together.protect_owner.3"
    };

    /**
     * Starting at NEVER means the first call of each kind is always shown.
     */
    private long lastPickaxeRequestTick = ChatBubbleCooldown.NEVER;
    private long lastStorageFullTick = ChatBubbleCooldown.NEVER;
    private long lastProtectOwnerTick = ChatBubbleCooldown.NEVER;

    public void requestPickaxe(EntityMaid maid) {
        if (onCooldown(maid, lastPickaxeRequestTick)) {
            return;
        }
        lastPickaxeRequestTick = maid.m_9236_().m_46467_();
        say(maid, "chat.touhou_maid_mine_together.request_pickaxe");
    }

    public void storageFull(EntityMaid maid) {
        if (onCooldown(maid, lastStorageFullTick)) {
            return;
        }
        lastStorageFullTick = maid.m_9236_().m_46467_();
        say(maid, "chat.touhou_maid_mine_together.storage_full");
    }

    public void protectOwner(EntityMaid maid) {
        if (onCooldown(maid, lastProtectOwnerTick)) {
            return;
        }
        lastProtectOwnerTick = maid.m_9236_().m_46467_();
        // The bound is the key array length, so the index always falls inside PROTECT_OWNER_KEYS.
        int index = maid.m_217043_().m_188503_(PROTECT_OWNER_KEYS.length);
        say(maid, PROTECT_OWNER_KEYS[index]);
    }

    private boolean onCooldown(EntityMaid maid, long lastTick) {
        return ChatBubbleCooldown.isOnCooldown(maid.m_9236_().m_46467_(), lastTick, COOLDOWN_TICKS);
    }

    private void say(EntityMaid maid, String translationKey) {
        maid.getChatBubbleManager().addChatBubble(
                TextChatBubbleData.create(BUBBLE_EXIST_TICKS, Component.m_237115_(translationKey), TYPE_2_BG, 0));
    }
}
