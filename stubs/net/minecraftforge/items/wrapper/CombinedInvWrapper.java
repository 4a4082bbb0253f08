// Stand-in for Forge's CombinedInvWrapper: several handlers' slots one after another.
package net.minecraftforge.items.wrapper;

import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.IItemHandlerModifiable;

public class CombinedInvWrapper implements IItemHandlerModifiable {
    private final IItemHandlerModifiable[] handlers;

    public CombinedInvWrapper(IItemHandlerModifiable... handlers) {
        this.handlers = handlers;
    }

    private record Slot(IItemHandlerModifiable handler, int index) {
    }

    private Slot locate(int slot) {
        for (IItemHandlerModifiable handler : handlers) {
            if (slot < handler.getSlots()) {
                return new Slot(handler, slot);
            }
            slot -= handler.getSlots();
        }
        // A slot past the end throws here, unlike Forge, which falls back to an empty handler that
        // gives an empty stack and refuses inserts.
        throw new IndexOutOfBoundsException("slot " + slot);
    }

    @Override
    public int getSlots() {
        int slots = 0;
        for (IItemHandlerModifiable handler : handlers) {
            slots += handler.getSlots();
        }
        return slots;
    }

    @Override
    public ItemStack getStackInSlot(int slot) {
        Slot at = locate(slot);
        return at.handler().getStackInSlot(at.index());
    }

    @Override
    public void setStackInSlot(int slot, ItemStack stack) {
        Slot at = locate(slot);
        at.handler().setStackInSlot(at.index(), stack);
    }

    @Override
    public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
        Slot at = locate(slot);
        return at.handler().insertItem(at.index(), stack, simulate);
    }

    @Override
    public int getSlotLimit(int slot) {
        Slot at = locate(slot);
        return at.handler().getSlotLimit(at.index());
    }

    @Override
    public boolean isItemValid(int slot, ItemStack stack) {
        Slot at = locate(slot);
        return at.handler().isItemValid(at.index(), stack);
    }
}
