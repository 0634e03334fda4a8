// Stand-in for Minecraft's ParticleEffect (yarn net.minecraft.particle.ParticleEffect).
package net.minecraft;

public interface class_2394 {
}
