/*
 * Runs a maid's ore mining as a phase machine on top of the Minecraft brain Behavior API. Each
 * m_6725_ call gathers tool, owner-distance, combat, reach and filter facts, asks
 * MiningAbortPolicy.nextPhase for the phase, then runs one handler. Scanning walks a cached
 * candidate list a few entries per call, moving and mining work on targetOre, and each finished or
 * rejected block pulls the next block from veinQueue, the connected vein collected when an ore is
 * first chosen. The handlers share targetOre, workPosition, veinQueue, progress and the
 * unreachable set, while the cooldown field makes later calls return before any non-combat handler
 * runs. After every call, a finally block stores a debug snapshot of phase, target and queue and
 * may sync it.
 */
package com.brinera.minetogether.ai;

import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;
import com.brinera.minetogether.chat.MiningChatBubbles;
import com.brinera.minetogether.debug.MiningDebugSnapshot;
import com.brinera.minetogether.debug.MiningDebugSnapshots;
import com.brinera.minetogether.debug.MiningDebugSync;
import com.brinera.minetogether.item.OreFilterData;
import com.brinera.minetogether.item.OreFilterSnapshot;
import com.brinera.minetogether.mining.MiningDrops;
import com.brinera.minetogether.mining.MiningProgress;
import com.brinera.minetogether.mining.MiningSpeed;
import com.brinera.minetogether.mining.MiningTools;
import com.brinera.minetogether.mining.OreInteractionReach;
import com.brinera.minetogether.mining.OreLineOfSight;
import com.brinera.minetogether.mining.OreScanner;
import com.brinera.minetogether.mining.OreVein;
import com.brinera.minetogether.mining.OreWorkPosition;
import com.brinera.minetogether.task.TaskMining;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.behavior.Behavior;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.WalkTarget;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.pathfinder.Path;

/**
 * Job state lives in instance fields, and the handlers talk only through them: scanning fills
 * targetOre and workPosition, moving and mining consume them, and advanceToNextVeinBlock refills
 * them from veinQueue or falls back to scanning.
 */
public class MaidMiningBehavior extends Behavior<EntityMaid> {
    /**
     * Speed for the WalkTarget set in doMove and for MaidOwnerRecall.tryRecall; chasing a foe uses
     * its own 0.8.
     */
    private static final float WALK_SPEED = 0.6F;
    /**
     * Calls to wait after a full pass over the scan candidates finds nothing; with cooldown at 20,
     * the next 20 calls return early and the 21st scans again.
     */
    private static final int RESCAN_INTERVAL_TICKS = 20;
    /**
     * Wait after a storage-full harvest or a missing pickaxe; it also limits the pickaxe request
     * bubble to once per wait.
     */
    private static final int PAUSED_RETRY_TICKS = 40;
    /**
     * Bounds the candidates examined per doScan call, since each may need a work-position search;
     * 10 candidates take three calls, probing 4, 4 and 2.
     */
    private static final int PATH_PROBES_PER_TICK = 4;

    /**
     * Consecutive calls the maid may spend near the work position without being able to interact
     * before the ore is marked unreachable.
     */
    private static final int ARRIVED_BLOCKED_TICKS = 40;
    /**
     * Squared distance, so near means within 1.5 blocks of the work block's horizontal center at
     * its floor height.
     */
    private static final double NEAR_WORK_DIST_SQR = 2.25;

    private final TaskMining task;
    private final MiningChatBubbles chatBubbles = new MiningChatBubbles();
    /**
     * Remaining blocks of the current vein, filled by enqueueVein and drained by
     * advanceToNextVeinBlock; cleared when a new vein is collected or the job is abandoned.
     */
    private final Deque<BlockPos> veinQueue = new ArrayDeque<>();
    /**
     * Ores given up after a stuck move or a blocked arrival, keyed by the long from m_121878_;
     * scanning and vein advance skip them until a scan pass completes or the job is abandoned.
     */
    private final HashSet<Long> temporarilyUnreachable = new HashSet<>();

    /**
     * Starts in SCANNING and is only ever changed through transitionPhase, so the walk-target
     * policy sees every change.
     */
    private MiningPhase phase = MiningPhase.SCANNING;
    private BlockPos targetOre;
    /**
     * Block the maid walks to in order to work on targetOre; it is set and cleared together with
     * targetOre.
     */
    private BlockPos workPosition;
    /**
     * Candidates from the last OreScanner.findCandidates call; an empty list makes the next doScan
     * search again, and scanCursor is the next index to probe.
     */
    private List<BlockPos> scanCandidates = List.of();
    private int scanCursor;
    /**
     * Break damage accumulated on targetOre; MiningProgress.isComplete decides when it is done,
     * and it returns to 0 on every target change.
     */
    private float progress;
    /**
     * Calls left to skip; see the early return in m_6725_.
     */
    private int cooldown;
    private int arrivedBlockedTicks;
    /**
     * Stuck-detection state fed the maid's block coordinates by doMove; reset to EMPTY for each
     * new target.
     */
    private MiningMoveStuckPolicy.State moveStuck = MiningMoveStuckPolicy.State.EMPTY;
    /**
     * Counts calls spent returning and is handed to MaidOwnerRecall.tryRecall; reset after a
     * teleport or once the owner is close enough.
     */
    private int returnTicks;
    /**
     * Starts at the same SWING_INTERVAL_TICKS that doSuspendForCombat passes to canSwing.
     * stopCombatAssist restores it.
     */
    private int combatSwingTicks = CombatAssistPolicy.SWING_INTERVAL_TICKS;
    /**
     * Set when a harvest reports STORAGE_FULL and passed to every phase decision; doPause clears
     * it, so mining is retried after the pause.
     */
    private boolean storageBlocked;
    /**
     * Equipped ore filter, re-read each call by refreshFilter; EMPTY_BLACKLIST is used when none
     * is equipped, and filterEnabled tells the scanner whether the filter applies at all.
     */
    private OreFilterSnapshot filter = OreFilterSnapshot.EMPTY_BLACKLIST;
    private boolean filterEnabled;

