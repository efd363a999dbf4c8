// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.client.gui.components;

import java.util.Objects;
import java.util.function.Consumer;
import java.util.function.Predicate;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

/** A one-line text field: value, cursor, max length, filter and responder; typing works while it is focused and editable. */
public class EditBox extends AbstractWidget {
    private final Font font;
    private String value = "";
    private int maxLength = 32;
    private int cursorPos;
    private boolean bordered = true;
    private boolean isEditable = true;
    private Predicate<String> filter = Objects::nonNull;
    private Consumer<String> responder;

    public EditBox(Font font, int x, int y, int width, int height, Component message) { this(font, x, y, width, height, null, message); }

    public EditBox(Font font, int x, int y, int width, int height, EditBox previous, Component message) {
        super(x, y, width, height, message);
        this.font = font;
        if (previous != null) m_94144_(previous.m_94155_());
    }

    public void m_94151_(Consumer<String> responder) { this.responder = responder; } // setResponder

    public void m_94153_(Predicate<String> filter) { this.filter = filter; } // setFilter

    public String m_94155_() { return value; } // getValue

    public void m_94144_(String text) { // setValue
        if (!filter.test(text)) return;
        value = text.length() > maxLength ? text.substring(0, maxLength) : text;
        cursorPos = value.length();
        onValueChange(value);
    }

    public void m_94199_(int length) { // setMaxLength
        maxLength = length;
        if (value.length() > length) {
            value = value.substring(0, length);
            cursorPos = Math.min(cursorPos, length);
            onValueChange(value);
        }
    }

    public void m_94182_(boolean bordered) { this.bordered = bordered; } // setBordered

    public void m_94186_(boolean editable) { this.isEditable = editable; } // setEditable

    private void onValueChange(String text) { if (responder != null) responder.accept(text); }

    /** Inserts text (already free of control and section characters) at the cursor, cut to the max length; kept only if the filter accepts the result. */
    public void insertText(String insert) {
        int room = maxLength - value.length();
        if (insert.length() > room) insert = insert.substring(0, Math.max(0, room));
        String next = value.substring(0, cursorPos) + insert + value.substring(cursorPos);
        if (!filter.test(next)) return;
        value = next;
        cursorPos += insert.length();
        onValueChange(value);
    }

    private void deleteChars(int n) {
        int from = Math.max(0, Math.min(cursorPos, cursorPos + n)), to = Math.min(value.length(), Math.max(cursorPos, cursorPos + n));
        if (from == to) return;
        String next = value.substring(0, from) + value.substring(to);
        if (!filter.test(next)) return;
        value = next;
        cursorPos = from;
        onValueChange(value);
    }

    private boolean canConsumeInput() { return visible && m_93696_() && isEditable; }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) { // keyPressed
        // Unlike Minecraft, there is no selection, clipboard or Ctrl word movement; only these six
        // keys act, each on single characters.
        if (!canConsumeInput()) return false;
        switch (keyCode) {
            case 259 -> deleteChars(-1); // backspace
            case 261 -> deleteChars(1); // delete
            case 262 -> cursorPos = Math.min(value.length(), cursorPos + 1); // right
            case 263 -> cursorPos = Math.max(0, cursorPos - 1); // left
            case 268 -> cursorPos = 0; // home
            case 269 -> cursorPos = value.length(); // end
            default -> { return false; }
        }
        return true;
    }

    @Override
    public boolean charTyped(char c, int modifiers) {
        if (!canConsumeInput()) return false;
        if (c >= ' ' && c != '\u007f' && c != '\u00a7') {
            insertText(Character.toString(c));
            return true;
        }
        return false;
    }

    @Override
    public void onClick(double mouseX, double mouseY) {
        // Columns come from the stub Font's fixed six-pixel advance from the left edge, without
        // the horizontal scroll offset Minecraft applies to long values.
        int rel = (int) mouseX - m_252754_() - (bordered ? 4 : 0);
        cursorPos = Math.max(0, Math.min(value.length(), rel / Font.CHAR_WIDTH));
    }

    @Override
    protected void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) { // renderWidget
        if (bordered) {
            graphics.m_280509_(m_252754_() - 1, m_252907_() - 1, m_252754_() + f_93618_ + 1, m_252907_() + f_93619_ + 1, m_93696_() ? -1 : -6250336);
            graphics.m_280509_(m_252754_(), m_252907_(), m_252754_() + f_93618_, m_252907_() + f_93619_, -16777216);
        }
        int x = bordered ? m_252754_() + 4 : m_252754_();
        int y = bordered ? m_252907_() + (f_93619_ - 8) / 2 : m_252907_();
        // The whole value is drawn with no cursor, highlight or scrolling, unlike Minecraft, which
        // draws only the part that fits.
        graphics.m_280614_(font, Component.m_237113_(value), x, y, isEditable ? 14737632 : 7368816, true);
    }
}
