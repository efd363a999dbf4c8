/*
 * Ten String constants for kinds of shot, each value the lowercase form of its constant's name, so
 * a stored value can be matched back to its constant by upper-casing it.
 */
package quaroren.lategamegolems.data;

public class Bullets {

    public static final String BULLET_CAL_75 = "bullet_cal_75";
    public static final String MINIGUN_BULLET = "minigun_bullet";
    public static final String RAIL_BULLET = "rail_bullet";
    public static final String AUTOCANNON_BULLET = "autocannon_bullet";

    public static final String FLAME = "flame";
    public static final String MAGIC_FLAME = "magic_flame";
    
    public static final String LASER = "laser";
    public static final String LAS_CANNON_LASER = "las_cannon_laser";
    
    
    public static final String ROCKET = "rocket";
    
    public static final String PLASMA = "plasma";
}
