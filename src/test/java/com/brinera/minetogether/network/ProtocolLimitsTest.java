/*
 * Checks the network size limits both ways. The helpers must trim outgoing lists, strings and
 * counts. The decoders must throw DecoderException on a buffer, filled by hand field by field in
 * read order, whose count or string length is past a limit.
 */
package com.brinera.minetogether.network;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.brinera.minetogether.debug.DebugBlockPos;
import com.brinera.minetogether.mining.OreFilterMode;

import io.netty.buffer.Unpooled;
import io.netty.handler.codec.DecoderException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.InteractionHand;

import org.junit.jupiter.api.Test;

class ProtocolLimitsTest {
    @Test
    void oreIdsAreCappedAndOverlongOnesDropped() {
        List<String> ids = new ArrayList<>(Collections.nCopies(4100, "minecraft:iron_ore"));
        // 4,101 ids go in: the 321-character one at the front is dropped and the rest is cut to
        // 4,096, so iron ore comes first.
        ids.add(0, "x".repeat(321));
        List<String> bounded = OreFilterProtocolLimits.boundedListedIds(ids);
        assertEquals(4096, bounded.size());
        assertEquals("minecraft:iron_ore", bounded.get(0));
    }

    @Test
    void debugLimitsTruncateAndClamp() {
        assertEquals(64, MiningDebugProtocolLimits.boundedPhaseName("P".repeat(70)).length());
        assertEquals(64, MiningDebugProtocolLimits.boundedVeinBlocks(Collections.nCopies(70, new DebugBlockPos(0, 0, 0))).size());
        // Counts are clamped into the range 0 to 64.
        assertEquals(0, MiningDebugProtocolLimits.boundedVeinCount(-3));
        assertEquals(64, MiningDebugProtocolLimits.boundedVeinCount(100));
    }

    @Test
    void decodersRejectCountsPastTheLimits() {
        FriendlyByteBuf save = new FriendlyByteBuf(Unpooled.buffer());
        // No ids follow the count of 4,097, which is one past the 4,096 cap.
        save.m_130068_(InteractionHand.MAIN_HAND).m_130068_(OreFilterMode.WHITELIST).m_130130_(4097);
        assertThrows(DecoderException.class, () -> SaveOreFilterPacket.decode(save));

        FriendlyByteBuf debug = new FriendlyByteBuf(Unpooled.buffer());
        debug.writeBoolean(false).m_130130_(7).writeBoolean(true).m_130072_("MINING", 64);
        // The last count, 65, is one past the 64 that the debug limits allow.
        debug.writeBoolean(false).writeBoolean(false).m_130130_(65);
        assertThrows(DecoderException.class, () -> MiningDebugSnapshotPacket.decode(debug));

        FriendlyByteBuf longId = new FriendlyByteBuf(Unpooled.buffer());
        // The single id is 400 characters, beyond the id length limit, and must be refused while
        // reading.
        longId.m_130068_(InteractionHand.MAIN_HAND).m_130068_(OreFilterMode.WHITELIST).m_130130_(1).m_130072_("a".repeat(400), 400);
        assertThrows(DecoderException.class, () -> SaveOreFilterPacket.decode(longId));
    }
}