    public MaidMiningBehavior(TaskMining task) {
        // Passes no memory requirements and the largest possible duration, so whether the behavior
        // keeps running rests on the task check below.
        super(Map.of(), Integer.MAX_VALUE);
        this.task = task;
    }

    @Override
    protected boolean m_6114_(ServerLevel level, EntityMaid maid) {
        // True only while the maid's task uid equals TaskMining.UID and m_5803_ is false.
        return maid.getTask().getUid().equals(TaskMining.UID) && !maid.m_5803_();
    }

    @Override
    protected boolean m_6737_(ServerLevel level, EntityMaid maid, long gameTime) {
        // Repeats the start check, so the behavior keeps running exactly as long as it could
        // start.
        return m_6114_(level, maid);
    }

    @Override
    protected void m_6735_(ServerLevel level, EntityMaid maid, long gameTime) {
        // Drops any leftover job, break stage and debug entry, then starts fresh in SCANNING with
        // no wait and no storage block.
        abandonJob(level, maid);
        transitionPhase(maid, MiningPhase.SCANNING);
        cooldown = 0;
        storageBlocked = false;
        returnTicks = 0;
        MiningPriority.setActive(maid, false);
        // The maid starts out marked scan-idle; refreshScanIdle recomputes the flag on every later
        // call and m_6732_ clears it.
        MiningPriority.setScanIdle(maid, true);
        MiningPriority.setCombatAssist(maid, false);
    }

