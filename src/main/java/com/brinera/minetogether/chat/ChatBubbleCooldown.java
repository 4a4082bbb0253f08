/*
 * Decides whether an event is still within its tick cooldown.
 */
package com.brinera.minetogether.chat;

public final class ChatBubbleCooldown {

    public static final long NEVER = Long.MIN_VALUE;

    private ChatBubbleCooldown() {
    }

    public static boolean isOnCooldown(long now, long lastTick, long cooldownTicks) {
        // Checked first because now minus Long.MIN_VALUE would overflow.
        if (lastTick == NEVER) {
            return false;
        }
        return now - lastTick < cooldownTicks;
    }
}
