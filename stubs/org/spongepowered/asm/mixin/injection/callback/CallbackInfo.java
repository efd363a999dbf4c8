// Stand-in of Mixin for running the mod here, not the real one.
package org.spongepowered.asm.mixin.injection.callback;

/** Given to an injected method (nothing applies mixins here, so nothing makes one). */
public class CallbackInfo {
}
