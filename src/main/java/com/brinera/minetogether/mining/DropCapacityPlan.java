/*
 * Decides whether a block's drops fit into a maid's inventory plus her owner's main inventory, and
 * moves them only if they do. create runs the full routing on slot-by-slot copies of both
 * inventories and returns a plan only when every drop fits. commit then repeats the same routing
 * on the live inventories. For every drop, routing tries the maid first and sends the remainder to
 * the owner. The live inventories may change between create and commit, so commit pops any
 * leftover at the given position.
 */
package com.brinera.minetogether.mining;

import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;

import java.util.List;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemHandlerHelper;
import net.minecraftforge.items.ItemStackHandler;
import net.minecraftforge.items.wrapper.InvWrapper;
import net.minecraftforge.items.wrapper.RangedWrapper;

public final class DropCapacityPlan {
    private final IItemHandler maidInventory;
    private final IItemHandler ownerInventory;
    private final List<ItemStack> drops;

    private DropCapacityPlan(IItemHandler maidInventory, IItemHandler ownerInventory, List<ItemStack> drops) {
        this.maidInventory = maidInventory;
        this.ownerInventory = ownerInventory;
        // Drops are copied on construction, so later changes to the caller's list or stacks don't
        // alter what commit inserts.
        this.drops = drops.stream().map(ItemStack::m_41777_).toList();
    }

    public static Optional<DropCapacityPlan> create(EntityMaid maid, List<ItemStack> drops) {
        IItemHandler maidInventory = maid.getAvailableInv(false);
        IItemHandler ownerInventory = ownerMainInventory(maid.m_269323_());
        // Dry run on copies so nothing moves unless every drop fits
        IItemHandler maidSnapshot = snapshotOf(maidInventory);
        IItemHandler ownerSnapshot = snapshotOf(ownerInventory);
        // A null level and position make this a dry run: leftovers are only counted, not spawned.
        if (!routeAll(drops, maidSnapshot, ownerSnapshot, null, null)) {
            return Optional.empty();
        }
        return Optional.of(new DropCapacityPlan(maidInventory, ownerInventory, drops));
    }

    public void commit(ServerLevel level, BlockPos pos) {
        routeAll(drops, maidInventory, ownerInventory, level, pos);
    }

    /**
     * For a player owner this covers only the inventory's main items list, leaving armor and
     * offhand out. Any other owner, including null, gets a zero-slot handler, so nothing can
     * overflow to it.
     */
    private static IItemHandler ownerMainInventory(LivingEntity owner) {
        if (owner instanceof Player player) {
            InvWrapper all = new InvWrapper(player.m_150109_());
            return new RangedWrapper(all, 0, player.m_150109_().f_35974_.size());
        }
        return new ItemStackHandler(0);
    }

    /**
     * Each copy keeps the source's per-slot limit and item validity, so simulated inserts follow
     * the same limits as real ones.
     */
    private static IItemHandler snapshotOf(IItemHandler source) {
        ItemStackHandler snapshot = new ItemStackHandler(source.getSlots()) {
            @Override
            public int getSlotLimit(int slot) {
                return source.getSlotLimit(slot);
            }

            @Override
            public boolean isItemValid(int slot, ItemStack stack) {
                return source.isItemValid(slot, stack);
            }
        };
        for (int slot = 0; slot < source.getSlots(); slot++) {
            snapshot.setStackInSlot(slot, source.getStackInSlot(slot).m_41777_());
        }
        return snapshot;
    }

    /**
     * Each drop is copied before insertion, so the plan's stacks stay intact for commit. Example:
     * 10 items with room for 6 in the maid and 4 with the owner leave an empty rest and the route
     * succeeds. With room for only 3 at the owner, 1 is left over, which fails the dry run or is
     * popped at the position on commit.
     */
    private static boolean routeAll(List<ItemStack> drops, IItemHandler maidInventory, IItemHandler ownerInventory,
                                    ServerLevel fallbackLevel, BlockPos fallbackPos) {
        boolean allInserted = true;
        for (ItemStack drop : drops) {
            ItemStack rest = ItemHandlerHelper.insertItemStacked(maidInventory, drop.m_41777_(), false);
            rest = ItemHandlerHelper.insertItemStacked(ownerInventory, rest, false);
            if (!rest.m_41619_()) {
                allInserted = false;
                if (fallbackLevel != null) {
                    Block.m_49840_(fallbackLevel, fallbackPos, rest);
                }
            }
        }
        return allInserted;
    }
}