    @Override
    protected void m_6725_(ServerLevel level, EntityMaid maid, long gameTime) {
        try {
        // Sampled before the decrement: with cooldown at 1 this call still waits and the next one
        // runs a handler.
        boolean waitingForRetry = cooldown > 0;
        if (cooldown > 0) {
            cooldown--;
        }

        boolean toolBlocked = MiningAbortPolicy.shouldPauseForTool(MiningTools.hasAnyUsablePickaxe(maid));
        boolean ownerOutOfRange = isOwnerOutOfRange(maid);
        boolean hasAttackTarget = maid.m_5448_() != null && maid.m_5448_().m_6084_();
        int lastHurtTs = maid.m_21213_();
        // The maid's own combat depends on a live attack target and on how far f_19797_ has moved
        // past lastHurtTs; the window itself is the policy's.
        boolean maidCombat = MiningAbortPolicy.isInCombat(hasAttackTarget, maid.f_19797_, lastHurtTs);
        boolean ownerCombat = isOwnerInCombatNearby(maid, ownerOutOfRange);
        LivingEntity nearbyLocking = findNearestOwnerLocking(level, maid, ownerOutOfRange);
        // A mob locking onto the owner only keeps an existing combat suspension going; it never
        // starts one by itself.
        boolean inCombat = maidCombat
                || ownerCombat
                || (phase == MiningPhase.SUSPENDED_COMBAT && nearbyLocking != null);
        // Reach is checked only when a target exists, so no target always reads as not in reach.
        boolean targetInReach = targetOre != null
                && OreWorkPosition.canInteractNow(level, maid, targetOre);
        // Refreshed before the handlers so scanning and mineability checks use the filter equipped
        // right now.
        refreshFilter(maid);

        // Every phase change driven by outside conditions comes from this one decision; handlers
        // may still change phase afterwards, such as doMine moving to PAUSED.
        MiningPhase nextPhase = MiningAbortPolicy.nextPhase(
                phase,
                ownerOutOfRange,
                storageBlocked,
                toolBlocked,
                inCombat,
                targetOre != null,
                targetInReach
        );

        // Logs the decision inputs only when f_19797_ is a multiple of 20.
        if (maid.f_19797_ % 20 == 0) {
            LivingEntity attackTarget = maid.m_5448_();
            LivingEntity owner = maid.m_269323_();
            double ownerDist = owner == null ? -1.0 : Math.sqrt(maid.m_20280_(owner));
            float workRadius = task.searchRadius(maid);
            float restrictRadius = maid.m_21535_();
            agentDebugLog("H-combat", "MaidMiningBehavior.tick", "phase decision",
                "\"phase\":\"" + phase + "\""
                    + ",\"nextPhase\":\"" + nextPhase + "\""
                    + ",\"inCombat\":" + inCombat
                    + ",\"hasAttackTarget\":" + hasAttackTarget
                    + ",\"attackTargetType\":\"" + (attackTarget == null ? "null" : attackTarget.m_6095_().m_147048_()) + "\""
                    + ",\"tickCount\":" + maid.f_19797_
                    + ",\"lastHurtTs\":" + lastHurtTs
                    + ",\"hurtAge\":" + (maid.f_19797_ - lastHurtTs)
                    + ",\"hasOreTarget\":" + (targetOre != null)
                    + ",\"ownerOutOfRange\":" + ownerOutOfRange
                    + ",\"ownerNull\":" + (owner == null)
                    + ",\"ownerDist\":" + String.format(java.util.Locale.ROOT, "%.3f", ownerDist)
                    + ",\"workRadius\":" + String.format(java.util.Locale.ROOT, "%.1f", workRadius)
                    + ",\"restrictRadius\":" + String.format(java.util.Locale.ROOT, "%.1f", restrictRadius)
                    + ",\"miningActive\":" + MiningPriority.isActive(maid)
                    + ",\"followYield\":" + MiningPriority.followShouldYield(maid)
                    + ",\"sameDim\":" + (owner != null && owner.m_9236_() == maid.m_9236_())
                    + ",\"toolBlocked\":" + toolBlocked
                    + ",\"storageBlocked\":" + storageBlocked
                    + ",\"targetInReach\":" + targetInReach);
        }

        // Kept so the code below reacts only on entering or leaving SUSPENDED_COMBAT.
        MiningPhase previous = phase;
        transitionPhase(maid, nextPhase);

        if (phase == MiningPhase.SUSPENDED_COMBAT) {
            // The sword is re-equipped on every combat call, but the protect-owner bubble appears
            // only on the call that enters combat because of the owner's fight.
            MiningTools.equipBestSword(maid);
            if (previous != MiningPhase.SUSPENDED_COMBAT && ownerCombat) {
                chatBubbles.protectOwner(maid);
            }
        } else if (previous == MiningPhase.SUSPENDED_COMBAT) {
            // On leaving combat the attack target and combat-assist flag are dropped and a pickaxe
            // is put back, matched to targetOre when there is one.
            stopCombatAssist(maid);
            restorePickaxeAfterCombat(level, maid);
        }

        // During a wait, scanning, moving, mining and pausing are skipped, but combat and
        // returning still run so the maid fights and follows meanwhile; the phase decision above
        // has already been applied.
        if (waitingForRetry
            && phase != MiningPhase.SUSPENDED_COMBAT
            && phase != MiningPhase.RETURNING_TO_OWNER) {
            refreshScanIdle(maid);
            return;
        }

        switch (phase) {
            case SCANNING -> doScan(level, maid);
            case MOVING -> doMove(level, maid);
            case MINING -> doMine(level, maid);
            case PAUSED -> doPause(maid, toolBlocked);
            case SUSPENDED_COMBAT -> doSuspendForCombat(level, maid, nearbyLocking);
            case RETURNING_TO_OWNER -> doReturnToOwner(level, maid);
        }

        refreshScanIdle(maid);
        } finally {
            // In finally so the snapshot matches the state even after the early return or an
            // exception.
            updateDebugSnapshot(maid);
        }
    }

    private void refreshScanIdle(EntityMaid maid) {
        // Idle means scanning with no ore chosen; recomputed after every handler, so moving,
        // mining or combat clear it.
        MiningPriority.setScanIdle(maid, phase == MiningPhase.SCANNING && targetOre == null);
    }

    @Override
    protected void m_6732_(ServerLevel level, EntityMaid maid, long gameTime) {
        // Same cleanup as at start, except the scan-idle flag ends false because mining is no
        // longer running.
        abandonJob(level, maid);
        transitionPhase(maid, MiningPhase.SCANNING);
        MiningPriority.setActive(maid, false);
        MiningPriority.setScanIdle(maid, false);
        MiningPriority.setCombatAssist(maid, false);
    }

