// Stand-in for Minecraft's DimensionType (yarn net.minecraft.world.dimension.DimensionType).
package net.minecraft;

/**
 * Holds only the ultrawarm flag; Minecraft's dimension type has many more components.
 */
public class class_2874 {
    private final boolean ultrawarm;

    public class_2874(boolean ultrawarm) {
        this.ultrawarm = ultrawarm;
    }

    public boolean comp_644() {
        return ultrawarm;
    }
}
