// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.client.gui.components;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.events.AbstractContainerEventHandler;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.util.Mth;

/** A vertical, scrollable list of rows of equal height; clicks go to the row under the mouse. */
public abstract class AbstractSelectionList<E extends AbstractSelectionList.Entry<E>> extends AbstractContainerEventHandler implements Renderable {
    protected final Minecraft minecraft;
    protected final int f_93387_; // itemHeight
    private final List<E> children = new ArrayList<>();
    protected int f_93388_; // width
    protected int height;
    protected int y0, y1, x0, x1;
    protected int headerHeight;
    private double scrollAmount;
    private boolean renderBackground = true;
    private boolean renderTopAndBottom = true;
    private E selected;
    private E hovered;

    public AbstractSelectionList(Minecraft minecraft, int width, int height, int y0, int y1, int itemHeight) {
        this.minecraft = minecraft;
        this.f_93388_ = width;
        this.height = height;
        this.y0 = y0;
        this.y1 = y1;
        this.f_93387_ = itemHeight;
        this.x0 = 0;
        this.x1 = width;
    }

    public void m_93471_(boolean renderBackground) { this.renderBackground = renderBackground; } // setRenderBackground

    public void m_93496_(boolean renderTopAndBottom) { this.renderTopAndBottom = renderTopAndBottom; } // setRenderTopAndBottom

    public void m_93507_(int left) { x0 = left; x1 = left + f_93388_; } // setLeftPos

    public int getRight() { return x1; }

    public int m_5759_() { return 220; } // getRowWidth

    public int m_5747_() { return x0 + f_93388_ / 2 - m_5759_() / 2 + 2; } // getRowLeft

    protected int m_5756_() { return f_93388_ / 2 + 124; } // getScrollbarPosition

    protected int m_7610_(int index) { return y0 + 4 - (int) scrollAmount + index * f_93387_ + headerHeight; } // getRowTop

    @Override
    public List<E> m_6702_() { return children; } // children

    public void setSelected(E entry) { selected = entry; }

    protected int m_7085_(E entry) { children.add(entry); entry.list = this; return children.size() - 1; } // addEntry

    protected void m_93516_() { children.clear(); selected = null; } // clearEntries

    public int m_93518_() { return Math.max(0, children.size() * f_93387_ + headerHeight - (y1 - y0 - 4)); } // getMaxScroll

    public void setScrollAmount(double amount) { scrollAmount = Mth.m_14008_(amount, 0.0D, m_93518_()); }

    /** The row at a screen position, or null. */
    public final E getEntryAtPosition(double x, double y) {
        int half = m_5759_() / 2;
        int center = x0 + f_93388_ / 2;
        int m = Mth.m_14107_(y - y0) - headerHeight + (int) scrollAmount - 4;
        int idx = m / f_93387_;
        return x < m_5756_() && x >= center - half && x <= center + half && idx >= 0 && m >= 0 && idx < children.size() ? children.get(idx) : null;
    }

    @Override
    public boolean m_5953_(double x, double y) { return y >= y0 && y <= y1 && x >= x0 && x <= x1; } // isMouseOver

    @Override
    public void m_7522_(GuiEventListener listener) { // setFocused
        super.m_7522_(listener);
        int i = children.indexOf(listener);
        if (i >= 0) setSelected(children.get(i));
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) { // mouseClicked
        if (!m_5953_(mouseX, mouseY)) return false;
        E e = getEntryAtPosition(mouseX, mouseY);
        if (e != null && e.m_6375_(mouseX, mouseY, button)) {
            m_7522_(e);
            m_7897_(true);
            return true;
        }
        return false;
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double delta) { // mouseScrolled
        setScrollAmount(scrollAmount - delta * f_93387_ / 2.0D);
        return true;
    }

    protected void m_240140_(GuiGraphics graphics, int top, int width, int height, int outerColor, int innerColor) { // renderSelection
        int left = x0 + (f_93388_ - width) / 2, right = x0 + (f_93388_ + width) / 2;
        graphics.m_280509_(left, top - 2, right, top + height + 2, outerColor);
        graphics.m_280509_(left + 1, top - 1, right - 1, top + height + 1, innerColor);
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) { // render
        hovered = m_5953_(mouseX, mouseY) ? getEntryAtPosition(mouseX, mouseY) : null;
        // Minecraft draws a textured background and a scrollbar when the rows overflow; this stub
        // records one plain dark fill and never a scrollbar.
        if (renderBackground) graphics.m_280509_(x0, y0, x1, y1, 0xFF202020);
        graphics.m_280588_(x0, y0, x1, y1);
        for (int i = 0; i < children.size(); i++) {
            int top = m_7610_(i), bottom = top + f_93387_;
            if (bottom < y0 || top > y1) continue;
            E e = children.get(i);
            if (e == selected) m_240140_(graphics, top, m_5759_(), f_93387_ - 4, m_93696_() ? -1 : -8355712, -16777216);
            e.m_6311_(graphics, i, top, m_5747_(), m_5759_(), f_93387_ - 4, mouseX, mouseY, e == hovered, partialTick);
        }
        graphics.m_280618_();
        if (renderTopAndBottom) {
            // The top and bottom edges are plain black fills here, where Minecraft draws texture
            // strips with gradient shadows.
            graphics.m_280509_(x0, y0 - 4, x1, y0, 0xFF000000);
            graphics.m_280509_(x0, y1, x1, y1 + 4, 0xFF000000);
        }
    }

    /** One row of the list. */
    public abstract static class Entry<E extends Entry<E>> implements GuiEventListener {
        AbstractSelectionList<E> list;

        public abstract void m_6311_(GuiGraphics graphics, int index, int top, int left, int width, int height, int mouseX, int mouseY, boolean hovering, float partialTick); // render

        @Override
        public void m_93692_(boolean focused) {} // setFocused

        @Override
        public boolean m_93696_() { return list != null && list.m_7222_() == this; } // isFocused

        @Override
        public boolean m_5953_(double mouseX, double mouseY) { return list != null && list.getEntryAtPosition(mouseX, mouseY) == this; } // isMouseOver
    }
}
