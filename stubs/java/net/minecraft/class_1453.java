// Stand-in for Minecraft's ParrotEntity (yarn net.minecraft.entity.passive.ParrotEntity).
package net.minecraft;

public class class_1453 extends class_1296 {
    public class_1453(class_1937 world) {
        super(world);
    }
}
