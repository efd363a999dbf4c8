/*
 * Fluent builder for a ranged weapon's stats. bullet calls append firing entries to an ordered
 * list, and the other setters overwrite single values. build packs everything into an
 * ItemData.RangedWeaponStats. Unset values keep their defaults: zero speed, range and inaccuracy,
 * a 20-tick cooldown, the initial barrel position and null sounds.
 */
package quaroren.lategamegolems.data.utility;

import java.util.ArrayList;
import java.util.List;

import quaroren.lategamegolems.data.ItemData;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.RegistryObject;

public final class RangedWeaponStatsBuilder
{
    /**
     * Ordered firing entries; each bullet overload appends one, so several calls queue several
     * entries.
     */
    private final List<ItemData.BulletEntry> bulletID = new ArrayList<>();
    private float speed = 0f;
    private int maxRange = 0;
    private float inaccuracy = 0f;
    private float movementPenalty = 0f;
    private Vec3 pos = Vec3.f_82478_;
    private float yaw = 0f;
    private float pitch = 0f;
    private int cooldownTicks = 20;
    private RegistryObject<SoundEvent> fireSound = null;
    private RegistryObject<SoundEvent> fireLoopSound = null;
    private List<String> syncWith = new ArrayList<>();

    public RangedWeaponStatsBuilder bullet(String projectileID)
    {
        // Defaults: animation "fire", no pitch or yaw deviation, no delay.
        this.bulletID.add(new ItemData.BulletEntry(projectileID, "fire", Vec3.f_82478_, 0, 0, 0));
        return this;
    }

    public RangedWeaponStatsBuilder bullet(String projectileID, Vec3 spawnPos)
    {
        this.bulletID.add(new ItemData.BulletEntry(projectileID, "fire", spawnPos, 0, 0, 0));
        return this;
    }

    public RangedWeaponStatsBuilder bullet(String projectileID, Vec3 spawnPos, int delay)
    {
        this.bulletID.add(new ItemData.BulletEntry(projectileID, "fire", spawnPos, 0, 0, delay));
        return this;
    }

    /**
     * The only overload that sets a custom animation name; deviations stay zero.
     */
    public RangedWeaponStatsBuilder bullet(String projectileID, Vec3 spawnPos, String animationName, int delay)
    {
        this.bulletID.add(new ItemData.BulletEntry(projectileID, animationName, spawnPos, 0, 0, delay));
        return this;
    }

    /**
     * Takes delay before the deviations, but BulletEntry takes pitch and yaw deviation before
     * delay, so the arguments are reordered in the call.
     */
    public RangedWeaponStatsBuilder bullet(String projectileID, Vec3 spawnPos, int delay, int deviationPitch, int deviationYaw)
    {
        this.bulletID.add(new ItemData.BulletEntry(projectileID, "fire", spawnPos, deviationPitch, deviationYaw, delay));
        return this;
    }

    public RangedWeaponStatsBuilder bulletSpeed(float speed)
    {
        this.speed = speed;
        return this;
    }

    public RangedWeaponStatsBuilder maxRange(int range)
    {
        this.maxRange = range;
        return this;
    }

    public RangedWeaponStatsBuilder inaccuracy(float inaccuracy)
    {
        this.inaccuracy = inaccuracy;
        return this;
    }

    /**
     * Stored as given; the name says percent, but no scaling happens here.
     */
    public RangedWeaponStatsBuilder movementPenalty(float percent)
    {
        movementPenalty = percent;
        return this;
    }

    public RangedWeaponStatsBuilder fireSound(RegistryObject<SoundEvent> fireSound)
    {
        this.fireSound = fireSound;
        return this;
    }

    public RangedWeaponStatsBuilder fireLoopSound(RegistryObject<SoundEvent> fireLoopSound)
    {
        this.fireLoopSound = fireLoopSound;
        return this;
    }

    public RangedWeaponStatsBuilder barrelPosition(double x ,double y, double z)
    {
        this.pos = new Vec3(x, y, z);
        return this;
    }

    public RangedWeaponStatsBuilder yaw(float yaw)
    {
        this.yaw = yaw;
        return this;
    }

    public RangedWeaponStatsBuilder pitch(float pitch)
    {
        this.pitch = pitch;
        return this;
    }

    /**
     * Stays at 20 ticks if never called.
     */
    public RangedWeaponStatsBuilder cooldown(int ticks)
    {
        this.cooldownTicks = ticks;
        return this;
    }

    /**
     * Replaces the whole list; with no arguments it becomes empty, and a null id makes List.of
     * throw.
     */
    public RangedWeaponStatsBuilder syncWith(String... ids)
    {
        syncWith = List.of(ids);
        return this;
    }

    public ItemData.RangedWeaponStats build()
    {
        // The record takes movementPenalty last, after the sync list, unlike the order of the
        // fields above.
        return new ItemData.RangedWeaponStats(bulletID, speed, maxRange, inaccuracy, pos, yaw, pitch, cooldownTicks, fireSound, fireLoopSound, syncWith, movementPenalty);
    }
}