    private void doScan(ServerLevel level, EntityMaid maid) {
        MiningPriority.setActive(maid, false);
        // An empty list starts one full search; later calls resume from scanCursor without
        // searching again.
        if (scanCandidates.isEmpty()) {
            scanCandidates = OreScanner.findCandidates(
                level,
                maid,
                task.searchDimension(maid),
                filter.mode(),
                filter.listedIds(),
                filterEnabled
            );
            scanCursor = 0;
        }

        int probes = 0;
        while (scanCursor < scanCandidates.size() && probes < PATH_PROBES_PER_TICK) {
            BlockPos candidate = scanCandidates.get(scanCursor++);
            probes++;
            // A candidate is skipped when equipBestPickaxe returns false for its block state.
            if (!MiningTools.equipBestPickaxe(maid, level.m_8055_(candidate))) {
                continue;
            }
            // Ores marked unreachable by doMove stay skipped until this pass ends.
            if (temporarilyUnreachable.contains(candidate.m_121878_())) {
                continue;
            }
            // Only a candidate with a work position is taken; the others use up a probe and are
            // passed over.
            Optional<BlockPos> work = OreWorkPosition.find(level, maid, candidate);
            if (work.isPresent()) {
                // Collects the connected vein from the chosen ore, then removes that ore from the
                // queue if present so it is not mined twice.
                enqueueVein(level, candidate);
                veinQueue.removeFirstOccurrence(candidate);
                targetOre = candidate;
                workPosition = work.get();
                arrivedBlockedTicks = 0;
                moveStuck = MiningMoveStuckPolicy.State.EMPTY;
                // Clearing the list means that once this vein is used up, the next doScan starts a
                // new search.
                scanCandidates = List.of();
                scanCursor = 0;
                agentDebugLog("H-select", "MaidMiningBehavior.doScan", "selected ore+work",
                    "\"ore\":\"" + targetOre.m_123341_() + "," + targetOre.m_123342_() + "," + targetOre.m_123343_() + "\""
                        + ",\"work\":\"" + workPosition.m_123341_() + "," + workPosition.m_123342_() + "," + workPosition.m_123343_() + "\""
                        + ",\"maid\":\"" + maid.m_20183_().m_123341_() + "," + maid.m_20183_().m_123342_() + "," + maid.m_20183_().m_123343_() + "\""
                        + ",\"alreadyAtWork\":" + maid.m_20183_().equals(workPosition)
                        + ",\"canInteractNow\":" + OreWorkPosition.canInteractNow(level, maid, targetOre));
                // The phase stays SCANNING here; the next decision receives a non-null targetOre
                // and picks the phase from that.
                return;
            }
        }

        // Reached only after every candidate was probed without a hit: the list is dropped,
        // unreachable marks are cleared and a RESCAN_INTERVAL_TICKS wait starts. With 6 candidates
        // and no work position, call one probes 4, call two probes 2 and sets the wait.
        if (scanCursor >= scanCandidates.size()) {
            scanCandidates = List.of();
            scanCursor = 0;
            temporarilyUnreachable.clear();
            cooldown = RESCAN_INTERVAL_TICKS;
        }
    }

    private void doMove(ServerLevel level, EntityMaid maid) {
        // Guards against a cleared target while the phase still says MOVING.
        if (targetOre == null || workPosition == null) {
            transitionPhase(maid, MiningPhase.SCANNING);
            return;
        }

        MiningPriority.setActive(maid, true);
        // Walk and look targets are set again on every call, so a walk memory erased elsewhere
        // returns on the next call.
        maid.m_6274_().m_21879_(
            MemoryModuleType.f_26370_,
            new WalkTarget(workPosition, WALK_SPEED, 0)
        );
        maid.m_21563_().m_24946_(
            targetOre.m_123341_() + 0.5D,
            targetOre.m_123342_() + 0.5D,
            targetOre.m_123343_() + 0.5D
        );

        // Give up on this ore when the maid has not moved for too long.
        BlockPos maidBlock = maid.m_20183_();
        moveStuck = MiningMoveStuckPolicy.onTick(moveStuck, maidBlock.m_123341_(), maidBlock.m_123342_(),
            maidBlock.m_123343_());
        // The stuck ore is marked unreachable before advancing, so neither the rest of the vein
        // nor the current scan pass picks it again.
        if (MiningMoveStuckPolicy.isStuck(moveStuck)) {
            agentDebugLog("H-stuck", "MaidMiningBehavior.doMove", "skip move stuck ore",
                "\"ore\":\"" + targetOre.m_123341_() + "," + targetOre.m_123342_() + "," + targetOre.m_123343_() + "\""
                    + ",\"work\":\"" + workPosition.m_123341_() + "," + workPosition.m_123342_() + "," + workPosition.m_123343_() + "\""
                    + ",\"maidBlock\":\"" + maidBlock.m_123341_() + "," + maidBlock.m_123342_() + "," + maidBlock.m_123343_() + "\""
                    + ",\"stuckTicks\":" + moveStuck.stuckTicks());
            temporarilyUnreachable.add(targetOre.m_121878_());
            arrivedBlockedTicks = 0;
            moveStuck = MiningMoveStuckPolicy.State.EMPTY;
            advanceToNextVeinBlock(level, maid);
            return;
        }

        double distWorkSqr = maid.m_20275_(
            workPosition.m_123341_() + 0.5D,
            workPosition.m_123342_(),
            workPosition.m_123343_() + 0.5D
        );
        boolean nearWork = distWorkSqr <= NEAR_WORK_DIST_SQR;
        boolean canInteract = OreWorkPosition.canInteractNow(level, maid, targetOre);
        // Near the work block but unable to interact: after 40 such consecutive calls the ore is
        // marked unreachable and skipped, and any call outside that state restarts the count.
        if (nearWork && !canInteract) {
            arrivedBlockedTicks++;
            if (arrivedBlockedTicks >= ARRIVED_BLOCKED_TICKS) {
                agentDebugLog("H-los", "MaidMiningBehavior.doMove", "skip arrived blocked ore",
                    "\"ore\":\"" + targetOre.m_123341_() + "," + targetOre.m_123342_() + "," + targetOre.m_123343_() + "\""
                        + ",\"work\":\"" + workPosition.m_123341_() + "," + workPosition.m_123342_() + "," + workPosition.m_123343_() + "\""
                        + ",\"distWorkSqr\":" + String.format(java.util.Locale.ROOT, "%.3f", distWorkSqr)
                        + ",\"arrivedBlockedTicks\":" + arrivedBlockedTicks);
                temporarilyUnreachable.add(targetOre.m_121878_());
                arrivedBlockedTicks = 0;
                moveStuck = MiningMoveStuckPolicy.State.EMPTY;
                advanceToNextVeinBlock(level, maid);
                return;
            }
        } else {
            arrivedBlockedTicks = 0;
        }

        // Diagnostic sample only; reachOk with 4.5 and losOk are computed just for the log and do
        // not affect movement.
        if (maid.f_19797_ % 20 == 0) {
            boolean reachOk = OreInteractionReach.canReach(
                maid.m_20185_(), maid.m_20188_(), maid.m_20189_(),
                targetOre.m_123341_(), targetOre.m_123342_(), targetOre.m_123343_(),
                4.5
            );
            boolean losOk = OreLineOfSight.hasClearView(level, maid, targetOre);
            PathNavigation nav = maid.m_21573_();
            Path path = nav.m_26570_();
            double distWork = Math.sqrt(distWorkSqr);
            double distOre = Math.sqrt(maid.m_20275_(
                targetOre.m_123341_() + 0.5D, targetOre.m_123342_() + 0.5D, targetOre.m_123343_() + 0.5D));
            boolean hasWalkMem = maid.m_6274_().m_21874_(MemoryModuleType.f_26370_);
            agentDebugLog("H-stuck", "MaidMiningBehavior.doMove", "moving tick sample",
                "\"ore\":\"" + targetOre.m_123341_() + "," + targetOre.m_123342_() + "," + targetOre.m_123343_() + "\""
                    + ",\"work\":\"" + workPosition.m_123341_() + "," + workPosition.m_123342_() + "," + workPosition.m_123343_() + "\""
                    + ",\"maidBlock\":\"" + maid.m_20183_().m_123341_() + "," + maid.m_20183_().m_123342_()
                    + "," + maid.m_20183_().m_123343_() + "\""
                    + ",\"atWorkBlock\":" + maid.m_20183_().equals(workPosition)
                    + ",\"nearWork\":" + nearWork
                    + ",\"arrivedBlockedTicks\":" + arrivedBlockedTicks
                    + ",\"distWork\":" + String.format(java.util.Locale.ROOT, "%.3f", distWork)
                    + ",\"distOreEyeApprox\":" + String.format(java.util.Locale.ROOT, "%.3f", distOre)
                    + ",\"reachOk\":" + reachOk
                    + ",\"losOk\":" + losOk
                    + ",\"canInteractNow\":" + (reachOk && losOk)
                    + ",\"navDone\":" + nav.m_26571_()
                    + ",\"hasPath\":" + (path != null)
                    + ",\"pathDone\":" + (path != null && path.m_77392_())
                    + ",\"pathCanReach\":" + (path != null && path.m_77403_())
                    + ",\"hasWalkTargetMem\":" + hasWalkMem
                    + ",\"followYield\":" + MiningPriority.followShouldYield(maid)
                    + ",\"deltaY\":" + (targetOre.m_123342_() - maid.m_20183_().m_123342_()));
        }
    }

