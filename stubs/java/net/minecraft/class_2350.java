// Stand-in for Minecraft's Direction (yarn net.minecraft.util.math.Direction).
package net.minecraft;

import java.util.Arrays;
import java.util.Iterator;

public enum class_2350 {
    field_11033(0, -1, 0),
    field_11036(0, 1, 0),
    field_11043(0, 0, -1),
    field_11035(0, 0, 1),
    field_11039(-1, 0, 0),
    field_11034(1, 0, 0);

    final int dx;
    final int dy;
    final int dz;

    class_2350(int dx, int dy, int dz) {
        this.dx = dx;
        this.dy = dy;
        this.dz = dz;
    }

    // Stand-in for Direction.Type (yarn net.minecraft.util.math.Direction$Type).
    public enum class_2353 implements Iterable<class_2350> {
        field_11062(field_11043, field_11034, field_11035, field_11039);

        private final class_2350[] directions;

        class_2353(class_2350... directions) {
            this.directions = directions;
        }

        @Override
        public Iterator<class_2350> iterator() {
            return Arrays.asList(directions).iterator();
        }
    }
}
