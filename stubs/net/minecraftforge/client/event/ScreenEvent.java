// Stand-in of Forge for running the mod here, not the real one.
package net.minecraftforge.client.event;

import net.minecraft.client.gui.screens.Screen;
import net.minecraftforge.eventbus.api.Event;

public class ScreenEvent extends Event {
    private final Screen screen;

    public ScreenEvent(Screen screen) {
        this.screen = screen;
    }

    public Screen getScreen() {
        return screen;
    }

    /** Posted around a screen's init (when it opens or resizes). */
    public static class Init extends ScreenEvent {
        public Init(Screen screen) {
            super(screen);
        }

        /** Before the screen's own init; cancelling skips it. */
        public static class Pre extends Init {
            public Pre(Screen screen) {
                super(screen);
            }

            @Override
            public boolean isCancelable() {
                return true;
            }
        }

        /** After the screen's own init. */
        public static class Post extends Init {
            public Post(Screen screen) {
                super(screen);
            }
        }
    }
}
