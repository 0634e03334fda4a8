// Stand-in for Minecraft's GiantEntity (yarn net.minecraft.entity.mob.GiantEntity).
package net.minecraft;

public class class_1570 extends class_1309 {
    public class_1570(class_1937 world) {
        super(world);
    }
}
