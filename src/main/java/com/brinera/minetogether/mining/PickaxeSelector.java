package com.brinera.minetogether.mining;

/**
 * Pure candidate comparison for pickaxe slots.
 */
public final class PickaxeSelector {
    public static final int NONE = -1;

    private PickaxeSelector() {
    }

    /** Prefer the highest enchantment score, then the lowest item tier at an enchantment tie. */
    public static int select(boolean[] canHarvest, boolean[] usable, int[] enchantScores, int[] tierLevels) {
        // The arrays are parallel and indexed by slot. Their length is taken from canHarvest, so
        // the other arrays must be at least that long.
        int bestSlot = NONE;
        int bestEnchant = Integer.MIN_VALUE;
        int bestTier = Integer.MAX_VALUE;
        for (int slot = 0; slot < canHarvest.length; slot++) {
            if (!canHarvest[slot] || !usable[slot]) {
                continue;
            }
            int enchant = enchantScores[slot];
            int tier = tierLevels[slot];
            // Strict comparisons keep the earliest slot when enchantment and tier both tie. NONE
            // is returned when no slot can harvest and is usable.
            if (enchant > bestEnchant || (enchant == bestEnchant && tier < bestTier)) {
                bestEnchant = enchant;
                bestTier = tier;
                bestSlot = slot;
            }
        }
        return bestSlot;
    }
}
