// Stand-in for Minecraft's PolarBearEntity (yarn net.minecraft.entity.passive.PolarBearEntity).
package net.minecraft;

public class class_1456 extends class_1296 {
    public class_1456(class_1937 world) {
        super(world);
    }
}
