// Stand-in for Forge's RangedWrapper: the slots min (inclusive) to max (exclusive) of a handler.
package net.minecraftforge.items.wrapper;

import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.IItemHandlerModifiable;

public class RangedWrapper implements IItemHandlerModifiable {
    private final IItemHandlerModifiable handler;
    private final int min;
    private final int max;

    public RangedWrapper(IItemHandlerModifiable handler, int min, int maxExclusive) {
        this.handler = handler;
        this.min = min;
        this.max = maxExclusive;
    }

    @Override
    public int getSlots() {
        return max - min;
    }

    /**
     * No bounds check: a slot beyond the range reaches the wrapped handler, unlike Forge, which
     * gives an empty stack there, refuses inserts and ignores sets.
     */
    @Override
    public ItemStack getStackInSlot(int slot) {
        return handler.getStackInSlot(slot + min);
    }

    @Override
    public void setStackInSlot(int slot, ItemStack stack) {
        handler.setStackInSlot(slot + min, stack);
    }

    @Override
    public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
        return handler.insertItem(slot + min, stack, simulate);
    }

    @Override
    public int getSlotLimit(int slot) {
        return handler.getSlotLimit(slot + min);
    }

    @Override
    public boolean isItemValid(int slot, ItemStack stack) {
        return handler.isItemValid(slot + min, stack);
    }
}
