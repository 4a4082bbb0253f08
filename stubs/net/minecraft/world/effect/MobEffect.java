// Stand-in for Minecraft's MobEffect: only an identity here.
package net.minecraft.world.effect;

public class MobEffect {
}
