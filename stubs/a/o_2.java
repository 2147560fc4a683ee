// Stand-in for a shrunk library type: the navigation bar's default scrims.
package a;

public final class o_2 {
    /** Translucent light scrim. */
    public static final int a = 0xE6FFFFFF;
    /** Translucent dark scrim. */
    public static final int b = 0x801B1B1B;
}
