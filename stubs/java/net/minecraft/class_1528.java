// Stand-in for Minecraft's WitherEntity (yarn net.minecraft.entity.boss.WitherEntity).
package net.minecraft;

public class class_1528 extends class_1309 {
    public class_1528(class_1937 world) {
        super(world);
    }
}
