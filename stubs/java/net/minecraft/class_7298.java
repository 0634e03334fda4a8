// Stand-in for Minecraft's AllayEntity (yarn net.minecraft.entity.passive.AllayEntity).
package net.minecraft;

public class class_7298 extends class_1309 {
    public class_7298(class_1937 world) {
        super(world);
    }
}
