/*
 * Drives the console through the mod's debug command and teleport handling: the permission gate,
 * per-player session state, the snapshot that reaches the client overlay and what render draws
 * from it, and which maids are brought along when the owner teleports. Each test gets a fresh
 * console from the field initialiser, and ConsoleLines.printed captures output wherever the exact
 * text matters.
 */
package com.brinera.console;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.brinera.minetogether.client.debug.MiningDebugClient;
import com.brinera.minetogether.debug.DebugBlockPos;
import com.brinera.minetogether.debug.MiningDebugSessions;
import com.brinera.minetogether.debug.MiningDebugSnapshot;
import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;

import org.junit.jupiter.api.Test;

class DebugAndRecallJobsTest {
    private final MineTogetherConsole console = new MineTogetherConsole();

    private void run(String... lines) {
        ConsoleLines.run(console, lines);
    }

    @Test
    void debugCommandNeedsPermissionTwoAndAnswersPerPlayer() {
        // At the player's starting permission level the dispatcher doesn't know the command at
        // all.
        assertTrue(ConsoleLines.printed(console, "/minetogether debug on").contains("Unknown command"));
        String said = ConsoleLines.printed(console, "op 2", "/minetogether debug on", "/minetogether debug status",
                "/minetogether debug off", "/minetogether debug status");
        assertEquals("[chat] Mining debug overlay enabled.\n[chat] Mining debug overlay is on.\n"
                + "[chat] Mining debug overlay disabled.\n[chat] Mining debug overlay is off.\n", said);
    }

    @Test
    void snapshotsReachTheClientOverlayAndOffClearsThem() {
        // A stone floor, two iron ores, a maid with a pickaxe and six ticks; by then the first ore
        // is her MINING target.
        run("op 2", "/minetogether debug on", "fill -8 63 -8 8 63 8 minecraft:stone", "setblock 3 64 0 minecraft:iron_ore",
                "setblock 4 65 0 minecraft:iron_ore", "maid 0 64 0", "give maid minecraft:iron_pickaxe", "tick 6");
        int maidId = console.maids.get(0).m_19879_();
        MiningDebugSnapshot shown = MiningDebugClient.get(maidId).orElseThrow();
        assertEquals("MINING", shown.phaseName());
        assertEquals(new DebugBlockPos(3, 64, 0), shown.targetOre());
        String drawn = ConsoleLines.printed(console, "render");
        // The current target and the next ore are drawn as boxes with different colours, and the
        // phase as a label.
        assertTrue(drawn.contains("box (3.0 64.0 0.0)-(4.0 65.0 1.0) rgba 1.00 0.35 0.00 1.00"));
        assertTrue(drawn.contains("box (4.0 65.0 0.0)-(5.0 66.0 1.0) rgba 1.00 1.00 0.60 0.50"));
        assertTrue(drawn.contains("label 'Mining'"));
        // Twenty more ticks clear the first ore, and the target moves to the second.
        run("tick 20");
        assertEquals(new DebugBlockPos(4, 65, 0), MiningDebugClient.get(maidId).orElseThrow().targetOre());
        run("/minetogether debug off");
        assertTrue(MiningDebugClient.get(maidId).isEmpty());
        // With debug off and no screen open, render prints nothing at all.
        assertEquals("", ConsoleLines.printed(console, "render"));
    }

    @Test
    void logoutEndsTheDebugSession() {
        run("op 2", "/minetogether debug on", "logout");
        assertFalse(MiningDebugSessions.isEnabled(console.player.m_20148_()));
        assertTrue(ConsoleLines.printed(console, "login", "/minetogether debug status").contains("overlay is off"));
    }

    @Test
    void teleportBringsOnlyFarMiningMaids() {
        // Two mining maids 30 blocks apart and an idle one at x 0. A teleport to x 17 leaves the
        // maid at 0.5, 17 blocks off, in place. A teleport to x 40 brings her close, while the
        // maid 10 blocks away and the idle maid stay put.
        run("fill -40 63 -8 40 63 8 minecraft:stone", "maid 0 64 0", "maid 30 64 0", "maid 0 64 3 touhou_little_maid:idle",
                "tp 17 64 0");
        EntityMaid far = console.maids.get(0);
        assertEquals(0.5, far.m_20185_());
        run("tp 40 64 0");
        assertTrue(far.m_20280_(console.player) <= 64);
        assertEquals(30.5, console.maids.get(1).m_20185_());
        assertEquals(0.5, console.maids.get(2).m_20185_());
    }
}
