/*
 * Declares an empty public class with no fields or methods.
 */
package quaroren.lategamegolems;

public class ReflectionInit {
}