    // Appends one JSON line to a local debug log file; any failure is ignored.
    private static void agentDebugLog(String hypothesisId, String location, String message, String dataFields) {
        try {
            // Built by plain concatenation, so dataFields must already be valid JSON members and
            // message must hold no quotes.
            String line = "{\"sessionId\":\"0996e8\",\"runId\":\"post-fix\",\"hypothesisId\":\""
                + hypothesisId + "\",\"location\":\"" + location + "\",\"message\":\""
                + message + "\",\"data\":{" + dataFields + "},\"timestamp\":"
                + System.currentTimeMillis() + "}\n";
            // CREATE with APPEND makes the first write create the file and later writes add to its
            // end.
            Files.writeString(
                java.nio.file.Path.of("d:/Game/MineCraft/模组开发/车万女仆：一起挖矿/debug-0996e8.log"),
                line,
                StandardCharsets.UTF_8,
                StandardOpenOption.CREATE,
                StandardOpenOption.APPEND);
        } catch (Throwable ignored) {
        }
    }

    private void doMine(ServerLevel level, EntityMaid maid) {
        if (targetOre == null) {
            transitionPhase(maid, MiningPhase.SCANNING);
            return;
        }

        MiningPriority.setActive(maid, true);
        // Erases the walk target so the maid stands still while breaking.
        maid.m_6274_().m_21936_(MemoryModuleType.f_26370_);
        maid.m_21563_().m_24946_(
            targetOre.m_123341_() + 0.5D,
            targetOre.m_123342_() + 0.5D,
            targetOre.m_123343_() + 0.5D
        );

        BlockState state = level.m_8055_(targetOre);
        // Rechecked every call because the block or the maid's view can change between calls;
        // either failure drops this block and moves on in the vein.
        if (!OreScanner.isMineableOre(level, targetOre, filter.mode(), filter.listedIds(), filterEnabled)
            || !OreWorkPosition.canInteractNow(level, maid, targetOre)) {
            advanceToNextVeinBlock(level, maid);
            return;
        }
        if (!MiningTools.equipBestPickaxe(maid, state)) {
            advanceToNextVeinBlock(level, maid);
            return;
        }

        ItemStack tool = maid.m_21205_();
        // Damage per call comes from MiningSpeed.destroySpeed, the state's m_60800_ value and the
        // tool's m_41735_ result.
        float perTick = MiningProgress.damagePerTick(
            MiningSpeed.destroySpeed(maid, tool, state),
            state.m_60800_(level, targetOre),
            tool.m_41735_(state)
        );
        // A zero or negative rate would never finish, so the block is skipped.
        if (perTick <= 0.0F) {
            advanceToNextVeinBlock(level, maid);
            return;
        }

        progress += perTick;
        // Starts a swing only while f_20911_ is false, so an ongoing swing is not restarted every
        // call.
        if (!maid.f_20911_) {
            maid.m_6674_(InteractionHand.MAIN_HAND);
        }
        // Shows progress in tenths capped at 9: progress 0.47 gives stage 4, and 1.2 still gives
        // 9.
        level.m_6801_(maid.m_19879_(), targetOre, Math.min(9, (int) (progress * 10.0F)));

        if (!MiningProgress.isComplete(progress)) {
            return;
        }

        MiningDrops.Result result = MiningDrops.harvest(level, maid, targetOre, tool);
        switch (result) {
            case HARVESTED -> {
                // Costs one durability point per harvested block; if the tool breaks, the lambda
                // calls m_21190_ for the main hand.
                tool.m_41622_(1, maid, broken -> broken.m_21190_(InteractionHand.MAIN_HAND));
                advanceToNextVeinBlock(level, maid);
            }
            case STORAGE_FULL -> {
                // targetOre is kept but progress is dropped, so the block is broken from zero
                // after the pause.
                storageBlocked = true;
                progress = 0.0F;
                MiningPriority.setActive(maid, false);
                transitionPhase(maid, MiningPhase.PAUSED);
                chatBubbles.storageFull(maid);
                // The 40-call wait keeps the pause handler from running right away; storageBlocked
                // stays set through it and goes into each decision.
                cooldown = PAUSED_RETRY_TICKS;
            }
            case DENIED -> advanceToNextVeinBlock(level, maid);
        }
    }

