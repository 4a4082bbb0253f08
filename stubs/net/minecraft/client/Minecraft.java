// Stand-in for Minecraft's client: the integrated client sees the server's one level, knows its
// connected player, and opens screens at a fixed GUI size.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.RenderBuffers;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;

public class Minecraft {
    public static final int GUI_WIDTH = 320;
    public static final int GUI_HEIGHT = 280;
    private static final Minecraft INSTANCE = new Minecraft();

    public Level f_91073_;
    public final Font f_91062_ = new Font();
    public final Options f_91066_ = new Options();
    public ServerPlayer player;
    public Screen screen;
    private final SoundManager soundManager = new SoundManager();
    private final RenderBuffers renderBuffers = new RenderBuffers();
    private final EntityRenderDispatcher entityRenderDispatcher = new EntityRenderDispatcher();

    public static Minecraft m_91087_() {
        return INSTANCE;
    }

    public SoundManager m_91106_() {
        return soundManager;
    }

    public RenderBuffers m_91269_() {
        return renderBuffers;
    }

    public EntityRenderDispatcher m_91290_() {
        return entityRenderDispatcher;
    }

    public void setScreen(Screen next) {
        if (screen != null) {
            System.out.println("screen closed");
        }
        screen = next;
        if (next != null) {
            // The screen is always sized 320x280 here, whereas Minecraft takes the size from the
            // window's scaled GUI dimensions.
            next.init(this, GUI_WIDTH, GUI_HEIGHT);
            System.out.println("screen opened: " + next.getTitle().getString() + " (GUI " + GUI_WIDTH + "x" + GUI_HEIGHT + ")");
        }
    }
}
