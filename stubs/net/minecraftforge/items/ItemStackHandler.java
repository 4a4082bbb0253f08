// Stand-in for Forge's ItemStackHandler: slots of stacks; an insert obeys isItemValid, the slot
// limit and the stack's max size, and merges only with the same item and tag.
package net.minecraftforge.items;

import net.minecraft.world.item.ItemStack;

import java.util.Arrays;
import java.util.List;

public class ItemStackHandler implements IItemHandlerModifiable {
    protected final List<ItemStack> stacks;

    public ItemStackHandler(int size) {
        stacks = Arrays.asList(new ItemStack[size]);
        stacks.replaceAll(stack -> ItemStack.f_41583_);
    }

    @Override
    public int getSlots() {
        return stacks.size();
    }

    @Override
    public ItemStack getStackInSlot(int slot) {
        return stacks.get(slot);
    }

    @Override
    public void setStackInSlot(int slot, ItemStack stack) {
        stacks.set(slot, stack);
    }

    @Override
    public int getSlotLimit(int slot) {
        return 64;
    }

    @Override
    public boolean isItemValid(int slot, ItemStack stack) {
        return true;
    }

    @Override
    public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
        if (stack.m_41619_() || !isItemValid(slot, stack)) {
            return stack;
        }
        ItemStack existing = getStackInSlot(slot);
        int room = Math.min(getSlotLimit(slot), stack.getMaxStackSize());
        if (!existing.m_41619_()) {
            if (!ItemStack.isSameItemSameTags(existing, stack)) {
                return stack;
            }
            room -= existing.getCount();
        }
        int moved = Math.min(Math.max(room, 0), stack.getCount());
        if (moved == 0) {
            return stack;
        }
        // A fresh slot always gets a copy here, where Forge stores the given stack itself when all
        // of it fits; a merge also goes through setStackInSlot here, and no onContentsChanged hook
        // is called.
        if (!simulate) {
            if (existing.m_41619_()) {
                setStackInSlot(slot, stack.copyWithCount(moved));
            } else {
                existing.grow(moved);
                setStackInSlot(slot, existing);
            }
        }
        return moved == stack.getCount() ? ItemStack.f_41583_ : stack.copyWithCount(stack.getCount() - moved);
    }
}
