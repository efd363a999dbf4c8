/*
 * Five colour integers: two base colours, trim, detail and accessory.
 */
package quaroren.lategamegolems.data.utility;

public record ColorSet(int color, int color2, int trim, int detail, int accessory)
{
}
