// Stand-in for Minecraft's CatEntity (yarn net.minecraft.entity.passive.CatEntity).
package net.minecraft;

public class class_1451 extends class_1296 {
    public class_1451(class_1937 world) {
        super(world);
    }
}
