// Stand-in for Minecraft's WolfEntity (yarn net.minecraft.entity.passive.WolfEntity).
package net.minecraft;

public class class_1493 extends class_1296 {
    public class_1493(class_1937 world) {
        super(world);
    }
}
