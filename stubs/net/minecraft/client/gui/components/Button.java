// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.client.gui.components;

import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

/** A button that runs its OnPress when pressed. */
public class Button extends AbstractButton {
    public static final CreateNarration f_252438_ = Supplier::get; // DEFAULT_NARRATION
    protected final OnPress onPress;

    /**
     * The narration argument is ignored here, while Minecraft's Button keeps it to build its
     * narration message.
     */
    protected Button(int x, int y, int width, int height, Component message, OnPress onPress, CreateNarration createNarration) {
        super(x, y, width, height, message);
        this.onPress = onPress;
    }

    public static Builder m_253074_(Component message, OnPress onPress) { return new Builder(message, onPress); } // builder

    @Override
    public void m_5691_() { onPress.onPress(this); } // onPress

    public interface OnPress {
        void onPress(Button button);
    }

    public interface CreateNarration {
        MutableComponent createNarrationMessage(Supplier<MutableComponent> defaultNarration);
    }

    public static class Builder {
        private final Component message;
        private final OnPress onPress;
        private int x, y, width = 150, height = 20;

        public Builder(Component message, OnPress onPress) { this.message = message; this.onPress = onPress; }

        public Builder m_252794_(int x, int y) { this.x = x; this.y = y; return this; } // pos

        public Builder m_253046_(int width, int height) { this.width = width; this.height = height; return this; } // size

        public Builder m_252987_(int x, int y, int width, int height) { return m_252794_(x, y).m_253046_(width, height); } // bounds

        public Button m_253136_() { return new Button(x, y, width, height, message, onPress, f_252438_); } // build
    }
}
