// Stand-in for Forge's InvWrapper: a vanilla Container seen as an item handler.
package net.minecraftforge.items.wrapper;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.ItemStackHandler;

/**
 * isItemValid stays true here, unlike Forge's InvWrapper, which asks the container's canPlaceItem.
 */
public class InvWrapper extends ItemStackHandler {
    private final Container container;

    public InvWrapper(Container container) {
        super(0);
        this.container = container;
    }

    @Override
    public int getSlots() {
        return container.getContainerSize();
    }

    @Override
    public ItemStack getStackInSlot(int slot) {
        return container.getItem(slot);
    }

    @Override
    public void setStackInSlot(int slot, ItemStack stack) {
        container.setItem(slot, stack);
    }

    @Override
    public int getSlotLimit(int slot) {
        return container.getMaxStackSize();
    }
}
