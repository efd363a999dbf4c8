/*
 * init has an empty body; calling it only makes this class load.
 */
package quaroren.lategamegolems.setup.registers.item;

public class HeavyUpgrades {

    public static void init() {
    }
}
