// Stand-in for Minecraft's TadpoleEntity (yarn net.minecraft.entity.passive.TadpoleEntity).
package net.minecraft;

public class class_7110 extends class_1422 {
    public class_7110(class_1937 world) {
        super(world);
    }
}
