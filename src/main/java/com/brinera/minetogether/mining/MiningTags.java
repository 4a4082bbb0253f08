/*
 * Holds the block tag key for the forge:ores tag, so mining code can test a block state against
 * one shared key instead of creating it again.
 */
package com.brinera.minetogether.mining;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;

public final class MiningTags {
    public static final TagKey<Block> ORES = TagKey.m_203882_(
            Registries.f_256747_,
            ResourceLocation.fromNamespaceAndPath("forge", "ores"));

    private MiningTags() {
    }
}
