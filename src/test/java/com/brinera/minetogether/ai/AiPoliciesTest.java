/*
 * Feeds the maid AI's decision helpers plain flags, ticks and distances and checks each answer,
 * with no world or entity built. The stuck tracker is the one helper with state: each onTick
 * returns a new state, and the test carries it through a loop. The asserts pin priority orders and
 * which boundaries are inclusive.
 */
package com.brinera.minetogether.ai;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class AiPoliciesTest {
    @Test
    void phaseChoiceFollowsItsPriorityOrder() {
        MiningPhase from = MiningPhase.MINING;
        // All cases start from MINING. With every flag set, the first one wins. With the second to
        // fourth set, combat suspension wins, yet the second or third alone only pauses.
        assertEquals(MiningPhase.RETURNING_TO_OWNER, MiningAbortPolicy.nextPhase(from, true, true, true, true, true, true));
        assertEquals(MiningPhase.SUSPENDED_COMBAT, MiningAbortPolicy.nextPhase(from, false, true, true, true, true, true));
        assertEquals(MiningPhase.PAUSED, MiningAbortPolicy.nextPhase(from, false, true, false, false, true, true));
        assertEquals(MiningPhase.PAUSED, MiningAbortPolicy.nextPhase(from, false, false, true, false, true, true));
        // With the first four flags clear, a clear fifth flag means SCANNING. Once the fifth is
        // set, the sixth chooses between staying in MINING and MOVING.
        assertEquals(MiningPhase.SCANNING, MiningAbortPolicy.nextPhase(from, false, false, false, false, false, true));
        assertEquals(MiningPhase.MINING, MiningAbortPolicy.nextPhase(from, false, false, false, false, true, true));
        assertEquals(MiningPhase.MOVING, MiningAbortPolicy.nextPhase(from, false, false, false, false, true, false));
    }

    @Test
    void combatMemoryLastsNinetyNineTicks() {
        assertTrue(MiningAbortPolicy.isInCombat(true, 0, 0));
        // With the flag clear, 599 against 500 (a gap of 99) still counts, and a gap of 100 does
        // not. A third argument of 0 gives false, and so does one above the second.
        assertTrue(MiningAbortPolicy.isInCombat(false, 599, 500));
        assertFalse(MiningAbortPolicy.isInCombat(false, 600, 500));
        assertFalse(MiningAbortPolicy.isInCombat(false, 50, 0));
        assertFalse(MiningAbortPolicy.isInCombat(false, 400, 500));
        assertTrue(MiningAbortPolicy.isOwnerInCombat(650, 0, 600));
        // The first argument is compared with the radius squared: 256.01 exceeds 16 squared and
        // aborts, while exactly 256 does not.
        assertTrue(MiningAbortPolicy.shouldAbortForOwnerDistance(256.01, 16.0F));
        assertFalse(MiningAbortPolicy.shouldAbortForOwnerDistance(256.0, 16.0F));
    }

    @Test
    void foeChoiceTakesTheFirstValidSourceThenTheNearest() {
        assertEquals(CombatAssistPolicy.OWNER_HURT_BY, CombatAssistPolicy.selectFoe(true, true, true, true));
        assertEquals(CombatAssistPolicy.OWNER_DEALT, CombatAssistPolicy.selectFoe(false, true, true, true));
        assertEquals(CombatAssistPolicy.MAID_HURT_BY, CombatAssistPolicy.selectFoe(false, false, true));
        assertEquals(CombatAssistPolicy.NEARBY_LOCKING, CombatAssistPolicy.selectFoe(false, false, false, true));
        assertEquals(CombatAssistPolicy.NONE, CombatAssistPolicy.selectFoe(false, false, false, false));
        // Unflagged entries are skipped. Index 1 is nearest at 1 but unflagged, so index 2 at 4
        // beats index 0 at 9. Equal distances keep the earlier index.
        assertEquals(2, CombatAssistPolicy.pickNearest(new boolean[] {true, false, true}, new double[] {9, 1, 4}));
        assertEquals(0, CombatAssistPolicy.pickNearest(new boolean[] {true, true}, new double[] {4, 4}));
        assertEquals(CombatAssistPolicy.NONE, CombatAssistPolicy.pickNearest(new boolean[] {false}, new double[] {1}));
    }

    @Test
    void meleeNeedsReachAndTheSwingInterval() {
        // Reach is inclusive at 9.0. A swing needs the first count to reach the second: 20 of 20
        // passes, 19 does not.
        assertTrue(CombatAssistPolicy.canMelee(9.0, 9.0));
        assertFalse(CombatAssistPolicy.canMelee(9.01, 9.0));
        assertTrue(CombatAssistPolicy.canSwing(20, 20));
        assertFalse(CombatAssistPolicy.canSwing(19, 20));
    }

    @Test
    void recallTeleportsBeyondRadiusPlusTwoOrAfterSixtyTicks() {
        assertEquals(18.0, MaidOwnerRecallPolicy.teleportDistance(16.0));
        // Exactly at the threshold it waits until 60 ticks. Past the threshold it teleports at
        // once, and at 60 ticks it teleports even from 10 away.
        assertFalse(MaidOwnerRecallPolicy.shouldTeleportNow(18.0, 18.0, 59));
        assertTrue(MaidOwnerRecallPolicy.shouldTeleportNow(18.01, 18.0, 0));
        assertTrue(MaidOwnerRecallPolicy.shouldTeleportNow(10.0, 18.0, 60));
    }

    @Test
    void stuckAfterFortyTicksInOneBlock() {
        MiningMoveStuckPolicy.State state = MiningMoveStuckPolicy.State.EMPTY;
        assertFalse(MiningMoveStuckPolicy.isStuck(state));
        for (int i = 0; i < 39; i++) {
            state = MiningMoveStuckPolicy.onTick(state, 1, 64, 2);
        }
        assertFalse(MiningMoveStuckPolicy.isStuck(state));
        assertTrue(MiningMoveStuckPolicy.isStuck(MiningMoveStuckPolicy.onTick(state, 1, 64, 2)));
        // Moving to another block restarts the count at 1, not 0.
        assertEquals(1, MiningMoveStuckPolicy.onTick(state, 2, 64, 2).stuckTicks());
    }

    @Test
    void walkTargetClearsOnlyWhenLeavingActivePhases() {
        assertTrue(MiningWalkTargetPolicy.shouldClearWalkTargetOnPhaseChange(MiningPhase.MINING, MiningPhase.PAUSED));
        assertFalse(MiningWalkTargetPolicy.shouldClearWalkTargetOnPhaseChange(MiningPhase.MOVING, MiningPhase.MINING));
        assertFalse(MiningWalkTargetPolicy.shouldClearWalkTargetOnPhaseChange(MiningPhase.SCANNING, MiningPhase.PAUSED));
    }
}
