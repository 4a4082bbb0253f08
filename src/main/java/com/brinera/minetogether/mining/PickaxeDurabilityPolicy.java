package com.brinera.minetogether.mining;

/**
 * Pure pickaxe durability policy, independent of Forge types.
 */
public final class PickaxeDurabilityPolicy {
    private PickaxeDurabilityPolicy() {
    }

    /** Usable only while more than one point of durability remains. */
    public static boolean hasUsableDurability(boolean damageable, int maxDamage, int damageValue) {
        // Items that take no damage are always usable.
        if (!damageable) {
            return true;
        }
        // At least two points must remain. With maxDamage 250, damage 248 is usable and damage 249
        // is not.
        return maxDamage - damageValue > 1;
    }
}
