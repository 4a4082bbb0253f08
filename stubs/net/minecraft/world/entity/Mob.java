// Stand-in for Minecraft's Mob: a target, a brain with memories, look and navigation, a restrict
// radius, and a melee hit of 1 plus the main hand's attack modifiers. Mobs other than the maid
// stand still.
package net.minecraft.world.entity;

import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.Level;

public class Mob extends LivingEntity {
    private final Brain brain = new Brain();
    private final LookControl lookControl = new LookControl();
    private final PathNavigation navigation = new PathNavigation(brain);
    private LivingEntity target;
    private float restrictRadius = -1.0F;

    public Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
    }

    public LivingEntity m_5448_() {
        return target;
    }

    public void m_6710_(LivingEntity target) {
        this.target = target;
    }

    public boolean m_7327_(Entity victim) {
        float damage = 1.0F;
        for (AttributeModifier modifier : m_21205_().m_41638_(EquipmentSlot.MAINHAND).get(Attributes.f_22281_)) {
            damage += (float) modifier.m_22218_();
        }
        ((LivingEntity) victim).hurt(this, damage);
        return true;
    }

    public LookControl m_21563_() {
        return lookControl;
    }

    public PathNavigation m_21573_() {
        return navigation;
    }

    public float m_21535_() {
        return restrictRadius;
    }

    public void restrictTo(float radius) {
        this.restrictRadius = radius;
    }

    public Brain m_6274_() {
        return brain;
    }
}
