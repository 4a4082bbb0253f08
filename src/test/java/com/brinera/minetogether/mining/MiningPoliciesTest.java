/*
 * Checks the mining helpers through static calls on parallel arrays, a block sampler and plain
 * numbers. Each assert fixes a tie-break, a boundary or a worked result that the mining code
 * depends on.
 */
package com.brinera.minetogether.mining;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

class MiningPoliciesTest {
    @Test
    void pickaxeChoicePrefersEnchantmentThenTheLowerTier() {
        boolean[] yes = {true, true, true};
        // The four arrays share indexes, and both flags must hold for an index to count. Here
        // index 1 has both the largest third value and the smallest fourth. When the third values
        // tie, the smallest fourth wins, and on a full tie the earliest index wins.
        assertEquals(1, PickaxeSelector.select(yes, yes, new int[] {0, 1000, 100}, new int[] {3, 2, 3}));
        assertEquals(2, PickaxeSelector.select(yes, yes, new int[] {5, 5, 5}, new int[] {3, 2, 1}));
        assertEquals(0, PickaxeSelector.select(new boolean[] {true, false, true}, yes, new int[] {0, 9, 0}, new int[] {1, 1, 1}));
        assertEquals(PickaxeSelector.NONE, PickaxeSelector.select(yes, new boolean[3], new int[3], new int[3]));
    }

    @Test
    void swordChoiceTakesTheHighestUsableScore() {
        // Index 2 scores 900 but is unusable, so 720 wins. A tie keeps the earlier index.
        assertEquals(1, SwordSelector.select(new boolean[] {true, true, false}, new int[] {600, 720, 900}));
        assertEquals(0, SwordSelector.select(new boolean[] {true, true}, new int[] {600, 600}));
        assertEquals(SwordSelector.NONE, SwordSelector.select(new boolean[] {false}, new int[] {600}));
    }

    @Test
    void aPickaxeNeedsTwoDurabilityLeft() {
        // With the first flag set, 250 minus 248 leaves 2 and passes, while 249 leaves 1 and
        // fails. With the flag clear, zero values still pass.
        assertTrue(PickaxeDurabilityPolicy.hasUsableDurability(true, 250, 248));
        assertFalse(PickaxeDurabilityPolicy.hasUsableDurability(true, 250, 249));
        assertTrue(PickaxeDurabilityPolicy.hasUsableDurability(false, 0, 0));
    }

    @Test
    void veinFloodJoinsDiagonalsAndStopsAtItsLimit() {
        Set<String> ore = Set.of("0,0,0", "1,1,0", "2,2,1", "5,0,0");
        OreVein.Sampler sampler = (x, y, z) -> ore.contains(x + "," + y + "," + z);
        // 0,0,0 touches 1,1,0 only at an edge, and 1,1,0 touches 2,2,1 only at a corner, so both
        // diagonals join while 5,0,0 stays apart. The start block counts toward the limit and must
        // itself be ore.
        List<int[]> vein = OreVein.collect(0, 0, 0, sampler, 64);
        assertEquals(3, vein.size());
        assertEquals(2, OreVein.collect(0, 0, 0, sampler, 2).size());
        assertTrue(OreVein.collect(0, 0, 0, sampler, 0).isEmpty());
        assertTrue(OreVein.collect(9, 9, 9, sampler, 64).isEmpty());
    }

    @Test
    void filterRuleAndExposure() {
        Set<String> listed = Set.of("minecraft:iron_ore");
        assertTrue(OreFilterRule.allows(OreFilterMode.WHITELIST, listed, "minecraft:iron_ore"));
        assertFalse(OreFilterRule.allows(OreFilterMode.WHITELIST, listed, "minecraft:coal_ore"));
        assertFalse(OreFilterRule.allows(OreFilterMode.BLACKLIST, listed, "minecraft:iron_ore"));
        assertTrue(OreFilterRule.allows(OreFilterMode.BLACKLIST, Set.of(), "minecraft:coal_ore"));
        assertFalse(OreFilterRule.allows(OreFilterMode.WHITELIST, Set.of(), "minecraft:coal_ore"));
        // A lowercase name falls back to the default, so the name lookup does not fold case.
        assertEquals(OreFilterMode.BLACKLIST, OreFilterMode.fromName("whitelist", OreFilterMode.BLACKLIST));
        assertFalse(OreExposure.isExposed(false, false, false, false, false, false));
        assertTrue(OreExposure.isExposed(false, false, false, false, false, true));
    }

    @Test
    void rosterSearchMatchesIdOrNameIgnoringCase() {
        assertTrue(OreListFilter.matches("  ", "minecraft:iron_ore", "Iron Ore"));
        assertTrue(OreListFilter.matches("IRON", "minecraft:iron_ore", null));
        assertTrue(OreListFilter.matches("ore d", "minecraft:x", "Ore Diamond"));
        assertFalse(OreListFilter.matches("gold", "minecraft:iron_ore", "Iron Ore"));
    }

    @Test
    void reachIsMeasuredToTheBlockCentre() {
        // The centre adds 0.5 per axis: from 0.5,64.5,0.5 to 4.5,64.5,0.5 is exactly 4.0, so 4.0
        // passes and 3.99 fails. The last case is about 5.26 away.
        assertTrue(OreInteractionReach.canReach(0.5, 64.5, 0.5, 4, 64, 0, 4.0));
        assertFalse(OreInteractionReach.canReach(0.5, 64.5, 0.5, 4, 64, 0, 3.99));
        assertTrue(OreInteractionReach.canReach(-1.0, 64.0, -1.0, -4, 66, -1, 4.5));
        assertFalse(OreInteractionReach.canReach(0.5, 65.6, 0.5, 3, 62, 3, 4.5));
    }

    @Test
    void breakingTimeFollowsSpeedAndHardness() {
        // Speed 8 over hardness 3 over 30 is about 0.089 a tick, so 12 ticks. With the flag clear
        // the divisor is 100, so 3 over 3 gives 0.01. Zero hardness gives a full 1.0, and negative
        // hardness gives -1.
        assertEquals(12, MiningProgress.ticksToBreak(8.0F, 3.0F, true));
        assertEquals(-1, MiningProgress.ticksToBreak(8.0F, -1.0F, true));
        assertEquals(1.0F, MiningProgress.damagePerTick(1.0F, 0.0F, false));
        assertEquals(0.01F, MiningProgress.damagePerTick(3.0F, 3.0F, false), 1e-6);
    }
}
