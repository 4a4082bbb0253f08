// Stand-in for Touhou Little Maid's IMaidTask: a maid's job, with the brain behaviours it runs.
package com.github.tartaricacid.touhoulittlemaid.api.task;

import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;
import com.mojang.datafixers.util.Pair;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.ai.behavior.BehaviorControl;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;

import java.util.List;

public interface IMaidTask {
    ResourceLocation getUid();

    ItemStack getIcon();

    SoundEvent getAmbientSound(EntityMaid maid);

    List<Pair<Integer, BehaviorControl<? super EntityMaid>>> createBrainTasks(EntityMaid maid);

    default boolean enableLookAndRandomWalk(EntityMaid maid) {
        return true;
    }

    default float searchRadius(EntityMaid maid) {
        return maid.m_21535_();
    }

    default AABB searchDimension(EntityMaid maid) {
        float radius = searchRadius(maid);
        return maid.m_20191_().m_82377_(radius, 4.0D, radius);
    }
}
