/*
 * Plugs this mod into Touhou Little Maid. The host finds the class through its extension
 * annotation, then calls it to add the mining task to its task list and to bind the ore filter
 * bauble item to its bauble behaviour.
 */
package com.brinera.minetogether;

import com.github.tartaricacid.touhoulittlemaid.api.ILittleMaid;
import com.github.tartaricacid.touhoulittlemaid.api.LittleMaidExtension;
import com.github.tartaricacid.touhoulittlemaid.entity.task.TaskManager;
import com.github.tartaricacid.touhoulittlemaid.item.bauble.BaubleManager;
import com.brinera.minetogether.bauble.OreFilterBauble;
import com.brinera.minetogether.item.ModItems;
import com.brinera.minetogether.task.TaskMining;

/**
 * 本附属模组在东方小女仆中的注册入口，由 @LittleMaidExtension 标注。
 */
@LittleMaidExtension
public class MineTogetherExtension implements ILittleMaid {

    /**
     * 注册协同挖矿任务。
     */
    @Override
    public void addMaidTask(TaskManager manager) {
        // Only one TaskMining is added here. Its UID is the value recallLoadedMiningMaids compares
        // against when it picks out mining maids.
        manager.add(new TaskMining());
    }

    /**
     * 把矿物过滤器饰品绑定到 LMM 的饰品栏管理器上。
     */
    @Override
    public void bindMaidBauble(BaubleManager manager) {
        manager.bind(ModItems.ORE_FILTER_BAUBLE, new OreFilterBauble());
    }
}
