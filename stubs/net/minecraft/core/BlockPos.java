// Stand-in for Minecraft's BlockPos: a block position with the neighbour, packing and box
// iteration helpers the mod calls; the box iterators hand out one reused mutable cursor.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class BlockPos extends Vec3i {
    public BlockPos(int x, int y, int z) {
        super(x, y, z);
    }

    public long m_121878_() {
        return ((long) x & 0x3FFFFFFL) << 38 | ((long) z & 0x3FFFFFFL) << 12 | ((long) y & 0xFFFL);
    }

    public BlockPos m_7494_() {
        return new BlockPos(x, y + 1, z);
    }

    public BlockPos m_7495_() {
        return new BlockPos(x, y - 1, z);
    }

    public BlockPos m_121945_(Direction direction) {
        return new BlockPos(x + direction.dx, y + direction.dy, z + direction.dz);
    }

    public BlockPos m_7949_() {
        return this;
    }

    /** Every position of the box around center, nearest by Manhattan distance first. */
    public static Iterable<BlockPos> m_121925_(BlockPos center, int dx, int dy, int dz) {
        List<int[]> points = box(center.x - dx, center.y - dy, center.z - dz, center.x + dx, center.y + dy, center.z + dz);
        points.sort(Comparator.comparingInt(
                p -> Math.abs(p[0] - center.x) + Math.abs(p[1] - center.y) + Math.abs(p[2] - center.z)));
        return cursorOver(points);
    }

    public static Iterable<BlockPos> m_121940_(BlockPos a, BlockPos b) {
        return cursorOver(box(Math.min(a.x, b.x), Math.min(a.y, b.y), Math.min(a.z, b.z),
                Math.max(a.x, b.x), Math.max(a.y, b.y), Math.max(a.z, b.z)));
    }

    public static BlockPos m_274561_(double x, double y, double z) {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    /**
     * Nests z innermost, so boxes run z fastest, then y, then x; Minecraft's betweenClosed runs x
     * fastest, then y, then z.
     */
    private static List<int[]> box(int x1, int y1, int z1, int x2, int y2, int z2) {
        List<int[]> points = new ArrayList<>();
        for (int x = x1; x <= x2; x++) {
            for (int y = y1; y <= y2; y++) {
                for (int z = z1; z <= z2; z++) {
                    points.add(new int[] {x, y, z});
                }
            }
        }
        return points;
    }

    private static Iterable<BlockPos> cursorOver(List<int[]> points) {
        return () -> {
            MutableBlockPos cursor = new MutableBlockPos();
            return points.stream().map(p -> (BlockPos) cursor.m_122178_(p[0], p[1], p[2])).iterator();
        };
    }

    public static class MutableBlockPos extends BlockPos {
        public MutableBlockPos() {
            super(0, 0, 0);
        }

        public MutableBlockPos m_122178_(int x, int y, int z) {
            this.x = x;
            this.y = y;
            this.z = z;
            return this;
        }

        @Override
        public BlockPos m_7949_() {
            return new BlockPos(x, y, z);
        }
    }
}
