// Stand-in for Minecraft's Fluid, only as the type of fluid tags.
package net.minecraft.world.level.material;

public class Fluid {
}
