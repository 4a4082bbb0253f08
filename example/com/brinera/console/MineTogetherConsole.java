/*
 * Reads lines from standard input and turns each into an action on one ServerLevel that holds one
 * ServerPlayer: placing blocks, spawning maids on a TLM task, filling inventories, ticking the
 * server, moving the player, driving whatever screen the client has open, and printing state. main
 * prints the mod's registered content and the help text, then passes each line to run. run sends
 * slash lines to the command dispatcher and every other line to the word switch in dispatch,
 * reports bad input without stopping, and then drains the server's queued tasks. The maids list
 * keeps spawn order, and the remembered mouse position carries a click over to the next render.
 */
package com.brinera.console;

import com.brinera.minetogether.ai.MiningPriority;
import com.github.tartaricacid.touhoulittlemaid.api.task.IMaidTask;
import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityTeleportEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemHandlerHelper;
import net.minecraftforge.items.wrapper.InvWrapper;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.IntStream;

/**
 * The example console: boots the stand-in host, loads the mod as Forge and TLM do, builds one
 * small world with one player, and lets a user play the host's part, one command a line.
 */
public final class MineTogetherConsole {
    /**
     * Shown at start and by help; it lists the words dispatch accepts plus the slash form that run
     * handles, and nothing parses it.
     */
    static final String HELP = """
            commands:
              setblock X Y Z ID | fill X1 Y1 Z1 X2 Y2 Z2 ID    place blocks (minecraft:air clears)
              maid X Y Z [TASK]                                a maid of the player's, on the mining task (or TASK)
              give maid|player|bauble ID [COUNT]                into her backpack, the player's inventory, her bauble slots
              hold ID                                          the player's main hand
              tick [N]                                         N server ticks
              move X Y Z | tp X Y Z                            the player walks there / teleports there
              attack                                           a zombie appears beside the player and hits him
              /COMMAND ... | op LEVEL                          a chat command as the player; his permission level
              use                                              right-click with the main-hand item
              click X Y | type TEXT | key CODE | close         on the open screen
              render                                           draw the open screen and the level overlay
              status | logout | login | help""";

    /**
     * Holds the command dispatcher and the TLM task and bauble managers that command, addMaid and
     * printRegistrations query.
     */
    final ModLoader loader = ModLoader.get();
    /**
     * One server, its overworld and one player in it; every command acts on these, so a test that
     * needs a clean world builds a new console.
     */
    final MinecraftServer server = new MinecraftServer();
    final ServerLevel level = server.overworld();
    final ServerPlayer player = new ServerPlayer(level);
    /**
     * Pointed at this level and player by the constructor; a null client.player is how the console
     * marks the player as logged out, read by command, status and login.
     */
    final Minecraft client = Minecraft.m_91087_();
    /**
     * Every maid spawned by the maid command, in spawn order; give uses the last one and status
     * prints all of them.
     */
    final List<EntityMaid> maids = new ArrayList<>();
    /**
     * Last click position, -1 until the first click; render hands it to the screen, so drawing
     * reflects where the last click landed.
     */
    private int mouseX = -1;
    private int mouseY = -1;

    /**
     * Places the player at (0.5, 64, 0.5), adds him to the level and points the client at the same
     * level and player with no screen open, so client-side code sees these server objects
     * directly.
     */
    public MineTogetherConsole() {
        player.m_6021_(0.5D, 64.0D, 0.5D);
        level.addEntity(player);
        client.f_91073_ = level;
        client.player = player;
        client.screen = null;
    }

