/*
 * Drives the ore filter bauble's screen through use, click, type, key and close, reading both the
 * rendered text and the filter saved on the held stack. holdBauble puts a bauble in the player's
 * hand and can write a saved filter onto that same stack, which the tests read back after closing.
 * The constants are the screen coordinates of the iron cell and the mode button, and the fill
 * colour a selected cell is drawn with.
 */
package com.brinera.console;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.brinera.minetogether.item.ModItems;
import com.brinera.minetogether.item.OreFilterData;
import com.brinera.minetogether.item.OreFilterSnapshot;
import com.brinera.minetogether.mining.OreFilterMode;

import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

class OreFilterJobsTest {
    private static final String SELECTED = "colour 604A90AE";
    private static final String IRON_CELL = "click 200 210";
    private static final String MODE_BUTTON = "click 130 30";

    private final MineTogetherConsole console = new MineTogetherConsole();

    /**
     * A null mode leaves the new stack with no saved filter.
     */
    private ItemStack holdBauble(OreFilterMode mode, String... ids) {
        console.run("hold touhou_maid_mine_together:ore_filter_bauble");
        ItemStack bauble = console.player.m_21205_();
        if (mode != null) {
            OreFilterData.write(bauble, new OreFilterSnapshot(mode, Set.of(ids)));
        }
        return bauble;
    }

    @Test
    void rightClickOpensTheRosterWithTheSavedFilter() {
        holdBauble(OreFilterMode.WHITELIST, "minecraft:iron_ore");
        String drawn = ConsoleLines.printed(console, "use", "render");
        assertTrue(drawn.contains("button 'Whitelist'"));
        // Exactly one cell is drawn selected, the iron cell, whose fill box 193..227 by 201..235
        // contains the IRON_CELL click at 200,210.
        assertTrue(drawn.contains("fill 193,201 to 227,235 " + SELECTED));
        assertEquals(1, drawn.split(SELECTED, -1).length - 1);
        assertTrue(drawn.indexOf("item minecraft:coal_ore") < drawn.indexOf("item minecraft:iron_ore"));
    }

    @Test
    void closingSavesTheChoiceIntoTheHeldBauble() {
        ItemStack bauble = holdBauble(null);
        // Iron is selected before 'gold' is typed into the search at 211,30; the render then lists
        // only gold, yet the save still holds iron, so a selection outlives a search that hides
        // it.
        String typed = ConsoleLines.printed(console, "use", MODE_BUTTON, IRON_CELL, "click 211 30", "type gold", "render", "key 259", "close");
        assertTrue(typed.contains("item minecraft:gold_ore") && !typed.contains("item minecraft:iron_ore"));
        assertEquals(new OreFilterSnapshot(OreFilterMode.WHITELIST, Set.of("minecraft:iron_ore")), OreFilterData.read(bauble));
        assertNull(console.client.screen);
    }

    @Test
    void pageButtonsTurnOnlyToPagesWithOresAndASearchGoesBackToTheFirst() {
        holdBauble(null);
        // 195,248 is the next-page button, and page 2 holds the last four ores, redstone ore last.
        String next = ConsoleLines.printed(console, "use", "click 195 248", "render");
        assertTrue(next.contains("page_turn") && next.contains("'2 / 2'"));
        assertEquals(4, next.split("item minecraft:", -1).length - 1);
        assertTrue(next.endsWith("item minecraft:redstone_ore at 122,94 size 32" + System.lineSeparator()));
        // A second next on the last page stays on 2 / 2 and plays no sound.
        String stay = ConsoleLines.printed(console, "click 195 248", "render");
        assertTrue(!stay.contains("sound") && stay.contains("'2 / 2'"));
        String back = ConsoleLines.printed(console, "click 118 248", "render");
        assertTrue(back.contains("page_turn") && back.contains("'1 / 2'"));
        ConsoleLines.run(console, "click 195 248");
        // From page 2, typing 'deep' into the search at 180,32 goes back to a single page.
        assertTrue(ConsoleLines.printed(console, "click 180 32", "type deep", "render").contains("'1 / 1'"));
    }

    @Test
    void aSaveWithANonOreIdOrWithoutTheBaubleInHandChangesNothing() {
        // A saved blacklist holding minecraft:stone survives a mode toggle and close unchanged.
        ItemStack bauble = holdBauble(OreFilterMode.BLACKLIST, "minecraft:stone");
        ConsoleLines.run(console, "use", MODE_BUTTON, "close");
        assertEquals(new OreFilterSnapshot(OreFilterMode.BLACKLIST, Set.of("minecraft:stone")), OreFilterData.read(bauble));

        ItemStack fresh = holdBauble(null);
        // Swapping the held item to iron ore before closing leaves the fresh bauble and the new
        // held stack both without an OreFilter tag.
        ConsoleLines.run(console, "use", IRON_CELL, "hold minecraft:iron_ore", "close");
        assertNull(fresh.m_41737_("OreFilter"));
        assertNull(console.player.m_21205_().m_41737_("OreFilter"));
    }

    @Test
    void aWhitelistBaubleKeepsTheMaidOffUnlistedOres() {
        // Whitelist with coal only; give bauble moves this held stack, filter included, into her
        // bauble slot, and after 100 ticks the coal is mined while the iron stays.
        holdBauble(OreFilterMode.WHITELIST, "minecraft:coal_ore");
        ConsoleLines.run(console, "fill -8 63 -8 8 63 8 minecraft:stone", "setblock 2 64 0 minecraft:iron_ore",
                "setblock -4 64 3 minecraft:coal_ore", "maid 0 64 0", "give maid minecraft:iron_pickaxe",
                "give bauble touhou_maid_mine_together:ore_filter_bauble", "tick 100");
        assertTrue(console.maids.get(0).getMaidBauble().getStackInSlot(0).m_150930_(ModItems.ORE_FILTER_BAUBLE.get()));
        assertTrue(console.level.m_8055_(new BlockPos(-4, 64, 3)).m_60795_());
        assertFalse(console.level.m_8055_(new BlockPos(2, 64, 0)).m_60795_());
    }
}
