// Stand-in of Forge for running the mod here, not the real one.
package net.minecraftforge.fluids;

import net.minecraft.world.entity.Entity;

/** What kind of fluid a fluid is (water, lava...): how entities move, swim and drown in it. */
public class FluidType {
    private final String descriptionId;
    private final double motionScale;
    private final boolean canPushEntity, canSwim, canDrown, canExtinguish;
    private final float fallDistanceModifier;
    private final int density, viscosity, temperature;

    public FluidType(Properties properties) {
        descriptionId = properties.descriptionId;
        motionScale = properties.motionScale;
        canPushEntity = properties.canPushEntity;
        canSwim = properties.canSwim;
        canDrown = properties.canDrown;
        canExtinguish = properties.canExtinguish;
        fallDistanceModifier = properties.fallDistanceModifier;
        density = properties.density;
        viscosity = properties.viscosity;
        temperature = properties.temperature;
    }

    public String getDescriptionId() { return descriptionId; }
    /** How much the fluid's flow pushes an entity. */
    public double motionScale(Entity entity) { return motionScale; }
    public boolean canPushEntity(Entity entity) { return canPushEntity; }
    public boolean canSwim(Entity entity) { return canSwim; }
    /** Whether an entity can drown (lose air) in it. */
    public boolean canDrownIn(Entity entity) { return canDrown; }
    public boolean canExtinguish(Entity entity) { return canExtinguish; }
    public float getFallDistanceModifier(Entity entity) { return fallDistanceModifier; }
    public int getDensity() { return density; }
    public int getViscosity() { return viscosity; }
    public int getTemperature() { return temperature; }
    /** The empty "fluid" (air). */
    public boolean isAir() { return this == net.minecraftforge.common.ForgeMod.EMPTY_TYPE.get(); }

    @Override
    public String toString() {
        return descriptionId;
    }

    public static final class Properties {
        private String descriptionId = "";
        private double motionScale = 0.014D;
        private boolean canPushEntity = true, canSwim = true, canDrown, canExtinguish;
        private float fallDistanceModifier = 0.5F;
        private int density = 1000, viscosity = 1000, temperature = 300;

        public static Properties create() { return new Properties(); }
        public Properties descriptionId(String v) { descriptionId = v; return this; }
        public Properties motionScale(double v) { motionScale = v; return this; }
        public Properties canPushEntity(boolean v) { canPushEntity = v; return this; }
        public Properties canSwim(boolean v) { canSwim = v; return this; }
        public Properties canDrown(boolean v) { canDrown = v; return this; }
        public Properties canExtinguish(boolean v) { canExtinguish = v; return this; }
        public Properties fallDistanceModifier(float v) { fallDistanceModifier = v; return this; }
        public Properties density(int v) { density = v; return this; }
        public Properties viscosity(int v) { viscosity = v; return this; }
        public Properties temperature(int v) { temperature = v; return this; }
    }
}
