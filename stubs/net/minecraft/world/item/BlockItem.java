// Stand-in for Minecraft's BlockItem: the item a block drops and shows as.
package net.minecraft.world.item;

import net.minecraft.world.level.block.Block;

public class BlockItem extends Item {
    public BlockItem(Block block) {
        super(new Properties());
        block.setItem(this);
    }

    @Override
    protected String kind() {
        return "block";
    }
}
