/*
 * Plays whole mining scenarios through the console and checks the world afterwards: blocks broken
 * or left, backpack and hand contents, and the text of chat bubbles. Three tests call the speed,
 * follow-priority and drop-capacity helpers directly. maidWith lays a 61 by 17 stone floor at y 63
 * and spawns the maid at (0.5, 64, 0.5) before the caller's lines run, so every coordinate a test
 * uses is measured from her.
 */
package com.brinera.console;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.brinera.minetogether.ai.MiningPriority;
import com.brinera.minetogether.mining.DropCapacityPlan;
import com.brinera.minetogether.mining.MiningSpeed;
import com.github.tartaricacid.touhoulittlemaid.entity.chatbubble.implement.TextChatBubbleData;
import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

class MiningJobsTest {
    private final MineTogetherConsole console = new MineTogetherConsole();

    private EntityMaid maidWith(String... lines) {
        run("fill -30 63 -8 30 63 8 minecraft:stone", "maid 0 64 0");
        run(lines);
        return console.maids.get(0);
    }

    private void run(String... lines) {
        ConsoleLines.run(console, lines);
    }

    private boolean isAir(int x, int y, int z) {
        return console.level.m_8055_(new BlockPos(x, y, z)).m_60795_();
    }

    private static List<String> bubbles(EntityMaid maid) {
        // The text of every bubble shown so far, in order, so tests can count repeats.
        return maid.getChatBubbleManager().shown().stream().map(TextChatBubbleData::text).map(c -> c.getString()).toList();
    }

    @Test
    void minesTheVeinThenTheNextOneButNotOresBeyondHerTier() {
        // Two iron ores one diagonal step apart, and a diamond ore the stone pickaxe can't take,
        // which must stay in place.
        EntityMaid maid = maidWith("setblock 3 64 0 minecraft:iron_ore", "setblock 4 65 1 minecraft:iron_ore",
                "setblock 3 64 2 minecraft:diamond_ore", "give maid minecraft:stone_pickaxe", "tick 60");
        assertTrue(isAir(3, 64, 0) && isAir(4, 65, 1));
        assertFalse(isAir(3, 64, 2));
        assertEquals("2 minecraft:iron_ore", maid.getBackpack().getStackInSlot(0).toString());
        assertEquals(2, maid.m_21205_().m_41773_());
        // A coal ore 10 blocks away is taken within 200 ticks once the first ores are gone.
        run("setblock -10 64 5 minecraft:coal_ore", "tick 200");
        assertTrue(isAir(-10, 64, 5));
    }

    @Test
    void fullStorageLeavesTheBlockAndRetriesOnceThereIsRoom() {
        // 999 dirt fills her bag and 9999 the player's inventory, so the iron ore's drop has
        // nowhere to go and the block is left standing with a single bubble.
        EntityMaid maid = maidWith("setblock 3 64 0 minecraft:iron_ore", "give maid minecraft:iron_pickaxe",
                "give maid minecraft:dirt 999", "give player minecraft:dirt 9999", "tick 100");
        assertFalse(isAir(3, 64, 0));
        assertEquals(List.of("My bag and yours are both full!"), bubbles(maid));
        // Emptying the player's hand frees one slot; her retry breaks the ore and the drop lands
        // in his hand.
        run("hold minecraft:air", "tick 60");
        assertTrue(isAir(3, 64, 0));
        assertTrue(console.player.m_21205_().m_150930_(Items.IRON_ORE));
    }

    @Test
    void withoutAPickaxeSheAsksAtMostOnceEvery200Ticks() {
        // One bubble after 150 ticks and two after 250: two asks 200 ticks apart fit in that time,
        // a third does not.
        EntityMaid maid = maidWith("setblock 3 64 0 minecraft:iron_ore", "tick 150");
        assertEquals(1, bubbles(maid).size());
        run("tick 100");
        assertEquals(List.of("I need a pickaxe to mine!", "I need a pickaxe to mine!"), bubbles(maid));
        run("give maid minecraft:wooden_pickaxe", "give maid minecraft:iron_pickaxe", "tick 80");
        assertTrue(isAir(3, 64, 0));
    }

    @Test
    void fightsTheOwnersAttackerWithHerSwordThenMinesOn() {
        // Five ticks to settle, then a zombie hits the owner; one tick later she holds the sword.
        EntityMaid maid = maidWith("give maid minecraft:iron_pickaxe", "give maid minecraft:iron_sword", "tick 5", "attack", "tick 1");
        assertTrue(maid.m_21205_().m_150930_(Items.IRON_SWORD));
        // After 70 ticks no zombie is left, and she returns to mining with the pickaxe once an ore
        // appears.
        run("tick 70");
        assertTrue(console.level.entities().stream().noneMatch(e -> e.m_6095_().m_147048_().equals("zombie")));
        assertEquals(1, bubbles(maid).size());
        run("setblock 3 64 0 minecraft:iron_ore", "tick 150");
        assertTrue(maid.m_21205_().m_150930_(Items.f_42385_));
        assertTrue(isAir(3, 64, 0));
    }

