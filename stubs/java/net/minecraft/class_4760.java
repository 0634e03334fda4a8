// Stand-in for Minecraft's HoglinEntity (yarn net.minecraft.entity.mob.HoglinEntity).
package net.minecraft;

public class class_4760 extends class_1296 {
    public class_4760(class_1937 world) {
        super(world);
    }
}
