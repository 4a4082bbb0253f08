// Stand-in for Forge's ItemHandlerHelper: stacked insertion, matching stacks first, then empty
// slots.
package net.minecraftforge.items;

import net.minecraft.world.item.ItemStack;

public final class ItemHandlerHelper {
    private ItemHandlerHelper() {
    }

    /**
     * A null handler throws here, unlike Forge, which returns the stack unchanged.
     */
    public static ItemStack insertItemStacked(IItemHandler handler, ItemStack stack, boolean simulate) {
        ItemStack rest = stack;
        for (int pass = 0; pass < 2; pass++) {
            for (int slot = 0; slot < handler.getSlots() && !rest.m_41619_(); slot++) {
                ItemStack there = handler.getStackInSlot(slot);
                boolean matching = !there.m_41619_() && ItemStack.isSameItemSameTags(there, rest);
                if (pass == 0 ? matching : there.m_41619_()) {
                    rest = handler.insertItem(slot, rest, simulate);
                }
            }
        }
        return rest;
    }
}
