// Stand-in for Minecraft's PistonBlock (yarn net.minecraft.block.PistonBlock).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_2665 extends class_2248 {
    public class_2665(class_4970.class_2251 settings) {
        super(settings);
    }

    /** Public in the stand-in so that the host can fire a push. */
    public boolean method_11481(class_1937 world, class_2338 pos, class_2350 dir, boolean retract) {
        // Blocks jump at once to their new spots with no piston head or moving blocks, and
        // retracting is handled like pushing.
        class_2674 handler = new class_2674(world, pos, dir, retract);
        if (!handler.method_11537()) return false;
        for (class_2338 broken : handler.method_11536()) {
            class_2248.method_9610(world.method_8320(broken), world, broken, world.method_8321(broken));
            world.method_8652(broken, class_2246.field_10124.method_9564(), 18);
        }
        List<class_2680> states = new ArrayList<>();
        for (class_2338 moved : handler.method_11541()) {
            states.add(world.method_8320(moved));
            world.method_8652(moved, class_2246.field_10124.method_9564(), 18);
        }
        for (int i = 0; i < states.size(); i++) {
            world.method_8652(handler.method_11541().get(i).method_10093(dir), states.get(i), 18);
        }
        return true;
    }
}
