// Stand-in for Minecraft's Items: the stand-in world's items, tagged as pickaxes and swords.
// Loading this class registers the blocks and items of the stand-in game.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public final class Items {
    public static final Item STONE = block(Blocks.f_50069_);
    public static final Item DIRT = block(Blocks.DIRT);
    public static final Item COAL_ORE = block(Blocks.COAL_ORE);
    public static final Item IRON_ORE = block(Blocks.IRON_ORE);
    public static final Item GOLD_ORE = block(Blocks.GOLD_ORE);
    public static final Item DIAMOND_ORE = block(Blocks.DIAMOND_ORE);
    public static final Item DEEPSLATE_COAL_ORE = block(Blocks.DEEPSLATE_COAL_ORE);
    public static final Item COPPER_ORE = block(Blocks.COPPER_ORE);
    public static final Item DEEPSLATE_COPPER_ORE = block(Blocks.DEEPSLATE_COPPER_ORE);
    public static final Item DEEPSLATE_IRON_ORE = block(Blocks.DEEPSLATE_IRON_ORE);
    public static final Item LAPIS_ORE = block(Blocks.LAPIS_ORE);
    public static final Item DEEPSLATE_LAPIS_ORE = block(Blocks.DEEPSLATE_LAPIS_ORE);
    public static final Item DEEPSLATE_GOLD_ORE = block(Blocks.DEEPSLATE_GOLD_ORE);
    public static final Item REDSTONE_ORE = block(Blocks.REDSTONE_ORE);
    public static final Item DEEPSLATE_REDSTONE_ORE = block(Blocks.DEEPSLATE_REDSTONE_ORE);
    public static final Item EMERALD_ORE = block(Blocks.EMERALD_ORE);
    public static final Item DEEPSLATE_EMERALD_ORE = block(Blocks.DEEPSLATE_EMERALD_ORE);
    public static final Item DEEPSLATE_DIAMOND_ORE = block(Blocks.DEEPSLATE_DIAMOND_ORE);
    public static final Item NETHER_GOLD_ORE = block(Blocks.NETHER_GOLD_ORE);
    public static final Item NETHER_QUARTZ_ORE = block(Blocks.NETHER_QUARTZ_ORE);
    public static final Item ANCIENT_DEBRIS = block(Blocks.ANCIENT_DEBRIS);
    public static final Item WOODEN_PICKAXE = pickaxe("wooden_pickaxe", 0, 2.0F, 59);
    public static final Item STONE_PICKAXE = pickaxe("stone_pickaxe", 1, 4.0F, 131);
    public static final Item f_42385_ = pickaxe("iron_pickaxe", 2, 6.0F, 250);
    public static final Item DIAMOND_PICKAXE = pickaxe("diamond_pickaxe", 3, 8.0F, 1561);
    /**
     * Only an attack damage bonus here; Minecraft's iron sword also carries an attack speed
     * modifier.
     */
    public static final Item IRON_SWORD = register("iron_sword", new Item(new Item.Properties().durability(250).attackBonus(5.0D)));

    static {
        BuiltInRegistries.ITEM.tag(ItemTags.f_271360_, WOODEN_PICKAXE, STONE_PICKAXE, f_42385_, DIAMOND_PICKAXE);
        BuiltInRegistries.ITEM.tag(ItemTags.f_271388_, IRON_SWORD);
    }

    private Items() {
    }

    /** Calling this loads the class, which runs the registrations above. */
    public static void bootstrap() {
    }

    private static Item block(Block block) {
        return register(BuiltInRegistries.f_256975_.m_7981_(block).getPath(), new BlockItem(block));
    }

    private static Item pickaxe(String path, int level, float speed, int durability) {
        // These pickaxes carry no attack modifiers; Minecraft's pickaxe items add attack damage
        // and attack speed modifiers from their tier.
        return register(path, new TieredItem(new Tier(level, speed), new Item.Properties().durability(durability)));
    }

    private static Item register(String path, Item item) {
        return BuiltInRegistries.ITEM.register(ResourceLocation.fromNamespaceAndPath("minecraft", path), item);
    }
}
