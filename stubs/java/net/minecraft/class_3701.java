// Stand-in for Minecraft's OcelotEntity (yarn net.minecraft.entity.passive.OcelotEntity).
package net.minecraft;

public class class_3701 extends class_1296 {
    public class_3701(class_1937 world) {
        super(world);
    }
}
