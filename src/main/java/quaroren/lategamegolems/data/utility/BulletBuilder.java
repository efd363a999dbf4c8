/*
 * Collects bullet settings through chained setters, each returning this, and turns them into an
 * ItemData.BulletStats in build. Only of and the fields it sets are needed; the other setters are
 * optional.
 */
package quaroren.lategamegolems.data.utility;

import it.unimi.dsi.fastutil.floats.FloatUnaryOperator;

import java.util.function.Supplier;

import quaroren.lategamegolems.data.ItemData;
import quaroren.lategamegolems.entities.base.AbstractBaseBullet;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.EntityType;

public final class BulletBuilder {
    private EntityType<? extends AbstractBaseBullet> projectileType;
    /**
     * These defaults apply when of is never called: damage 99999, a 20 tick lifetime and no
     * penetration.
     */
    private float damage = 99999.0F;
    private int lifeTimeTicks = 20;
    private int penetration = 0;
    private float dmgType2Percent, trueDmgPercent;
    private ResourceKey<DamageType> damageType, damageType2;
    /**
     * The default growth leaves its input unchanged.
     */
    private FloatUnaryOperator aoeGrowth = t -> t;

    public BulletBuilder of(Supplier<? extends EntityType<? extends AbstractBaseBullet>> projectileType, float damage, int lifeTimeTicks, ResourceKey<DamageType> key){
        // get is called right away, so the supplier must already resolve when of runs.
        this.projectileType = projectileType.get();
        this.damage = damage;
        this.lifeTimeTicks = lifeTimeTicks;
        this.damageType = key;
        return this;
    }

    public BulletBuilder setPenetration(int penetration) {
        this.penetration = penetration;
        return this;
    }

    public BulletBuilder setDmgType2(ResourceKey<DamageType> damageType, float magicDamage){
        this.damageType2 = damageType;
        this.dmgType2Percent = magicDamage;
        return this;
    }

    public BulletBuilder setTrueDamage(float trueDmgPercentage){
        this.trueDmgPercent = trueDmgPercentage;
        return this;
    }

    public BulletBuilder setAoeGrowth(FloatUnaryOperator operator){
        this.aoeGrowth = operator;
        return this;
    }

    /**
     * Each call makes a new record from the current field values, so the builder can be changed
     * and built again.
     */
    public ItemData.BulletStats build(){
        return new ItemData.BulletStats(
                projectileType,
                damage, lifeTimeTicks,
                penetration,
                0, 0, trueDmgPercent, damageType, aoeGrowth
        );
    }
}
