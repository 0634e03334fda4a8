// Stand-in for Minecraft's MagmaCubeEntity (yarn net.minecraft.entity.mob.MagmaCubeEntity).
package net.minecraft;

public class class_1589 extends class_1621 {
    public class_1589(class_1937 world) {
        super(world);
    }
}
