// Stand-in for Minecraft's Attribute: only an identity here.
package net.minecraft.world.entity.ai.attributes;

public class Attribute {
}
