// Stand-in for Minecraft's Entity: an id, a UUID, a position in one level, a tick count and
// Forge's persistent data. It stands on ground when the block under its feet block is solid.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import java.util.UUID;

public abstract class Entity {
    private static int nextId = 1;

    public int f_19797_;
    private final int id = nextId++;
    private final UUID uuid = UUID.randomUUID();
    private final EntityType<?> type;
    private final RandomSource random = new RandomSource();
    private final CompoundTag persistentData = new CompoundTag();
    protected Level level;
    private double x;
    private double y;
    private double z;
    private boolean removed;

    protected Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
    }

    /** One server tick of this entity; the level has already counted its tickCount up. */
    public void tick() {
    }

    public int m_19879_() {
        return id;
    }

    public UUID m_20148_() {
        return uuid;
    }

    public Level m_9236_() {
        return level;
    }

    public MinecraftServer m_20194_() {
        return level.getServer();
    }

    public Vec3 m_20182_() {
        return new Vec3(x, y, z);
    }

    public BlockPos m_20183_() {
        return BlockPos.m_274561_(x, y, z);
    }

    public double m_20185_() {
        return x;
    }

    public double m_20186_() {
        return y;
    }

    public double m_20189_() {
        return z;
    }

    public double m_20188_() {
        return y + m_20192_();
    }

    public Vec3 m_146892_() {
        return new Vec3(x, m_20188_(), z);
    }

    public AABB m_20191_() {
        double half = type.width / 2.0D;
        return new AABB(x - half, y, z - half, x + half, y + type.height, z + half);
    }

    public float m_20192_() {
        // Every type's eyes sit at 0.85 of its height here, so a player's are at 1.53; Minecraft
        // gives a standing player 1.62.
        return type.height * 0.85F;
    }

    public float m_20206_() {
        return type.height;
    }

    public double m_20275_(double px, double py, double pz) {
        double dx = x - px;
        double dy = y - py;
        double dz = z - pz;
        return dx * dx + dy * dy + dz * dz;
    }

    public double m_20280_(Entity other) {
        return m_20275_(other.x, other.y, other.z);
    }

    public boolean m_19950_(Entity other, double distance) {
        return m_20280_(other) < distance * distance;
    }

    public boolean m_20096_() {
        return !level.m_8055_(m_20183_().m_7495_()).m_60795_();
    }

    /**
     * Always false in this stub, whatever fluid is asked; Minecraft's Entity reports whether its
     * eyes are in a fluid of that tag.
     */
    public boolean m_204029_(TagKey<Fluid> fluid) {
        return false;
    }

    /**
     * Never a passenger here, and m_8127_ does nothing, unlike Minecraft, where entities can ride
     * one another.
     */
    public boolean m_20159_() {
        return false;
    }

    public void m_8127_() {
    }

    public void m_6021_(double px, double py, double pz) {
        this.x = px;
        this.y = py;
        this.z = pz;
    }

    public boolean m_6084_() {
        return !removed;
    }

    public boolean m_213877_() {
        return removed;
    }

    public EntityType<?> m_6095_() {
        return type;
    }

    public RandomSource m_217043_() {
        return random;
    }

    public CompoundTag getPersistentData() {
        return persistentData;
    }

    /** Takes the entity out of its level. */
    public void discard() {
        removed = true;
        level.removeEntity(this);
    }

    @Override
    public String toString() {
        return type.m_147048_() + "#" + id;
    }
}