    private void doPause(EntityMaid maid, boolean toolBlocked) {
        MiningPriority.setActive(maid, false);
        // While no pickaxe is usable, the request bubble and a new 40-call wait repeat.
        if (toolBlocked) {
            chatBubbles.requestPickaxe(maid);
            cooldown = PAUSED_RETRY_TICKS;
        }
        // Cleared on every pause call, so a full storage is retried once the wait ends.
        storageBlocked = false;
    }

    private void doSuspendForCombat(ServerLevel level, EntityMaid maid, LivingEntity nearbyLocking) {
        MiningPriority.setActive(maid, false);
        // The break stage and progress on the ore are reset while targetOre is kept, so mining
        // restarts from zero after combat.
        clearBreakProgress(level, maid);
        progress = 0.0F;

        LivingEntity foe = resolveCombatFoe(maid, nearbyLocking);
        // With no valid foe only the assist flag drops; the phase stays until the next decision
        // ends combat.
        if (foe == null) {
            MiningPriority.setCombatAssist(maid, false);
            return;
        }

        MiningPriority.setCombatAssist(maid, true);
        // Target, gaze and a walk target at the foe's current position are refreshed every call,
        // so the chase follows a moving foe.
        maid.m_6710_(foe);
        maid.m_21563_().m_148051_(foe);
        maid.m_6274_().m_21879_(
            MemoryModuleType.f_26370_,
            new WalkTarget(foe.m_20182_(), 0.8F, 1)
        );

        // Counts calls since the last hit; it is reset to 0 after each attack, so the interval
        // check spaces out hits.
        combatSwingTicks++;
        // canMelee takes the reach squared.
        if (CombatAssistPolicy.canMelee(maid.m_20280_(foe),
                CombatAssistPolicy.MELEE_REACH * CombatAssistPolicy.MELEE_REACH)
            && CombatAssistPolicy.canSwing(combatSwingTicks, CombatAssistPolicy.SWING_INTERVAL_TICKS)) {
            maid.m_7327_(foe);
            maid.m_6674_(InteractionHand.MAIN_HAND);
            combatSwingTicks = 0;
        }
    }

    /**
     * Candidates are ranked by CombatAssistPolicy.selectFoe, and the switch cases must follow
     * its argument order. If none qualifies, the current target is kept only while it still passes
     * isValidFoe.
     */
    private static LivingEntity resolveCombatFoe(EntityMaid maid, LivingEntity nearbyLocking) {
        // Four sources match the policy constants: the owner's attacker, whom a player owner last
        // hit, the maid's attacker, and the nearest mob locking the owner.
        LivingEntity owner = maid.m_269323_();
        LivingEntity ownerHurtBy = owner == null ? null : owner.m_21188_();
        LivingEntity ownerDealt = owner instanceof Player player ? player.m_21214_() : null;
        LivingEntity maidHurtBy = maid.m_21188_();

        int pick = CombatAssistPolicy.selectFoe(
            isValidFoe(maid, owner, ownerHurtBy),
            isValidFoe(maid, owner, ownerDealt),
            isValidFoe(maid, owner, maidHurtBy),
            isValidFoe(maid, owner, nearbyLocking)
        );
        return switch (pick) {
            case CombatAssistPolicy.OWNER_HURT_BY -> ownerHurtBy;
            case CombatAssistPolicy.OWNER_DEALT -> ownerDealt;
            case CombatAssistPolicy.MAID_HURT_BY -> maidHurtBy;
            case CombatAssistPolicy.NEARBY_LOCKING -> nearbyLocking;
            default -> {
                // Falls back to the current attack target, which keeps a fight going when no
                // source applies.
                LivingEntity current = maid.m_5448_();
                yield isValidFoe(maid, owner, current) ? current : null;
            }
        };
    }