    public static void main(String[] args) throws Exception {
        // The mod's setup lines: on standard output with slf4j-simple, and at INFO under Maven's
        // own logger when the console runs inside Maven (exec:java).
        System.setProperty("org.slf4j.simpleLogger.logFile", "System.out");
        System.setProperty("org.slf4j.simpleLogger.log.com.brinera", "info");
        MineTogetherConsole console = new MineTogetherConsole();
        console.printRegistrations();
        System.out.println(HELP);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        // Reads until end of input; each line is echoed with a '> ' prefix, so piped input leaves
        // a transcript showing which line produced which output.
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            System.out.println("> " + line);
            console.run(line);
        }
    }

    /**
     * Only reads registries: items outside the minecraft namespace with their stack size, every
     * creative tab with its icon and shown items, menu types, each channel message with its
     * direction, TLM tasks and bauble bindings.
     */
    void printRegistrations() {
        BuiltInRegistries.ITEM.entries().forEach((id, item) -> {
            if (!id.getNamespace().equals("minecraft")) {
                System.out.println("item " + id + " (stacks to " + item.getMaxStackSize() + ")");
            }
        });
        BuiltInRegistries.CREATIVE_MODE_TAB.entries().forEach((id, tab) -> System.out.println("creative tab " + id
                + " '" + tab.title().getString() + "' (icon " + tab.icon().m_41720_() + "): "
                + tab.displayItems().stream().map(s -> s.m_41720_().toString()).toList()));
        BuiltInRegistries.MENU.entries().keySet().forEach(id -> System.out.println("menu type " + id));
        for (SimpleChannel channel : NetworkRegistry.channels()) {
            channel.messages().forEach(m -> System.out.println("channel " + channel.name() + " message " + m.id() + ": "
                    + m.type().getSimpleName() + " " + m.direction()));
        }
        for (IMaidTask task : loader.taskManager().tasks().values()) {
            System.out.println("TLM task " + task.getUid() + " (icon " + task.getIcon() + ")");
        }
        loader.baubleManager().baubles().forEach((item, bauble) -> System.out.println("TLM bauble " + item.getId()
                + " bound to " + bauble.getClass().getSimpleName()));
    }

    /** Runs one typed line, then the server work it queued. */
    public void run(String line) {
        // Trims, then splits on runs of spaces, so 'tick   5' gives [tick, 5]; a blank line gives
        // [""], which reaches the unknown-command case in dispatch.
        String[] w = line.trim().split(" +");
        try {
            // A leading slash sends the rest of the line, inner spaces kept, to the command
            // dispatcher instead of the word switch.
            if (line.trim().startsWith("/")) {
                command(line.trim().substring(1));
            } else {
                dispatch(w);
            }
        } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
            System.out.println("bad arguments: " + line + " (type help)");
        } catch (IllegalArgumentException e) {
            System.out.println(e.getMessage());
        } catch (RuntimeException e) {
            System.out.println("error: " + e);
            e.printStackTrace(System.out);
        }
        // Runs after failed lines too, so work a command queued on the server takes effect before
        // the next line is read.
        server.runQueuedTasks();
    }

    /**
     * Argument positions are fixed per word: fill reads one corner from w[1..3], the other from
     * w[4..6] and the block id from w[7].
     */
    private void dispatch(String[] w) {
        switch (w[0]) {
            case "setblock" -> level.m_7731_(pos(w, 1), block(w[4]), 3);
            case "fill" -> BlockPos.m_121940_(pos(w, 1), pos(w, 4)).forEach(p -> level.m_7731_(p, block(w[7]), 3));
            // Without a fifth word the maid gets the mod's mining task; any other id must be
            // registered with TLM, or addMaid throws.
            case "maid" -> addMaid(pos(w, 1), w.length > 4 ? w[4] : "touhou_maid_mine_together:mining");
            // COUNT defaults to 1; give may spread it over several slots.
            case "give" -> give(w[1], item(w[2]), w.length > 3 ? Integer.parseInt(w[3]) : 1);
            // Writes slot 0 of the player's inventory, the slot HELP calls the main hand;
            // minecraft:air empties it through stack.
            case "hold" -> player.m_150109_().setItem(0, stack(w[1], 1));
            // N defaults to 1; zero or a negative N gives an empty range and no ticks.
            case "tick" -> IntStream.range(0, w.length > 1 ? Integer.parseInt(w[1]) : 1).forEach(i -> server.tickServer());
            case "move" -> moveTo(pos(w, 1));
            case "tp" -> {
                // The teleport event is posted before the move, and Forge's bus runs listeners
                // during post, so any listener that reads the player's position sees the old one.
                MinecraftForge.EVENT_BUS.post(new EntityTeleportEvent(player));
                moveTo(pos(w, 1));
            }
            case "attack" -> attack();
            // Sets the level that slash commands are checked against; the tests use 2 to reach the
            // debug command.
            case "op" -> player.setPermissionLevel(Integer.parseInt(w[1]));
            case "use" -> use();
            // The five screen words share one handler: render works with no screen open, the other
            // four need one.
            case "click", "type", "key", "close", "render" -> screen(w);
            case "status" -> status();
            case "logout" -> logout();
            case "login" -> login();
            case "help" -> System.out.println(HELP);
            default -> System.out.println("unknown command: " + w[0] + " (type help)");
        }
    }

    /**
     * Runs the text after the slash through the mod's Brigadier dispatcher with the player as
     * source; parse failures such as an unknown or unpermitted command are printed with a [chat]
     * prefix.
     */
    private void command(String command) {
        // A logged-out player cannot chat, which the null client player stands for.
        if (client.player == null) {
            System.out.println("the player is logged out");
            return;
        }
        try {
            loader.dispatcher().execute(command, new CommandSourceStack(player));
        } catch (CommandSyntaxException e) {
            System.out.println("[chat] " + e.getMessage());
        }
    }

    /**
     * Resolves the task id, builds a maid owned by the player, centres her on the block and
     * records her in maids; an unknown task throws an IllegalArgumentException, which run prints.
     */
    private void addMaid(BlockPos at, String taskId) {
        ResourceLocation uid = ResourceLocation.m_135820_(taskId);
        IMaidTask task = loader.taskManager().get(uid).orElseThrow(() -> new IllegalArgumentException("TLM has no task " + taskId));
        EntityMaid maid = new EntityMaid(level, player, task);
        // Adding 0.5 to x and z puts her at the block's centre; y stays at the block's bottom.
        maid.m_6021_(at.m_123341_() + 0.5D, at.m_123342_(), at.m_123343_() + 0.5D);
        level.addEntity(maid);
        maids.add(maid);
        System.out.println("maid " + maid + " at " + maid.m_20182_() + " on task " + uid);
    }

    /**
     * who picks the handler: the player's inventory, the last maid's available inventory, or her
     * bauble slots. For bauble, when the player holds the same item, that exact held stack is used
     * and his hand emptied, so data written onto it, such as an ore filter, reaches the maid;
     * otherwise a fresh stack of COUNT is given.
     */
    private void give(String who, Item item, int count) {
        // The maid lookup runs for every who except player, an unknown word included, so an
        // unknown target with no maid yet reports 'no maid yet' rather than the usage line.
        EntityMaid maid = who.equals("player") ? null : lastMaid();
        ItemStack stack = new ItemStack(item, count);
        if (who.equals("bauble") && player.m_21205_().m_150930_(item)) {
            stack = player.m_21205_();
            player.m_150109_().setItem(0, ItemStack.f_41583_);
        }
        IItemHandler into = switch (who) {
            case "player" -> new InvWrapper(player.m_150109_());
            case "maid" -> maid.getAvailableInv(false);
            case "bauble" -> maid.getMaidBauble();
            default -> throw new IllegalArgumentException("give maid|player|bauble ID [COUNT]");
        };
        // Inserts for real (simulate false), merging into matching stacks before empty slots; only
        // the count that didn't fit is printed.
        ItemStack rest = ItemHandlerHelper.insertItemStacked(into, stack, false);
        System.out.println("gave " + who + " " + stack + (rest.m_41619_() ? "" : "; no room for " + rest.getCount()));
    }

    /**
     * Sets the player straight to the block centre with no pathing; move and tp both end here, and
     * tp only posts its event first.
     */
    private void moveTo(BlockPos at) {
        player.m_6021_(at.m_123341_() + 0.5D, at.m_123342_(), at.m_123343_() + 0.5D);
        System.out.println("player at " + player.m_20182_());
    }

    /**
     * Spawns a zombie 1.5 blocks along +x from the player, gives it the player as target and has
     * it hit him once, so code that reacts to an attack on the owner has a real attacker.
     */
    private void attack() {
        Mob zombie = new Mob(EntityType.ZOMBIE, level);
        zombie.m_6021_(player.m_20185_() + 1.5D, player.m_20186_(), player.m_20189_());
        level.addEntity(zombie);
        zombie.m_6710_(player);
        zombie.m_7327_(player);
    }

    /**
     * Right-clicks with the main-hand item, as HELP puts it, by calling its m_7203_ with the
     * level, player and main hand and printing the result; in the ore-filter tests this is what
     * opens the screen that click, type and render then drive.
     */
    private void use() {
        ItemStack held = player.m_21205_();
        // An empty hand is reported instead of calling into the empty stack's item.
        if (held.m_41619_()) {
            System.out.println("nothing in hand");
            return;
        }
        System.out.println("use " + held.m_41720_() + ": " + held.m_41720_().m_7203_(level, player, InteractionHand.MAIN_HAND).result());
    }

    /**
     * render posts the after-translucent-blocks level stage so world overlays draw, then draws any
     * open screen at the last click position; the other words need a screen and send their input
     * to it.
     */
    private void screen(String[] w) {
        Screen screen = client.screen;
        if (w[0].equals("render")) {
            MinecraftForge.EVENT_BUS.post(new RenderLevelStageEvent(RenderLevelStageEvent.Stage.AFTER_TRANSLUCENT_BLOCKS, new PoseStack(), new Camera()));
            if (screen != null) {
                screen.m_88315_(new GuiGraphics(), mouseX, mouseY, 0.0F);
            }
            return;
        }
        if (screen == null) {
            System.out.println("no screen is open");
            return;
        }
        switch (w[0]) {
            case "click" -> {
                mouseX = Integer.parseInt(w[1]);
                mouseY = Integer.parseInt(w[2]);
                screen.m_6375_(mouseX, mouseY, 0);
            }
            // Rejoins the words after 'type' with single spaces and sends each char, so runs of
            // spaces are already collapsed to one by run's split; 'type' alone sends nothing.
            case "type" -> String.join(" ", List.of(w).subList(1, w.length)).chars().forEach(c -> screen.m_5534_((char) c, 0));
            // Sends the key code with zero scan code and zero modifiers.
            case "key" -> screen.m_7933_(Integer.parseInt(w[1]), 0, 0);
            // Only 'close' reaches this branch, since dispatch sends just the five screen words
            // here and render has already returned.
            default -> screen.m_7379_();
        }
    }

    /**
     * Prints the player's position, health, permission level, held stack and summed inventory,
     * then one line per maid, including whether her follow behaviour yields to mining.
     */
    private void status() {
        System.out.println("player at " + player.m_20182_() + " health " + player.getHealth() + " permission "
                + player.permissionLevel() + (client.player == null ? " (logged out)" : "") + ", holding " + player.m_21205_()
                + ", inventory " + contents(new InvWrapper(player.m_150109_())));
        for (EntityMaid maid : maids) {
            System.out.println("maid " + maid + " at " + maid.m_20182_() + " on task " + maid.getTask().getUid()
                    + ", main hand " + maid.m_21205_() + ", off hand " + maid.m_21120_(InteractionHand.OFF_HAND)
                    + ", backpack " + contents(maid.getBackpack()) + ", baubles " + contents(maid.getMaidBauble())
                    // TLM's follow behaviour asks the mod whether to hold back while she works.
                    + ", follow yields " + MiningPriority.followShouldYield(maid));
        }
    }

    /** Equal stacks summed, e.g. [128 minecraft:dirt, 1 minecraft:iron_ore]. */
    private static List<String> contents(IItemHandler handler) {
        Map<String, Integer> totals = new LinkedHashMap<>();
        // Skips empty slots and keys each total by the stack's text without its leading count, so
        // '64 minecraft:dirt' and '60 minecraft:dirt' add up to 124 under 'minecraft:dirt'; the
        // LinkedHashMap keeps first-seen slot order.
        IntStream.range(0, handler.getSlots()).mapToObj(handler::getStackInSlot).filter(s -> !s.m_41619_())
                .forEach(s -> totals.merge(s.toString().replaceFirst("^\\d+ ", ""), s.getCount(), Integer::sum));
        return totals.entrySet().stream().map(e -> e.getValue() + " " + e.getKey()).toList();
    }

    /**
     * Posts the logged-out event while the player is still in the level, then removes him, closes
     * any screen and clears the client player; the debug test relies on this event ending his
     * debug session.
     */
    private void logout() {
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
        level.removeEntity(player);
        client.setScreen(null);
        client.player = null;
        System.out.println("player logged out");
    }

    /**
     * Re-adds the same player only while logged out, so a repeated login doesn't add him twice;
     * the message prints either way.
     */
    private void login() {
        if (client.player == null) {
            level.addEntity(player);
            client.player = player;
        }
        System.out.println("player logged in");
    }

    /**
     * Throws the usage hint when no maid exists, which run prints as the message.
     */
    private EntityMaid lastMaid() {
        if (maids.isEmpty()) {
            throw new IllegalArgumentException("no maid yet: maid X Y Z");
        }
        return maids.get(maids.size() - 1);
    }

    /**
     * Reads three integers starting at w[from]; too few words throw
     * ArrayIndexOutOfBoundsException, which run reports as bad arguments.
     */
    private static BlockPos pos(String[] w, int from) {
        return new BlockPos(Integer.parseInt(w[from]), Integer.parseInt(w[from + 1]), Integer.parseInt(w[from + 2]));
    }

    /**
     * Registry lookup mapped through Block::m_49966_; an unknown id throws a message worded for
     * the user.
     */
    private static BlockState block(String id) {
        return BuiltInRegistries.f_256975_.m_6612_(location(id)).map(Block::m_49966_)
                .orElseThrow(() -> new IllegalArgumentException("unknown block " + id));
    }

    private static Item item(String id) {
        return BuiltInRegistries.ITEM.m_6612_(location(id)).orElseThrow(() -> new IllegalArgumentException("unknown item " + id));
    }

    /**
     * minecraft:air maps to the shared empty stack rather than to a stack of the air item, so hold
     * minecraft:air clears the hand.
     */
    private static ItemStack stack(String id, int count) {
        return id.equals("minecraft:air") ? ItemStack.f_41583_ : new ItemStack(item(id), count);
    }

    /**
     * A null from m_135820_ becomes a 'bad id' message instead of failing later inside the
     * registry lookup.
     */
    private static ResourceLocation location(String id) {
        ResourceLocation location = ResourceLocation.m_135820_(id);
        if (location == null) {
            throw new IllegalArgumentException("bad id " + id);
        }
        return location;
    }
}
