// Stand-in for Touhou Little Maid's EntityMaid: a mob owned by a player, with a task, hands, a
// small backpack and bauble slots. Each tick she runs her brain: the task's behaviours in
// priority order (a stopped one starts when its conditions hold, a running one ticks while it may
// go on, else stops), then her idle look when the task allows it, then a straight walk to her
// walk target at a steady pace, dropped once within its close-enough distance.
package com.github.tartaricacid.touhoulittlemaid.entity.passive;

import com.github.tartaricacid.touhoulittlemaid.api.task.IMaidTask;
import com.github.tartaricacid.touhoulittlemaid.entity.chatbubble.ChatBubbleManager;
import com.github.tartaricacid.touhoulittlemaid.inventory.handler.BaubleItemHandler;
import com.mojang.datafixers.util.Pair;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.behavior.BehaviorControl;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.WalkTarget;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.items.ItemStackHandler;
import net.minecraftforge.items.wrapper.CombinedInvWrapper;

import java.util.Comparator;
import java.util.List;
import java.util.Optional;
import java.util.UUID;

public class EntityMaid extends Mob {
    public static final EntityType<EntityMaid> TYPE = new EntityType<>("touhou_little_maid:maid", EntityMaid.class, 0.6F, 1.5F);
    private static final double WALK_PACE = 0.25D;

    private final UUID ownerId;
    private final ItemStackHandler backpack = new ItemStackHandler(6);
    private final BaubleItemHandler baubles = new BaubleItemHandler(9);
    private final ChatBubbleManager chatBubbles = new ChatBubbleManager(this);
    private IMaidTask task;
    private List<BehaviorControl<? super EntityMaid>> behaviours = List.of();

    public EntityMaid(Level level, Player owner, IMaidTask task) {
        super(TYPE, level);
        this.ownerId = owner.m_20148_();
        restrictTo(16.0F);
        setTask(task);
    }

    public IMaidTask getTask() {
        return task;
    }

    public void setTask(IMaidTask task) {
        this.task = task;
        this.behaviours = task.createBrainTasks(this).stream()
                .sorted(Comparator.comparing(Pair::getFirst))
                .<BehaviorControl<? super EntityMaid>>map(Pair::getSecond)
                .toList();
    }

    /**
     * Always false here, whereas Touhou Little Maid returns the maid's home-mode setting.
     */
    public boolean isHomeModeEnable() {
        return false;
    }

    /**
     * Always true here, whereas Touhou Little Maid checks the maid's state first.
     */
    public boolean canBrainMoving() {
        return true;
    }

    /**
     * Places her one block along x from the owner without looking for a safe spot, unlike Touhou
     * Little Maid.
     */
    public void teleportToOwner(LivingEntity owner) {
        m_6021_(owner.m_20185_() + 1.0D, owner.m_20186_(), owner.m_20189_());
    }

    /**
     * Computes no path, so every position counts as reachable, unlike the mod's check.
     */
    public boolean canPathReach(BlockPos pos) {
        return true;
    }

    /**
     * Every block counts as breakable here, whereas the mod asks the block and the game first.
     */
    public boolean canDestroyBlock(BlockPos pos) {
        return true;
    }

    /** Hands then backpack when handsFirst, else backpack then hands. */
    public CombinedInvWrapper getAvailableInv(boolean handsFirst) {
        return handsFirst ? new CombinedInvWrapper(hands, backpack) : new CombinedInvWrapper(backpack, hands);
    }

    public ItemStackHandler getBackpack() {
        return backpack;
    }

    public BaubleItemHandler getMaidBauble() {
        return baubles;
    }

    public ChatBubbleManager getChatBubbleManager() {
        return chatBubbles;
    }

    /** The owner while he is in this level. */
    public LivingEntity m_269323_() {
        for (Entity entity : level.entities()) {
            if (entity instanceof Player player && player.m_20148_().equals(ownerId)) {
                return player;
            }
        }
        return null;
    }

    @Override
    public void tick() {
        super.tick();
        ServerLevel serverLevel = (ServerLevel) level;
        long gameTime = serverLevel.m_46467_();
        for (BehaviorControl<? super EntityMaid> behaviour : behaviours) {
            if (!behaviour.isRunning()) {
                behaviour.tryStart(serverLevel, this, gameTime);
            }
        }
        for (BehaviorControl<? super EntityMaid> behaviour : behaviours) {
            if (behaviour.isRunning()) {
                behaviour.tickOrStop(serverLevel, this, gameTime);
            }
        }
        LivingEntity owner = m_269323_();
        if (task.enableLookAndRandomWalk(this) && owner != null) {
            m_21563_().m_148051_(owner);
        }
        walk();
    }

    private void walk() {
        Optional<WalkTarget> target = m_6274_().getMemory(MemoryModuleType.f_26370_);
        if (target.isEmpty()) {
            return;
        }
        Vec3 from = m_20182_();
        Vec3 to = target.get().target();
        double distance = from.distanceTo(to);
        double step = Math.min(WALK_PACE, distance);
        if (step > 0.0D) {
            double f = step / distance;
            m_6021_(from.f_82479_ + (to.f_82479_ - from.f_82479_) * f, from.f_82480_ + (to.f_82480_ - from.f_82480_) * f,
                    from.f_82481_ + (to.f_82481_ - from.f_82481_) * f);
        }
        if (distance - step <= target.get().closeEnough()) {
            m_6274_().m_21936_(MemoryModuleType.f_26370_);
        }
    }
}
