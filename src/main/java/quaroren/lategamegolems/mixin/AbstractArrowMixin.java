/*
 * Mixes into AbstractArrow so that a hit handled by m_5790_ on a Forge PartEntity is also passed
 * to the part's parent. When that parent is a LivingEntity, the arrow's own m_7761_ is called on
 * it; @Shadow gives the injected code access to that method.
 */
package quaroren.lategamegolems.mixin;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraftforge.entity.PartEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(AbstractArrow.class)
public abstract class AbstractArrowMixin {
    @Shadow
    protected abstract void m_7761_(LivingEntity living);

    /**
     * TAIL runs this after the original body finishes, so the parent call is added on top of
     * whatever m_5790_ already did.
     */
    @Inject(method = "m_5790_", at = @At("TAIL"))
    private void redirectMultipartHit(EntityHitResult result, CallbackInfo ci){
        Entity target = result.m_82443_();
        // Plain entities, and parts whose parent is not living, pass through with nothing added.
        if (target instanceof PartEntity<?> part) {
            if (part.getParent() instanceof LivingEntity living) {
                m_7761_(living);
            }
        }
    }
}
