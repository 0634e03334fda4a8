// Stand-in for Minecraft's CaveSpiderEntity (yarn net.minecraft.entity.mob.CaveSpiderEntity).
package net.minecraft;

public class class_1549 extends class_1628 {
    public class_1549(class_1937 world) {
        super(world);
    }
}
