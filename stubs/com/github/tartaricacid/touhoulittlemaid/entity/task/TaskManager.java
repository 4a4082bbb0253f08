// Stand-in for Touhou Little Maid's TaskManager: the tasks by uid, starting with TLM's own idle
// task, which runs no behaviour.
package com.github.tartaricacid.touhoulittlemaid.entity.task;

import com.github.tartaricacid.touhoulittlemaid.api.task.IMaidTask;
import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;
import com.mojang.datafixers.util.Pair;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.ai.behavior.BehaviorControl;
import net.minecraft.world.item.ItemStack;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

public class TaskManager {
    private final Map<ResourceLocation, IMaidTask> tasks = new LinkedHashMap<>();

    public TaskManager() {
        add(new IMaidTask() {
            @Override
            public ResourceLocation getUid() {
                return ResourceLocation.fromNamespaceAndPath("touhou_little_maid", "idle");
            }

            @Override
            public ItemStack getIcon() {
                return ItemStack.f_41583_;
            }

            @Override
            public SoundEvent getAmbientSound(EntityMaid maid) {
                return null;
            }

            @Override
            public List<Pair<Integer, BehaviorControl<? super EntityMaid>>> createBrainTasks(EntityMaid maid) {
                return List.of();
            }
        });
    }

    public void add(IMaidTask task) {
        tasks.put(task.getUid(), task);
    }

    public Optional<IMaidTask> get(ResourceLocation uid) {
        return Optional.ofNullable(tasks.get(uid));
    }

    public Map<ResourceLocation, IMaidTask> tasks() {
        return tasks;
    }
}
