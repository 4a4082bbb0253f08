// Stand-in for Minecraft's ItemTags: the pickaxe and sword item tags.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public final class ItemTags {
    public static final TagKey<Item> f_271360_ = TagKey.m_203882_(Registries.ITEM, ResourceLocation.fromNamespaceAndPath("minecraft", "pickaxes"));
    public static final TagKey<Item> f_271388_ = TagKey.m_203882_(Registries.ITEM, ResourceLocation.fromNamespaceAndPath("minecraft", "swords"));

    private ItemTags() {
    }
}
