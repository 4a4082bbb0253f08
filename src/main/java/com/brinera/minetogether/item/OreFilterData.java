/*
 * Stores an ore filter as NBT in an OreFilter compound on an item stack and converts it to and
 * from OreFilterSnapshot. read and write use the same tag keys: the mode is stored by enum name
 * and the ids as a string list. findEquipped scans a maid's bauble slots and reads the first ore
 * filter bauble it finds.
 */
package com.brinera.minetogether.item;

import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;
import com.github.tartaricacid.touhoulittlemaid.inventory.handler.BaubleItemHandler;
import com.brinera.minetogether.mining.OreFilterMode;

import java.util.LinkedHashSet;
import java.util.Optional;
import java.util.Set;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.world.item.ItemStack;

public final class OreFilterData {
    private static final String ROOT_TAG = "OreFilter";
    private static final String MODE_TAG = "Mode";
    private static final String IDS_TAG = "Ids";

    private OreFilterData() {
    }

    /**
     * A stack without an OreFilter compound reads as the shared empty blacklist, and reading never
     * creates the compound.
     */
    public static OreFilterSnapshot read(ItemStack stack) {
        CompoundTag root = stack.m_41737_(ROOT_TAG);
        if (root == null) {
            return OreFilterSnapshot.EMPTY_BLACKLIST;
        }
        // BLACKLIST is the fallback passed to fromName for the stored mode name.
        OreFilterMode mode = OreFilterMode.fromName(root.m_128461_(MODE_TAG), OreFilterMode.BLACKLIST);
        Set<String> ids = new LinkedHashSet<>();
        // 8 is the NBT string tag type
        ListTag list = root.m_128437_(IDS_TAG, 8);
        // Duplicate ids in the stored list collapse into one set entry.
        for (int i = 0; i < list.size(); i++) {
            ids.add(list.m_128778_(i));
        }
        return new OreFilterSnapshot(mode, ids);
    }

    public static void write(ItemStack stack, OreFilterSnapshot snapshot) {
        // Creates the OreFilter compound when it is absent, then overwrites both mode and id list,
        // so old ids are replaced, not merged.
        CompoundTag root = stack.m_41698_(ROOT_TAG);
        root.m_128359_(MODE_TAG, snapshot.mode().name());
        ListTag list = new ListTag();
        for (String id : snapshot.listedIds()) {
            list.add(StringTag.m_129297_(id));
        }
        root.m_128365_(IDS_TAG, list);
    }

    public static Optional<OreFilterSnapshot> findEquipped(EntityMaid maid) {
        BaubleItemHandler baubles = maid.getMaidBauble();
        // Slots are checked in index order and only the first matching bauble counts; a maid with
        // none yields an empty Optional.
        for (int slot = 0; slot < baubles.getSlots(); slot++) {
            ItemStack stack = baubles.getStackInSlot(slot);
            if (stack.m_150930_(ModItems.ORE_FILTER_BAUBLE.get())) {
                return Optional.of(read(stack));
            }
        }
        return Optional.empty();
    }
}
