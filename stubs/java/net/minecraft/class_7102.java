// Stand-in for Minecraft's FrogEntity (yarn net.minecraft.entity.passive.FrogEntity).
package net.minecraft;

public class class_7102 extends class_1296 {
    public class_7102(class_1937 world) {
        super(world);
    }
}
