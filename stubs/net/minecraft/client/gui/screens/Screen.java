// Stand-in for Minecraft's Screen: widgets drawn in order; a click hits the widget under it (and
// focuses it), Escape (256) closes the screen.
package net.minecraft.client.gui.screens;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;

import java.util.ArrayList;
import java.util.List;

public class Screen {
    private static final int KEY_ESCAPE = 256;

    public Minecraft f_96541_;
    public Font f_96547_;
    public int width;
    public int height;
    private final Component title;
    private final List<AbstractWidget> widgets = new ArrayList<>();

    protected Screen(Component title) {
        this.title = title;
    }

    public Component getTitle() {
        return title;
    }

    public final void init(Minecraft minecraft, int width, int height) {
        this.f_96541_ = minecraft;
        this.f_96547_ = minecraft.f_91062_;
        this.width = width;
        this.height = height;
        widgets.clear();
        m_7856_();
    }

    protected void m_7856_() {
    }

    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        widgets.forEach(widget -> widget.render(graphics));
    }

    protected <T extends AbstractWidget> T m_142416_(T widget) {
        widgets.add(widget);
        return widget;
    }

    public void m_280273_(GuiGraphics graphics) {
        graphics.m_280509_(0, 0, width, height, 0xC0101010);
    }

    /**
     * The mouse button is ignored here, so any button clicks, whereas Minecraft's widgets react to
     * the left button only.
     */
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        AbstractWidget hit = widgets.stream().filter(widget -> widget.isMouseOver(mouseX, mouseY)).findFirst().orElse(null);
        widgets.forEach(widget -> widget.setFocused(widget == hit));
        if (hit == null) {
            return false;
        }
        hit.onClick();
        return true;
    }

    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        if (keyCode == KEY_ESCAPE) {
            m_7379_();
            return true;
        }
        return false;
    }

    /**
     * Typed characters never reach the focused widget here, whereas Minecraft passes them on to
     * it.
     */
    public boolean m_5534_(char character, int modifiers) {
        return false;
    }

    public void m_7379_() {
        f_96541_.setScreen(null);
    }
}
