/*
 * Keeps three boolean flags per maid (mining active, scan idle, combat assist) in one compound
 * under ROOT in the maid's persistent data. It also decides whether follow behaviour should yield.
 * Setting a flag to true writes the compound back. Setting it to false removes the key and lets
 * writeRoot drop ROOT once nothing is left, so a maid with no flags carries no extra compound.
 */
package com.brinera.minetogether.ai;

import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.LivingEntity;

public final class MiningPriority {
    private static final String ROOT = "BrineRaMineTogether";
    private static final String ACTIVE = "MiningActive";
    private static final String SCAN_IDLE = "ScanIdle";
    private static final String COMBAT_ASSIST = "CombatAssist";

    private MiningPriority() {
    }

    /**
     * tryRecall and recallLoadedMiningMaids both call this with false before moving a maid toward
     * her owner.
     */
    public static void setActive(EntityMaid maid, boolean active) {
        CompoundTag persistentData = maid.getPersistentData();
        // Reuses the stored compound when ROOT is present, otherwise starts a new one. The true
        // branch puts it back under ROOT.
        CompoundTag root = persistentData.m_128441_(ROOT) ? persistentData.m_128469_(ROOT) : new CompoundTag();
        if (active) {
            root.m_128379_(ACTIVE, true);
            persistentData.m_128365_(ROOT, root);
            return;
        }
        root.m_128473_(ACTIVE);
        // Only this key is removed. Other flags in the same compound stay, and writeRoot decides
        // whether ROOT itself survives.
        writeRoot(persistentData, root);
    }

    public static boolean isActive(EntityMaid maid) {
        return maid.getPersistentData().m_128469_(ROOT).m_128471_(ACTIVE);
    }

    public static void setScanIdle(EntityMaid maid, boolean idle) {
        CompoundTag persistentData = maid.getPersistentData();
        CompoundTag root = persistentData.m_128441_(ROOT) ? persistentData.m_128469_(ROOT) : new CompoundTag();
        if (idle) {
            root.m_128379_(SCAN_IDLE, true);
            persistentData.m_128365_(ROOT, root);
            return;
        }
        root.m_128473_(SCAN_IDLE);
        writeRoot(persistentData, root);
    }

    /** 读取扫描空转标记。 */
    public static boolean isScanIdle(EntityMaid maid) {
        return maid.getPersistentData().m_128469_(ROOT).m_128471_(SCAN_IDLE);
    }

    /**
     * 设置协同作战标记；false 时移除该标记。
     */
    public static void setCombatAssist(EntityMaid maid, boolean assist) {
        CompoundTag persistentData = maid.getPersistentData();
        CompoundTag root = persistentData.m_128441_(ROOT) ? persistentData.m_128469_(ROOT) : new CompoundTag();
        if (assist) {
            root.m_128379_(COMBAT_ASSIST, true);
            persistentData.m_128365_(ROOT, root);
            return;
        }
        root.m_128473_(COMBAT_ASSIST);
        writeRoot(persistentData, root);
    }

    /** 读取协同作战标记（见 {@link #setCombatAssist}）。*/
    public static boolean isCombatAssist(EntityMaid maid) {
        return maid.getPersistentData().m_128469_(ROOT).m_128471_(COMBAT_ASSIST);
    }

    /** 挖矿或协同作战中、且离主人不超过 restrictRadius + 余量时，跟随行为让步。 */
    public static boolean followShouldYield(EntityMaid maid) {
        // With neither flag set, the maid is doing nothing that should hold follow back, so it
        // never yields.
        if (!isActive(maid) && !isCombatAssist(maid)) {
            return false;
        }
        LivingEntity owner = maid.m_269323_();
        // Without an owner there is nothing to stay near, so follow does not yield.
        if (owner == null) {
            return false;
        }
        // Yields only within the teleport threshold, restrict radius plus 2 blocks. Beyond that,
        // follow behaviour takes over even while mining or fighting.
        return maid.m_19950_(owner, MaidOwnerRecall.teleportDistance(maid));
    }

    private static void writeRoot(CompoundTag persistentData, CompoundTag root) {
        // When m_128456_ holds for root, ROOT is removed instead of being rewritten. For example,
        // clearing ACTIVE while SCAN_IDLE is still set rewrites ROOT with SCAN_IDLE alone.
        if (root.m_128456_()) {
            persistentData.m_128473_(ROOT);
            return;
        }
        persistentData.m_128365_(ROOT, root);
    }
}
