package net.tortalor.piston;

/**
 * Per-thread depth of piston moves under way; the drop filter acts while it is above zero.
 */
public class PistonMoveContext {
    public static final ThreadLocal<Integer> DEPTH = ThreadLocal.withInitial(() -> 0);

    public static void enter() {
        DEPTH.set(DEPTH.get() + 1);
    }

    public static void exit() {
        DEPTH.set(DEPTH.get() - 1);
    }
}
