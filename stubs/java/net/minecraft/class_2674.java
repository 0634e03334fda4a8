// Stand-in for Minecraft's PistonHandler (yarn net.minecraft.block.piston.PistonHandler): the line of blocks a push takes.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_2674 {
    private final class_1937 field_12249;
    private final class_2338 posFrom;
    private final class_2350 direction;
    private final List<class_2338> movedBlocks = new ArrayList<>();
    private final List<class_2338> brokenBlocks = new ArrayList<>();

    public class_2674(class_1937 world, class_2338 pos, class_2350 direction, boolean retracted) {
        this.field_12249 = world;
        this.posFrom = pos;
        this.direction = direction;
    }

    /**
     * This follows one straight line with no slime or honey pull-along and no immovable blocks,
     * unlike Minecraft, and the retracted flag is ignored.
     */
    public boolean method_11537() {
        movedBlocks.clear();
        brokenBlocks.clear();
        class_2338 pos = posFrom.method_10093(direction);
        for (class_2680 state = field_12249.method_8320(pos); !state.method_26215(); state = field_12249.method_8320(pos)) {
            if (state.method_26204().settings.pistonBehavior == class_3619.field_15971) {
                brokenBlocks.add(pos);
                break;
            }
            if (movedBlocks.size() >= 12) return false;
            movedBlocks.add(pos);
            pos = pos.method_10093(direction);
        }
        return true;
    }

    public List<class_2338> method_11541() {
        return movedBlocks;
    }

    public List<class_2338> method_11536() {
        return brokenBlocks;
    }
}
