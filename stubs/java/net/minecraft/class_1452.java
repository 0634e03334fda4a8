// Stand-in for Minecraft's PigEntity (yarn net.minecraft.entity.passive.PigEntity).
package net.minecraft;

public class class_1452 extends class_1296 {
    public class_1452(class_1937 world) {
        super(world);
    }
}
