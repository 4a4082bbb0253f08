// Stand-in for Minecraft's LivingEntity: health, two hands, effects, the swing, and who last
// hurt whom and when (in the victim's and the attacker's own tick counts).
package net.minecraft.world.entity;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.items.ItemStackHandler;

import java.util.HashMap;
import java.util.Map;

public class LivingEntity extends Entity {
    /**
     * Every swing lasts 6 ticks here; Minecraft shortens it with haste and lengthens it with
     * mining fatigue, even though this stub can hold both effects.
     */
    private static final int SWING_TICKS = 6;

    public boolean f_20911_;
    protected final ItemStackHandler hands = new ItemStackHandler(2);
    private final Map<MobEffect, MobEffectInstance> effects = new HashMap<>();
    private float health = 20.0F;
    private int swingTime;
    private LivingEntity lastHurtByMob;
    private int lastHurtByMobTimestamp;
    private LivingEntity lastHurtMob;
    private int lastHurtMobTimestamp;

    protected LivingEntity(EntityType<?> type, Level level) {
        super(type, level);
    }

    @Override
    public void tick() {
        if (f_20911_ && ++swingTime >= SWING_TICKS) {
            f_20911_ = false;
        }
    }

    public void m_6674_(InteractionHand hand) {
        f_20911_ = true;
        swingTime = 0;
    }

    public ItemStack m_21120_(InteractionHand hand) {
        return hands.getStackInSlot(hand.ordinal());
    }

    public ItemStack m_21205_() {
        return m_21120_(InteractionHand.MAIN_HAND);
    }

    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        hands.setStackInSlot(slot.ordinal(), stack);
    }

    public MobEffectInstance m_21124_(MobEffect effect) {
        return effects.get(effect);
    }

    public void addEffect(MobEffectInstance instance) {
        effects.put(instance.effect(), instance);
    }

    public LivingEntity m_21188_() {
        return lastHurtByMob;
    }

    public int m_21213_() {
        return lastHurtByMobTimestamp;
    }

    public LivingEntity m_21214_() {
        return lastHurtMob;
    }

    public int m_21215_() {
        return lastHurtMobTimestamp;
    }

    public void m_21190_(InteractionHand hand) {
        System.out.println(this + "'s " + hand + " item broke");
    }

    public boolean m_5803_() {
        return false;
    }

    @Override
    public boolean m_6084_() {
        return super.m_6084_() && health > 0.0F;
    }

    public float getHealth() {
        return health;
    }

    /** Records the hit on both sides; at 0 health the victim dies and leaves the level. */
    public void hurt(LivingEntity attacker, float amount) {
        // The full amount is taken, with no armour, invulnerability ticks or damage source as in
        // Minecraft's hurt.
        health -= amount;
        lastHurtByMob = attacker;
        lastHurtByMobTimestamp = f_19797_;
        attacker.lastHurtMob = this;
        attacker.lastHurtMobTimestamp = attacker.f_19797_;
        System.out.println(attacker + " hits " + this + " for " + amount + " (health " + Math.max(0.0F, health) + ")");
        if (health <= 0.0F) {
            System.out.println(this + " dies");
            discard();
        }
    }
}
