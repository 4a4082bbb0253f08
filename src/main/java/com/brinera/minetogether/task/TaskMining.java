/*
 * Registers a maid work task that runs one mining behavior at brain priority 5, permits looking
 * around and random walking only while the mining scan is idle, and searches a box around the maid
 * sized by searchRadius.
 */
package com.brinera.minetogether.task;

import com.github.tartaricacid.touhoulittlemaid.api.task.IMaidTask;
import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;
import com.github.tartaricacid.touhoulittlemaid.init.InitSounds;
import com.google.common.collect.Lists;
import com.mojang.datafixers.util.Pair;
import com.brinera.minetogether.ModIds;
import com.brinera.minetogether.ai.MaidMiningBehavior;
import com.brinera.minetogether.ai.MiningPriority;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.ai.behavior.BehaviorControl;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.AABB;

public class TaskMining implements IMaidTask {
    /**
     * getUid returns this same instance, built from the mod namespace and the path "mining".
     */
    public static final ResourceLocation UID = ResourceLocation.fromNamespaceAndPath(ModIds.MOD_ID, "mining");

    @Override
    public ResourceLocation getUid() {
        return UID;
    }

    public ItemStack getIcon() {
        return Items.f_42385_.m_7968_();
    }

    public SoundEvent getAmbientSound(EntityMaid maid) {
        return InitSounds.MAID_FARM.get();
    }

    public List<Pair<Integer, BehaviorControl<? super EntityMaid>>> createBrainTasks(EntityMaid maid) {
        // The behavior receives this task; 5 is its priority in the returned list.
        return Lists.newArrayList(Pair.of(5, new MaidMiningBehavior(this)));
    }

    public boolean enableLookAndRandomWalk(EntityMaid maid) {
        return MiningPriority.isScanIdle(maid);
    }

    public AABB searchDimension(EntityMaid maid) {
        float radius = this.searchRadius(maid);
        // inflate moves every face outward, so radius 8 widens x and z by 16 and y by 8.
        return maid.m_20191_().m_82377_(radius, 4.0, radius);
    }
}
