// Stand-in for Minecraft's EntityType: an entity kind's id, class and size.
package net.minecraft.world.entity;

import net.minecraft.world.entity.player.Player;

public final class EntityType<T extends Entity> implements EntityTypeTest<Entity, T> {
    public static final EntityType<Player> PLAYER = new EntityType<>("player", Player.class, 0.6F, 1.8F);
    /**
     * Typed to plain Mob here, where Minecraft's ZOMBIE is typed to its Zombie class.
     */
    public static final EntityType<Mob> ZOMBIE = new EntityType<>("zombie", Mob.class, 0.6F, 1.95F);

    private final String id;
    private final Class<T> type;
    final float width;
    final float height;

    public EntityType(String id, Class<T> type, float width, float height) {
        this.id = id;
        this.type = type;
        this.width = width;
        this.height = height;
    }

    public String m_147048_() {
        return id;
    }

    @Override
    public T tryCast(Entity entity) {
        return entity.m_6095_() == this ? type.cast(entity) : null;
    }
}
