// Stand-in for Minecraft's ParticleTypes (yarn net.minecraft.particle.ParticleTypes): plain constants.
package net.minecraft;

public class class_2398 {
    public static final class_2394 field_28013 = new class_2394() { };
}
