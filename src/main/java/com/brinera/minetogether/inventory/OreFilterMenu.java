/*
 * Container menu for editing an ore filter held in one hand. It has no slots and carries only the
 * hand and a filter snapshot. On the server, writeOpenData puts the hand, mode and bounded id list
 * into the screen-open packet, and on the client fromNetwork rebuilds an equal menu from those
 * bytes, so both methods must handle the fields in the same order. The constructor calls
 * TYPE.get(), which only works once MENUS has registered its entries.
 */
package com.brinera.minetogether.inventory;

import com.brinera.minetogether.ModIds;
import com.brinera.minetogether.item.OreFilterSnapshot;
import com.brinera.minetogether.mining.OreFilterMode;
import com.brinera.minetogether.network.OreFilterProtocolLimits;

import io.netty.handler.codec.DecoderException;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class OreFilterMenu extends AbstractContainerMenu {
    public static final DeferredRegister<MenuType<?>> MENUS =
            DeferredRegister.create(ForgeRegistries.MENU_TYPES, ModIds.MOD_ID);
    public static final RegistryObject<MenuType<OreFilterMenu>> TYPE = MENUS.register(
            "ore_filter",
            () -> IForgeMenuType.create(OreFilterMenu::fromNetwork));

    private final InteractionHand hand;
    private final OreFilterSnapshot snapshot;

    public OreFilterMenu(int containerId, InteractionHand hand, OreFilterSnapshot snapshot) {
        super(TYPE.get(), containerId);
        this.hand = hand;
        this.snapshot = snapshot;
    }

    /**
     * Reads in the order writeOpenData writes: hand, mode, a var-int count, then that many
     * strings. A count outside 0..MAX_LISTED_IDS throws DecoderException before any string is
     * read, which keeps the loop bounded. Duplicate ids collapse into one set entry.
     */
    private static OreFilterMenu fromNetwork(int containerId, Inventory inventory, FriendlyByteBuf buf) {
        InteractionHand hand = buf.m_130066_(InteractionHand.class);
        OreFilterMode mode = buf.m_130066_(OreFilterMode.class);
        int count = buf.m_130242_();
        if (count < 0 || count > OreFilterProtocolLimits.MAX_LISTED_IDS) {
            throw new DecoderException("Ore filter id count out of bounds: " + count);
        }
        Set<String> ids = new LinkedHashSet<>();
        for (int i = 0; i < count; i++) {
            // The length limit is the same one writeOpenData uses.
            ids.add(buf.m_130136_(OreFilterProtocolLimits.MAX_ID_STRING_LENGTH));
        }
        return new OreFilterMenu(containerId, hand, new OreFilterSnapshot(mode, ids));
    }

    public static void writeOpenData(FriendlyByteBuf buf, InteractionHand hand, OreFilterSnapshot snapshot) {
        buf.m_130068_(hand);
        buf.m_130068_(snapshot.mode());
        // The ids are bounded before they are counted, to the same MAX_LISTED_IDS above which
        // fromNetwork rejects the count.
        List<String> boundedIds = OreFilterProtocolLimits.boundedListedIds(snapshot.listedIds());
        buf.m_130130_(boundedIds.size());
        for (String id : boundedIds) {
            buf.m_130072_(id, OreFilterProtocolLimits.MAX_ID_STRING_LENGTH);
        }
    }

    public InteractionHand getHand() {
        return hand;
    }

    public OreFilterSnapshot getSnapshot() {
        return snapshot;
    }

    /**
     * Shift-click transfer always returns the empty stack, meaning nothing moved, since the menu
     * has no slots to move between.
     */
    @Override
    public ItemStack m_7648_(Player player, int slot) {
        return ItemStack.f_41583_;
    }

    /**
     * The menu stays open whatever the player's distance or what the hand now holds.
     */
    @Override
    public boolean m_6875_(Player player) {
        return true;
    }
}
