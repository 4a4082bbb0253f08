// Stand-in for Touhou Little Maid's ILittleMaid: what an extension adds to TLM.
package com.github.tartaricacid.touhoulittlemaid.api;

import com.github.tartaricacid.touhoulittlemaid.entity.task.TaskManager;
import com.github.tartaricacid.touhoulittlemaid.item.bauble.BaubleManager;

public interface ILittleMaid {
    default void addMaidTask(TaskManager manager) {
    }

    default void bindMaidBauble(BaubleManager manager) {
    }
}