    private LivingEntity findNearestOwnerLocking(ServerLevel level, EntityMaid maid, boolean ownerOutOfRange) {
        if (ownerOutOfRange) {
            return null;
        }
        LivingEntity owner = maid.m_269323_();
        if (owner == null || owner.m_9236_() != level) {
            return null;
        }
        // Only mobs inside task.searchDimension whose attack target is the owner and that pass
        // isValidFoe are collected.
        List<Mob> hostiles = level.m_6443_(
            Mob.class,
            task.searchDimension(maid),
            mob -> mob.m_5448_() == owner && isValidFoe(maid, owner, mob)
        );
        if (hostiles.isEmpty()) {
            return null;
        }
        // Every entry is valid because the filter above already applied isValidFoe; pickNearest
        // chooses by squared distance alone.
        boolean[] valid = new boolean[hostiles.size()];
        double[] distSqr = new double[hostiles.size()];
        for (int i = 0; i < hostiles.size(); i++) {
            valid[i] = true;
            distSqr[i] = maid.m_20280_(hostiles.get(i));
        }
        int slot = CombatAssistPolicy.pickNearest(valid, distSqr);
        // NONE from pickNearest maps to no foe.
        return slot == CombatAssistPolicy.NONE ? null : hostiles.get(slot);
    }

    private static boolean isValidFoe(EntityMaid maid, LivingEntity owner, LivingEntity foe) {
        // Rejects every player, the maid, her owner and anything in another level, so combat
        // assist never targets a player.
        return foe != null
            && foe.m_6084_()
            && !foe.m_213877_()
            && foe != maid
            && foe != owner
            && !(foe instanceof Player)
            && foe.m_9236_() == maid.m_9236_();
    }

    private void stopCombatAssist(EntityMaid maid) {
        MiningPriority.setCombatAssist(maid, false);
        maid.m_6710_(null);
        // Puts the swing counter back to its starting value so the next fight begins like the
        // first.
        combatSwingTicks = CombatAssistPolicy.SWING_INTERVAL_TICKS;
    }

    /**
     * False when the owner is out of range, absent or in another level, so only a nearby owner's
     * fights pull the maid into combat.
     */
    private static boolean isOwnerInCombatNearby(EntityMaid maid, boolean ownerOutOfRange) {
        if (ownerOutOfRange) {
            return false;
        }
        LivingEntity owner = maid.m_269323_();
        if (owner == null || owner.m_9236_() != maid.m_9236_()) {
            return false;
        }
        // A non-player owner passes 0 as its last dealt hit.
        int lastDealtHit = 0;
        if (owner instanceof Player player) {
            lastDealtHit = player.m_21215_();
        }
        return MiningAbortPolicy.isOwnerInCombat(
            owner.f_19797_,
            owner.m_21213_(),
            lastDealtHit
        );
    }

    private void restorePickaxeAfterCombat(ServerLevel level, EntityMaid maid) {
        // With a target the pickaxe is matched to that ore's state; otherwise the best available
        // one is used.
        if (targetOre != null) {
            MiningTools.equipBestPickaxe(maid, level.m_8055_(targetOre));
        } else {
            MiningTools.equipBestAvailablePickaxe(maid);
        }
    }

    private void doReturnToOwner(ServerLevel level, EntityMaid maid) {
        MiningPriority.setActive(maid, false);
        returnTicks++;
        // Drops target and vein on every call, so mining after the return starts with a new
        // search.
        abandonJob(level, maid);
        LivingEntity owner = maid.m_269323_();
        boolean teleported = MaidOwnerRecall.tryRecall(maid, owner, WALK_SPEED, returnTicks);
        // Logs when f_19797_ is a multiple of 20 and on every teleport.
        if (maid.f_19797_ % 20 == 0 || teleported) {
            double ownerDist = owner == null ? -1.0 : Math.sqrt(maid.m_20280_(owner));
            agentDebugLog("H-teleport", "MaidMiningBehavior.doReturnToOwner", "return tick",
                "\"miningActive\":" + MiningPriority.isActive(maid)
                    + ",\"followYield\":" + MiningPriority.followShouldYield(maid)
                    + ",\"ownerNull\":" + (owner == null)
                    + ",\"ownerDist\":" + String.format(java.util.Locale.ROOT, "%.3f", ownerDist)
                    + ",\"restrictRadius\":" + maid.m_21535_()
                    + ",\"returnTicks\":" + returnTicks
                    + ",\"teleported\":" + teleported
                    + ",\"maidPos\":\"" + maid.m_20183_().m_123341_() + "," + maid.m_20183_().m_123342_()
                    + "," + maid.m_20183_().m_123343_() + "\""
                    + ",\"hasWalkTarget\":" + maid.m_6274_().m_21874_(MemoryModuleType.f_26370_)
                    + ",\"sameDim\":" + (owner != null && owner.m_9236_() == maid.m_9236_()));
        }
        // The count restarts after a teleport or once m_19950_ holds against the search radius, so
        // tryRecall gets a fresh count on the next return.
        if (teleported || (owner != null && maid.m_19950_(owner, task.searchRadius(maid)))) {
            returnTicks = 0;
        }
    }

