/*
 * Collects a connected group of matching blocks by breadth-first search from a start position. All
 * 26 surrounding positions (faces, edges and corners) count as connected. The Sampler callback
 * decides what counts as the same ore, so the search itself works on plain int coordinates;
 * OreScanner.veinSampler supplies a sampler backed by a level.
 */
package com.brinera.minetogether.mining;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class OreVein {
    /**
     * collect does not read this; it takes its cap as the limit argument.
     */
    public static final int MAX_VEIN_SIZE = 64;

    private OreVein() {
    }

    @FunctionalInterface
    public interface Sampler {
        boolean isSameOre(int x, int y, int z);
    }

    public static List<int[]> collect(int startX, int startY, int startZ, Sampler sampler, int limit) {
        List<int[]> found = new ArrayList<>();
        // A non-positive limit or a start that does not match gives an empty list, so any
        // non-empty result begins with the start block.
        if (limit <= 0 || !sampler.isSameOre(startX, startY, startZ)) {
            return found;
        }
        Set<Long> visited = new HashSet<>();
        Deque<int[]> queue = new ArrayDeque<>();
        // Positions are marked when queued or rejected, so each one is sampled at most once, even
        // when many neighbours share it.
        visited.add(key(startX, startY, startZ));
        queue.add(new int[] {startX, startY, startZ});
        // Stops once limit blocks are found, in breadth-first order. For example, with limit 3, a
        // straight row of five ores started from its middle yields the middle block and its two
        // neighbours.
        while (!queue.isEmpty() && found.size() < limit) {
            int[] current = queue.poll();
            found.add(current);
            for (int dx = -1; dx <= 1; dx++) {
                for (int dy = -1; dy <= 1; dy++) {
                    for (int dz = -1; dz <= 1; dz++) {
                        if (dx == 0 && dy == 0 && dz == 0) {
                            continue;
                        }
                        int nx = current[0] + dx;
                        int ny = current[1] + dy;
                        int nz = current[2] + dz;
                        // visited.add runs before the sampler, so positions that fail the sampler
                        // are remembered too and never tested again.
                        if (!visited.add(key(nx, ny, nz)) || !sampler.isSameOre(nx, ny, nz)) {
                            continue;
                        }
                        queue.add(new int[] {nx, ny, nz});
                    }
                }
            }
        }
        return found;
    }

    private static long key(int x, int y, int z) {
        // Packs x and z into 26 bits each and y into 12 bits of one long. Values are kept modulo
        // those widths, so negative coordinates work. For example, key(1, 2, 3) is 1<<38 | 2<<26 |
        // 3. Positions that differ by a multiple of 2^26 in x or z, or of 4096 in y, share a key.
        return ((long) x & 0x3FFFFFFL) << 38 | ((long) y & 0xFFFL) << 26 | ((long) z & 0x3FFFFFFL);
    }
}
