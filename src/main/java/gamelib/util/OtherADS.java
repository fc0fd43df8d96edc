package gamelib.util;

/**
 * A mutable static shared across the process, on by default.
 */
public class OtherADS {
    /**
     * On: purchases go through the channel's cashier and the invisible ad button stays clear.
     */
    public static boolean proAdSwitch = true;
}