    @Test
    void walksBackToAnOwnerJustOutOfRangeAndTeleportsToAFarOne() {
        // At x -17 she takes a short step toward him within two ticks; at x -30 a single tick
        // brings her next to him.
        EntityMaid maid = maidWith("give maid minecraft:iron_pickaxe", "tick 5", "move -17 64 0", "tick 2");
        assertTrue(maid.m_20185_() < 0.5 && maid.m_20185_() > -1.0);
        run("move -30 64 0", "tick 1");
        assertTrue(maid.m_20280_(console.player) <= 64);
    }

    @Test
    void followYieldsOnlyWhileSheWorksWithinRadiusPlusTwo() {
        // The player 17 blocks off makes her yield only while she is marked active; at 19 blocks
        // she is past radius plus two; with combat assist alone she yields at 3 blocks.
        EntityMaid maid = maidWith("move -17 64 0");
        assertFalse(MiningPriority.followShouldYield(maid));
        MiningPriority.setActive(maid, true);
        assertTrue(MiningPriority.followShouldYield(maid));
        run("move -19 64 0");
        assertFalse(MiningPriority.followShouldYield(maid));
        MiningPriority.setActive(maid, false);
        MiningPriority.setCombatAssist(maid, true);
        run("move -3 64 0");
        assertTrue(MiningPriority.followShouldYield(maid));
        MiningPriority.setCombatAssist(maid, false);
        assertTrue(maid.getPersistentData().m_128456_());
    }

    @Test
    void miningSpeedAddsEfficiencyAndEffectsAndDropsOffTheGround() {
        EntityMaid maid = maidWith();
        ItemStack pickaxe = new ItemStack(Items.f_42385_);
        pickaxe.enchant(Enchantments.f_44984_, 3);
        // Efficiency 3 gives 16 on iron ore, while dirt gets 1; the two effects, at amplifiers 1
        // and 0, then multiply by 1.4 and 0.3.
        assertEquals(16.0F, MiningSpeed.destroySpeed(maid, pickaxe, Blocks.IRON_ORE.m_49966_()), 1e-4);
        assertEquals(1.0F, MiningSpeed.destroySpeed(maid, pickaxe, Blocks.DIRT.m_49966_()), 1e-4);
        maid.addEffect(new MobEffectInstance(MobEffects.f_19598_, 1));
        maid.addEffect(new MobEffectInstance(MobEffects.f_19599_, 0));
        assertEquals(16.0F * 1.4F * 0.3F, MiningSpeed.destroySpeed(maid, pickaxe, Blocks.IRON_ORE.m_49966_()), 1e-4);
        // At y 70, above the floor at y 63, she is off the ground, which divides the speed by 5.
        maid.m_6021_(0.5, 70, 0.5);
        assertEquals(16.0F * 1.4F * 0.3F / 5, MiningSpeed.destroySpeed(maid, pickaxe, Blocks.IRON_ORE.m_49966_()), 1e-4);
    }

    @Test
    void dropsMoveOnlyWhenAllOfThemFit() {
        // Her main hand ends with 60 dirt and her off hand empty, so the 12 dirt would fit as 4
        // plus 8, but the coal ore finds no space, and create returns empty with nothing moved.
        EntityMaid maid = maidWith("give maid minecraft:dirt 444", "give player minecraft:dirt 2304");
        List<ItemStack> drops = List.of(new ItemStack(Items.DIRT, 12), new ItemStack(Items.COAL_ORE));
        assertTrue(DropCapacityPlan.create(maid, drops).isEmpty());
        assertEquals(60, maid.m_21205_().getCount());
        assertTrue(maid.m_21120_(InteractionHand.OFF_HAND).m_41619_());
        run("hold minecraft:air");
        // With the player's hand emptied, commit tops her main hand up from 60 to 64, puts 8 in
        // her off hand and sends the coal to the player.
        DropCapacityPlan.create(maid, drops).orElseThrow().commit(console.level, new BlockPos(0, 64, 0));
        assertEquals(64, maid.m_21205_().getCount());
        assertEquals(8, maid.m_21120_(InteractionHand.OFF_HAND).getCount());
        assertTrue(console.player.m_21205_().m_150930_(Items.COAL_ORE));
    }
}
