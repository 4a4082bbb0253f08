// Stand-in for Minecraft's BlockEntity; no block of the stand-in world has one.
package net.minecraft.world.level.block.entity;

public class BlockEntity {
}
