// Stand-in for Minecraft's Blocks (yarn net.minecraft.block.Blocks): the blocks the mod and the host use.
package net.minecraft;

public class class_2246 {
    public static final class_2248 field_10124 = new class_2248(settings(true, false, false));
    public static final class_2248 field_10340 = new class_2248(settings(false, true, true));
    public static final class_2248 field_10295 = new class_2373(settings(false, false, true));
    public static final class_2248 field_10382 = new class_2404(settings(false, false, false).method_50012(class_3619.field_15971));
    public static final class_2248 field_10167 = new class_2241(settings(false, false, false).method_50012(class_3619.field_15971));
    public static final class_2248 field_10560 = new class_2665(settings(false, true, true));

    /**
     * Only air, opacity and solidity are set, so every other block setting keeps its default.
     */
    private static class_4970.class_2251 settings(boolean air, boolean opaque, boolean solid) {
        class_4970.class_2251 settings = class_4970.class_2251.method_9637();
        settings.air = air;
        settings.opaque = opaque;
        settings.solid = solid;
        return settings;
    }
}
