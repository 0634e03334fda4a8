// Stand-in for Minecraft's ChickenEntity (yarn net.minecraft.entity.passive.ChickenEntity).
package net.minecraft;

public class class_1428 extends class_1296 {
    public class_1428(class_1937 world) {
        super(world);
    }
}
