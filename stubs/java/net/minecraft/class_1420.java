// Stand-in for Minecraft's BatEntity (yarn net.minecraft.entity.passive.BatEntity).
package net.minecraft;

public class class_1420 extends class_1309 {
    public class_1420(class_1937 world) {
        super(world);
    }
}
