// Stand-in for Minecraft's ServerChunkCache: every chunk of the stand-in world stays loaded, so
// a ticket changes nothing.
package net.minecraft.server.level;

import net.minecraft.world.level.ChunkPos;

public class ServerChunkCache {
    public <T> void m_8387_(TicketType<T> type, ChunkPos pos, int radius, T value) {
    }
}
