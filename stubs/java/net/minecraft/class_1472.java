// Stand-in for Minecraft's SheepEntity (yarn net.minecraft.entity.passive.SheepEntity).
package net.minecraft;

public class class_1472 extends class_1296 {
    public class_1472(class_1937 world) {
        super(world);
    }
}
