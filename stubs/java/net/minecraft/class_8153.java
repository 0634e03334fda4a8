// Stand-in for Minecraft's SnifferEntity (yarn net.minecraft.entity.passive.SnifferEntity).
package net.minecraft;

public class class_8153 extends class_1296 {
    public class_8153(class_1937 world) {
        super(world);
    }
}
