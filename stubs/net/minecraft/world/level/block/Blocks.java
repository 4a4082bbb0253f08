// Stand-in for Minecraft's Blocks: the stand-in world's blocks; the 19 ores form forge:ores.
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
    public static final Block DEEPSLATE_COAL_ORE = register("deepslate_coal_ore", new Block(4.5F, 0));
    public static final Block COPPER_ORE = register("copper_ore", new Block(3.0F, 1));
    public static final Block DEEPSLATE_COPPER_ORE = register("deepslate_copper_ore", new Block(4.5F, 1));
    public static final Block DEEPSLATE_IRON_ORE = register("deepslate_iron_ore", new Block(4.5F, 1));
    public static final Block LAPIS_ORE = register("lapis_ore", new Block(3.0F, 1));
    public static final Block DEEPSLATE_LAPIS_ORE = register("deepslate_lapis_ore", new Block(4.5F, 1));
    public static final Block DEEPSLATE_GOLD_ORE = register("deepslate_gold_ore", new Block(4.5F, 2));
    public static final Block REDSTONE_ORE = register("redstone_ore", new Block(3.0F, 2));
    public static final Block DEEPSLATE_REDSTONE_ORE = register("deepslate_redstone_ore", new Block(4.5F, 2));
    public static final Block EMERALD_ORE = register("emerald_ore", new Block(3.0F, 2));
    public static final Block DEEPSLATE_EMERALD_ORE = register("deepslate_emerald_ore", new Block(4.5F, 2));
    public static final Block DEEPSLATE_DIAMOND_ORE = register("deepslate_diamond_ore", new Block(4.5F, 2));
    public static final Block NETHER_GOLD_ORE = register("nether_gold_ore", new Block(3.0F, 0));
    public static final Block NETHER_QUARTZ_ORE = register("nether_quartz_ore", new Block(3.0F, 0));
    public static final Block ANCIENT_DEBRIS = register("ancient_debris", new Block(30.0F, 3));

    static {
        // The game fills this tag from data packs when a world loads; here it is filled once, when
        // this class is first used.
        BuiltInRegistries.f_256975_.tag(TagKey.m_203882_(Registries.f_256747_, ResourceLocation.fromNamespaceAndPath("forge", "ores")),
                COAL_ORE, IRON_ORE, GOLD_ORE, DIAMOND_ORE, DEEPSLATE_COAL_ORE, COPPER_ORE, DEEPSLATE_COPPER_ORE,
                DEEPSLATE_IRON_ORE, LAPIS_ORE, DEEPSLATE_LAPIS_ORE, DEEPSLATE_GOLD_ORE, REDSTONE_ORE,
                DEEPSLATE_REDSTONE_ORE, EMERALD_ORE, DEEPSLATE_EMERALD_ORE, DEEPSLATE_DIAMOND_ORE, NETHER_GOLD_ORE,
                NETHER_QUARTZ_ORE, ANCIENT_DEBRIS);
    }

    private Blocks() {
    }

    private static Block register(String path, Block block) {
        return BuiltInRegistries.f_256975_.register(ResourceLocation.fromNamespaceAndPath("minecraft", path), block);
    }
}
