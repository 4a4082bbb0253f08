// Stand-in for Minecraft's Inventory: a player's 36 main slots; slot 0 is the main hand.
package net.minecraft.world.entity.player;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

import java.util.Arrays;
import java.util.List;

public class Inventory implements Container {
    public final List<ItemStack> f_35974_ = Arrays.asList(new ItemStack[36]);

    public Inventory() {
        f_35974_.replaceAll(stack -> ItemStack.f_41583_);
    }

    @Override
    public int getContainerSize() {
        // Gives 36 here; Minecraft also counts armor and offhand slots, giving 41.
        return f_35974_.size();
    }

    @Override
    public ItemStack getItem(int slot) {
        return f_35974_.get(slot);
    }

    @Override
    public void setItem(int slot, ItemStack stack) {
        f_35974_.set(slot, stack);
    }
}
