package com.brinera.minetogether.mining;

/**
 * Pure candidate comparison for sword slots: the usable slot with the highest attack score wins.
 */
public final class SwordSelector {
    public static final int NONE = -1;

    private SwordSelector() {
    }

    /**
     * The arrays are parallel by slot. Strict > keeps the earliest slot on a tie. NONE is returned
     * when no slot is usable.
     */
    public static int select(boolean[] usable, int[] attackScores) {
        int bestSlot = NONE;
        int bestScore = Integer.MIN_VALUE;
        for (int slot = 0; slot < usable.length; slot++) {
            if (!usable[slot]) {
                continue;
            }
            int score = attackScores[slot];
            if (score > bestScore) {
                bestScore = score;
                bestSlot = slot;
            }
        }
        return bestSlot;
    }
}
