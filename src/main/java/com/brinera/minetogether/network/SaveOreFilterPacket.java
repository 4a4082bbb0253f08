/*
 * Client-to-server request to store an ore filter mode and id list on the ore filter item in one
 * of the player's hands. decode bounds the id count and string lengths. handle, on the server
 * thread, checks the sender, the held item and every id before OreFilterData.write saves the
 * snapshot. Any single bad id drops the whole request and leaves the item unchanged.
 */
package com.brinera.minetogether.network;

import com.brinera.minetogether.item.ModItems;
import com.brinera.minetogether.item.OreFilterData;
import com.brinera.minetogether.item.OreFilterSnapshot;
import com.brinera.minetogether.mining.MiningTags;
import com.brinera.minetogether.mining.OreFilterMode;

import io.netty.handler.codec.DecoderException;

import java.util.LinkedHashSet;
import java.util.Optional;
import java.util.Set;
import java.util.function.Supplier;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.network.NetworkEvent;

public record SaveOreFilterPacket(InteractionHand hand, OreFilterMode mode, Set<String> ids) {
    public static void encode(SaveOreFilterPacket packet, FriendlyByteBuf buf) {
        // Hand and mode are written as enums with m_130068_ and read back in the same order with
        // m_130066_.
        buf.m_130068_(packet.hand());
        buf.m_130068_(packet.mode());
        buf.m_130130_(packet.ids().size());
        for (String id : packet.ids()) {
            // Each id is written under the same MAX_ID_STRING_LENGTH that decode reads with.
            buf.m_130072_(id, OreFilterProtocolLimits.MAX_ID_STRING_LENGTH);
        }
    }

    public static SaveOreFilterPacket decode(FriendlyByteBuf buf) {
        InteractionHand hand = buf.m_130066_(InteractionHand.class);
        OreFilterMode mode = buf.m_130066_(OreFilterMode.class);
        int count = buf.m_130242_();
        // Rejected before any string is read; for example 4097 fails, while 0 gives an empty set.
        if (count < 0 || count > OreFilterProtocolLimits.MAX_LISTED_IDS) {
            throw new DecoderException("Ore filter id count out of bounds: " + count);
        }
        // A LinkedHashSet drops repeated ids and keeps first-seen order.
        Set<String> ids = new LinkedHashSet<>();
        for (int i = 0; i < count; i++) {
            ids.add(buf.m_130136_(OreFilterProtocolLimits.MAX_ID_STRING_LENGTH));
        }
        return new SaveOreFilterPacket(hand, mode, ids);
    }

    public static void handle(SaveOreFilterPacket packet, Supplier<NetworkEvent.Context> context) {
        NetworkEvent.Context ctx = context.get();
        ctx.enqueueWork(() -> {
            ServerPlayer player = ctx.getSender();
            // With no sender there is no player to act for, so the packet is ignored.
            if (player == null) {
                return;
            }
            // Repeats the decode bound on the packet's id set.
            if (packet.ids().size() > OreFilterProtocolLimits.MAX_LISTED_IDS) {
                return;
            }
            ItemStack stack = player.m_21120_(packet.hand());
            // Only writes when the stack in the named hand is the ore filter item.
            if (!stack.m_150930_(ModItems.ORE_FILTER_BAUBLE.get())) {
                return;
            }
            // Null means at least one id failed validation.
            Set<String> validatedIds = validateListedOreIds(packet.ids());
            if (validatedIds == null) {
                return;
            }
            OreFilterData.write(stack, new OreFilterSnapshot(packet.mode(), validatedIds));
        });
        ctx.setPacketHandled(true);
    }

    /**
     * All or nothing: returns null at the first id that does not parse or does not name a
     * registered block whose default state carries MiningTags.ORES. For example, one non-ore id
     * among ten valid ones rejects all ten.
     */
    private static Set<String> validateListedOreIds(Set<String> ids) {
        Set<String> validated = new LinkedHashSet<>();
        for (String id : ids) {
            ResourceLocation location = ResourceLocation.m_135820_(id);
            if (location == null) {
                return null;
            }
            Optional<Block> block = BuiltInRegistries.f_256975_.m_6612_(location);
            if (block.isEmpty() || !block.get().m_49966_().m_204336_(MiningTags.ORES)) {
                return null;
            }
            // The id string is kept as sent rather than re-rendered from location.
            validated.add(id);
        }
        return validated;
    }
}
