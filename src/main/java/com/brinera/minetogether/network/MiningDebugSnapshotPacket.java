/*
 * Server-to-client message with three shapes. It clears all mining debug state, clears one maid's
 * state, or carries one maid's snapshot: phase name, optional target ore, optional work position
 * and vein blocks. encode and decode share one layout in which each leading boolean decides
 * whether the rest follows. forSnapshot applies MiningDebugProtocolLimits before encoding. handle
 * passes the decoded packet to MiningDebugClient on the client side only.
 */
package com.brinera.minetogether.network;

import com.brinera.minetogether.client.debug.MiningDebugClient;
import com.brinera.minetogether.debug.DebugBlockPos;
import com.brinera.minetogether.debug.MiningDebugSnapshot;

import io.netty.handler.codec.DecoderException;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public record MiningDebugSnapshotPacket(boolean clearAll, int maidEntityId, boolean present, String phaseName,
        DebugBlockPos targetOre, DebugBlockPos workPosition, List<DebugBlockPos> veinBlocks) {
    public static MiningDebugSnapshotPacket forClearAll() {
        return new MiningDebugSnapshotPacket(true, 0, false, "", null, null, List.of());
    }

    public static MiningDebugSnapshotPacket forClearMaid(int maidEntityId) {
        return new MiningDebugSnapshotPacket(false, maidEntityId, false, "", null, null, List.of());
    }

    /**
     * Trims the phase name and vein list to the bounds decode enforces. The snapshot, its phase
     * name and its vein list must be non-null; only the two positions may be null.
     */
    public static MiningDebugSnapshotPacket forSnapshot(int maidEntityId, MiningDebugSnapshot snapshot) {
        return new MiningDebugSnapshotPacket(false, maidEntityId, true,
                MiningDebugProtocolLimits.boundedPhaseName(snapshot.phaseName()),
                snapshot.targetOre(), snapshot.workPosition(),
                MiningDebugProtocolLimits.boundedVeinBlocks(snapshot.veinBlocks()));
    }

    public static void encode(MiningDebugSnapshotPacket packet, FriendlyByteBuf buf) {
        buf.writeBoolean(packet.clearAll());
        // A clear-all packet is just this one boolean, and decode stops at the same point.
        if (packet.clearAll()) {
            return;
        }
        // The entity id is written with m_130130_ and matched by m_130242_ in decode.
        buf.m_130130_(packet.maidEntityId());
        buf.writeBoolean(packet.present());
        if (!packet.present()) {
            return;
        }
        // Written under the same 64 limit that decode reads with; forSnapshot already trims the
        // name to it.
        buf.m_130072_(packet.phaseName(), MiningDebugProtocolLimits.MAX_PHASE_NAME_LENGTH);
        writeOptionalBlockPos(buf, packet.targetOre());
        writeOptionalBlockPos(buf, packet.workPosition());
        // Callers keep this list at most MAX_VEIN_BLOCKS long, as forSnapshot does, because decode
        // rejects any larger count.
        List<DebugBlockPos> vein = packet.veinBlocks();
        buf.m_130130_(vein.size());
        for (DebugBlockPos pos : vein) {
            writeBlockPos(buf, pos);
        }
    }

    public static MiningDebugSnapshotPacket decode(FriendlyByteBuf buf) {
        boolean clearAll = buf.readBoolean();
        if (clearAll) {
            // Clear packets are rebuilt through the factories, so they equal locally built ones
            // component for component.
            return forClearAll();
        }
        int maidEntityId = buf.m_130242_();
        boolean present = buf.readBoolean();
        if (!present) {
            return forClearMaid(maidEntityId);
        }
        String phaseName = buf.m_130136_(MiningDebugProtocolLimits.MAX_PHASE_NAME_LENGTH);
        DebugBlockPos targetOre = readOptionalBlockPos(buf);
        DebugBlockPos workPosition = readOptionalBlockPos(buf);
        int veinCount = buf.m_130242_();
        // Checked before the list is allocated, so a count such as -1 or 65 raises
        // DecoderException instead of sizing a list.
        if (veinCount < 0 || veinCount > MiningDebugProtocolLimits.MAX_VEIN_BLOCKS) {
            throw new DecoderException("Mining debug vein count out of bounds: " + veinCount);
        }
        List<DebugBlockPos> veinBlocks = new ArrayList<>(veinCount);
        for (int i = 0; i < veinCount; i++) {
            veinBlocks.add(readBlockPos(buf));
        }
        return new MiningDebugSnapshotPacket(false, maidEntityId, true, phaseName, targetOre, workPosition,
                List.copyOf(veinBlocks));
    }

    public static void handle(MiningDebugSnapshotPacket packet, Supplier<NetworkEvent.Context> context) {
        NetworkEvent.Context ctx = context.get();
        // The work runs on the main thread. DistExecutor makes the client call only on a physical
        // client, and the nested supplier keeps MiningDebugClient from being touched elsewhere.
        ctx.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                () -> () -> MiningDebugClient.apply(packet)));
        // The packet is marked handled at once; the queued work runs later.
        ctx.setPacketHandled(true);
    }

    private static void writeOptionalBlockPos(FriendlyByteBuf buf, DebugBlockPos pos) {
        // Null is sent as a false flag with no coordinates after it.
        buf.writeBoolean(pos != null);
        if (pos != null) {
            writeBlockPos(buf, pos);
        }
    }

    private static DebugBlockPos readOptionalBlockPos(FriendlyByteBuf buf) {
        if (!buf.readBoolean()) {
            return null;
        }
        return readBlockPos(buf);
    }

    private static void writeBlockPos(FriendlyByteBuf buf, DebugBlockPos pos) {
        // Each coordinate is a full 4-byte int, 12 bytes per position, and readBlockPos reads them
        // back in the same x, y, z order.
        buf.writeInt(pos.x());
        buf.writeInt(pos.y());
        buf.writeInt(pos.z());
    }

    private static DebugBlockPos readBlockPos(FriendlyByteBuf buf) {
        return new DebugBlockPos(buf.readInt(), buf.readInt(), buf.readInt());
    }
}
