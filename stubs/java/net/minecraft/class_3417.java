// Stand-in for Minecraft's SoundEvents (yarn net.minecraft.sound.SoundEvents): plain constants.
package net.minecraft;

public class class_3417 {
    public static final class_3414 field_14583 = new class_3414();
    public static final class_3414 field_14810 = new class_3414();
    public static final class_3414 field_14843 = new class_3414();
    public static final class_3414 field_15081 = new class_3414();
}
