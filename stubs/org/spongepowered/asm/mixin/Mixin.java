// Stand-in of Mixin for running the mod here, not the real one.
package org.spongepowered.asm.mixin;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a mixin class and its target classes (nothing applies mixins here). */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface Mixin {
    /**
     * Required here, unlike Mixin, where it defaults to empty.
     */
    Class<?>[] value();
}
