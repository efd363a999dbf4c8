// Stand-in of Mixin for running the mod here, not the real one.
package org.spongepowered.asm.mixin.injection;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Where in the target method an injection goes ("HEAD", "TAIL", "RETURN", "INVOKE"...). */
@Retention(RetentionPolicy.CLASS)
public @interface At {
    String value();
}
