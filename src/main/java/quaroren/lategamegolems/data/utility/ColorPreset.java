/*
 * Named preset pairing an integer ID with main, head and shoulder colour sets.
 */
package quaroren.lategamegolems.data.utility;

public record ColorPreset(String name, int internalID, ColorSet main, ColorSet head, ColorSet shoulders)
{
}
