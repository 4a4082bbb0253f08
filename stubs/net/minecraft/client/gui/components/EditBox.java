// Stand-in for Minecraft's EditBox: while focused it takes typed characters (up to its max
// length) and backspace (259), and tells its responder each new value.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

import java.util.function.Consumer;

public class EditBox extends AbstractWidget {
    private static final int KEY_BACKSPACE = 259;

    private String value = "";
    private int maxLength = 32;
    private Component hint;
    private Consumer<String> responder = text -> { };

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
    }

    public void m_94199_(int maxLength) {
        this.maxLength = maxLength;
    }

    public void m_257771_(Component hint) {
        this.hint = hint;
    }

    public void m_94151_(Consumer<String> responder) {
        this.responder = responder;
    }

    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // Only backspace is handled, whereas Minecraft's box also handles cursor keys, delete and
        // selection.
        if (!m_93696_() || keyCode != KEY_BACKSPACE) {
            return false;
        }
        if (!value.isEmpty()) {
            value = value.substring(0, value.length() - 1);
            responder.accept(value);
        }
        return true;
    }

    public boolean m_5534_(char character, int modifiers) {
        if (!m_93696_()) {
            return false;
        }
        // Characters are not filtered, whereas Minecraft drops disallowed chat characters.
        if (value.length() < maxLength) {
            value += character;
            responder.accept(value);
        }
        return true;
    }

    @Override
    public void render(GuiGraphics graphics) {
        String shown = value.isEmpty() && hint != null ? "(" + hint.getString() + ")" : "'" + value + "'";
        System.out.println("edit box " + shown + (m_93696_() ? " focused" : "") + bounds());
    }
}