    private void transitionPhase(EntityMaid maid, MiningPhase newPhase) {
        // The walk memory is erased only for the phase pairs the policy names; other changes keep
        // the current walk target.
        if (MiningWalkTargetPolicy.shouldClearWalkTargetOnPhaseChange(phase, newPhase)) {
            maid.m_6274_().m_21936_(MemoryModuleType.f_26370_);
        }
        phase = newPhase;
    }

    private void enqueueVein(ServerLevel level, BlockPos start) {
        BlockState reference = level.m_8055_(start);
        OreVein.Sampler sampler = OreScanner.veinSampler(level, reference);
        // The vein is sampled from the start block's state and capped at OreVein.MAX_VEIN_SIZE
        // blocks.
        List<int[]> vein = OreVein.collect(start.m_123341_(), start.m_123342_(), start.m_123343_(), sampler,
                OreVein.MAX_VEIN_SIZE);
        // Replaces any previous vein instead of adding to it.
        veinQueue.clear();
        for (int[] pos : vein) {
            veinQueue.add(new BlockPos(pos[0], pos[1], pos[2]));
        }
    }

    private void advanceToNextVeinBlock(ServerLevel level, EntityMaid maid) {
        // Must run before targetOre is nulled, because clearBreakProgress uses the old position.
        clearBreakProgress(level, maid);
        progress = 0.0F;
        targetOre = null;
        workPosition = null;

        // Polls until one block passes every check; blocks that fail are dropped from the queue
        // for good, even when only the tool check failed.
        while (!veinQueue.isEmpty()) {
            BlockPos candidate = veinQueue.poll();
            if (!OreScanner.isMineableOre(level, candidate, filter.mode(), filter.listedIds(), filterEnabled)) {
                continue;
            }
            if (!MiningTools.equipBestPickaxe(maid, level.m_8055_(candidate))) {
                continue;
            }
            if (temporarilyUnreachable.contains(candidate.m_121878_())) {
                continue;
            }
            Optional<BlockPos> work = OreWorkPosition.find(level, maid, candidate);
            if (work.isPresent()) {
                targetOre = candidate;
                workPosition = work.get();
                arrivedBlockedTicks = 0;
                moveStuck = MiningMoveStuckPolicy.State.EMPTY;
                return;
            }
        }

        // An exhausted queue sends the maid back to scanning; a found block leaves the phase
        // unchanged, so moving resumes toward the new work position.
        if (targetOre == null) {
            transitionPhase(maid, MiningPhase.SCANNING);
        }
    }

    private void abandonJob(ServerLevel level, EntityMaid maid) {
        // Runs first because targetOre is nulled further down.
        clearBreakProgress(level, maid);
        veinQueue.clear();
        scanCandidates = List.of();
        scanCursor = 0;
        temporarilyUnreachable.clear();
        arrivedBlockedTicks = 0;
        moveStuck = MiningMoveStuckPolicy.State.EMPTY;
        targetOre = null;
        workPosition = null;
        progress = 0.0F;
        // Also removes the maid's debug entries, so a stopped or returning maid shows no stale
        // job.
        MiningDebugSync.clearMaid(maid);
        MiningDebugSnapshots.remove(maid.m_19879_());
    }

    private void updateDebugSnapshot(EntityMaid maid) {
        MiningDebugSnapshot snapshot = MiningDebugSnapshot.fromState(
            phase, targetOre, workPosition, veinQueue);
        MiningDebugSnapshots.put(maid.m_19879_(), snapshot);
        MiningDebugSync.maybeSend(maid, snapshot);
    }

    private void clearBreakProgress(ServerLevel level, EntityMaid maid) {
        // Without a target there is no break stage to reset.
        if (targetOre != null) {
            level.m_6801_(maid.m_19879_(), targetOre, -1);
        }
    }

    private void refreshFilter(EntityMaid maid) {
        Optional<OreFilterSnapshot> equipped = OreFilterData.findEquipped(maid);
        filterEnabled = equipped.isPresent();
        filter = equipped.orElse(OreFilterSnapshot.EMPTY_BLACKLIST);
    }

    private boolean isOwnerOutOfRange(EntityMaid maid) {
        LivingEntity owner = maid.m_269323_();
        // An ownerless maid is never out of range, so she never switches to returning.
        if (owner == null) {
            return false;
        }
        return MiningAbortPolicy.shouldAbortForOwnerDistance(maid.m_20280_(owner), task.searchRadius(maid));
    }
}
