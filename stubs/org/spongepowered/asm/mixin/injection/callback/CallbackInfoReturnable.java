// Stand-in of Mixin for running the mod here, not the real one.
package org.spongepowered.asm.mixin.injection.callback;

/** A CallbackInfo of a method with a return value; setting the value cancels. */
public class CallbackInfoReturnable<R> extends CallbackInfo {
    private R returnValue;

    public CallbackInfoReturnable(String name, boolean cancellable, R returnValue) {
        super(name, cancellable);
        this.returnValue = returnValue;
    }

    public R getReturnValue() {
        return returnValue;
    }

    public void setReturnValue(R value) {
        cancel();
        returnValue = value;
    }
}
