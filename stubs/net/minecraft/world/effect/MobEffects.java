// Stand-in for Minecraft's MobEffects: haste and mining fatigue.
package net.minecraft.world.effect;

public final class MobEffects {
    public static final MobEffect f_19598_ = new MobEffect();
    public static final MobEffect f_19599_ = new MobEffect();

    private MobEffects() {
    }
}
