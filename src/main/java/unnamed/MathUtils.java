/*
 * Clamps ints or floats into the inclusive range from min to max, checking min first, so min wins
 * when it exceeds max.
 */
package unnamed;

public class MathUtils {
    MathUtils() {
    }

    public static int clamp(int target, int min, int max) {
        return target < min?min:(target > max?max:target);
    }

    static float clamp(float target, float min, float max) {
        return target < min?min:(target > max?max:target);
    }
}
