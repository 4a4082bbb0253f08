// Stand-in for Minecraft's Blocks: the stand-in world's blocks; the four ores form forge:ores.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

public final class Blocks {
    public static final Block AIR = register("air", new Block(0.0F, -1));
    public static final Block f_50069_ = register("stone", new Block(1.5F, 0));
    public static final Block DIRT = register("dirt", new Block(0.5F, -1));
    public static final Block COAL_ORE = register("coal_ore", new Block(3.0F, 0));
    public static final Block IRON_ORE = register("iron_ore", new Block(3.0F, 1));
    public static final Block GOLD_ORE = register("gold_ore", new Block(3.0F, 2));
    public static final Block DIAMOND_ORE = register("diamond_ore", new Block(3.0F, 2));

    static {
        BuiltInRegistries.f_256975_.tag(TagKey.m_203882_(Registries.f_256747_, ResourceLocation.fromNamespaceAndPath("forge", "ores")),
                COAL_ORE, IRON_ORE, GOLD_ORE, DIAMOND_ORE);
    }

    private Blocks() {
    }

    private static Block register(String path, Block block) {
        return BuiltInRegistries.f_256975_.register(ResourceLocation.fromNamespaceAndPath("minecraft", path), block);
    }
}
