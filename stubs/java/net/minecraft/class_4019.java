// Stand-in for Minecraft's FoxEntity (yarn net.minecraft.entity.passive.FoxEntity).
package net.minecraft;

public class class_4019 extends class_1296 {
    public class_4019(class_1937 world) {
        super(world);
    }
}
