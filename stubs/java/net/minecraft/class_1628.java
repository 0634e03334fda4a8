// Stand-in for Minecraft's SpiderEntity (yarn net.minecraft.entity.mob.SpiderEntity).
package net.minecraft;

public class class_1628 extends class_1309 {
    public class_1628(class_1937 world) {
        super(world);
    }
}
