/*
 * Owns the mod's single network channel and registers its two message types on it. Both sides must
 * report protocol "1" to connect. Message ids come from a shared counter, so register must run in
 * the same order on client and server for the ids to line up.
 */
package com.brinera.minetogether.network;

import com.brinera.minetogether.ModIds;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public final class ModNetwork {
    private static final String PROTOCOL = "1";
    public static final SimpleChannel CHANNEL = NetworkRegistry.ChannelBuilder.named(
                    ResourceLocation.fromNamespaceAndPath(ModIds.MOD_ID, "main"))
            .networkProtocolVersion(() -> PROTOCOL)
            .clientAcceptedVersions(PROTOCOL::equals)
            .serverAcceptedVersions(PROTOCOL::equals)
            .simpleChannel();

    /**
     * Holds the next message id. On the first register call, SaveOreFilterPacket gets 0 and
     * MiningDebugSnapshotPacket gets 1; a second call would keep counting from 2.
     */
    private static int id;

    private ModNetwork() {
    }

    public static void register() {
        // Client to server: filter edits, handled on the server's main thread.
        CHANNEL.messageBuilder(SaveOreFilterPacket.class, id++, NetworkDirection.PLAY_TO_SERVER)
                .encoder(SaveOreFilterPacket::encode)
                .decoder(SaveOreFilterPacket::decode)
                .consumerMainThread(SaveOreFilterPacket::handle)
                .add();
        // Server to client: mining debug snapshots and clears, handled on the client's main
        // thread.
        CHANNEL.messageBuilder(MiningDebugSnapshotPacket.class, id++, NetworkDirection.PLAY_TO_CLIENT)
                .encoder(MiningDebugSnapshotPacket::encode)
                .decoder(MiningDebugSnapshotPacket::decode)
                .consumerMainThread(MiningDebugSnapshotPacket::handle)
                .add();
    }
}
