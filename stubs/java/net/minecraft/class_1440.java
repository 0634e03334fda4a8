// Stand-in for Minecraft's PandaEntity (yarn net.minecraft.entity.passive.PandaEntity).
package net.minecraft;

public class class_1440 extends class_1296 {
    public class_1440(class_1937 world) {
        super(world);
    }
}
