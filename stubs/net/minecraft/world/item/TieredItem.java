// Stand-in for Minecraft's TieredItem; the stand-in world's only tiered items are pickaxes, so
// this digs pickaxe blocks (those with a required tier) at its tier's speed and harvests them
// when its level reaches the block's.
package net.minecraft.world.item;

import net.minecraft.world.level.block.state.BlockState;

public class TieredItem extends Item {
    private final Tier tier;

    public TieredItem(Tier tier, Properties properties) {
        super(properties);
        this.tier = tier;
    }

    public Tier m_43314_() {
        return tier;
    }

    @Override
    public float getDestroySpeed(BlockState state) {
        return state.m_60734_().requiredTier() >= 0 ? tier.speed() : 1.0F;
    }

    @Override
    public boolean isCorrectToolForDrops(BlockState state) {
        int required = state.m_60734_().requiredTier();
        return required >= 0 && tier.level() >= required;
    }
}
