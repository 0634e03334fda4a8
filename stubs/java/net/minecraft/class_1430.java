// Stand-in for Minecraft's CowEntity (yarn net.minecraft.entity.passive.CowEntity).
package net.minecraft;

public class class_1430 extends class_1296 {
    public class_1430(class_1937 world) {
        super(world);
    }
}
