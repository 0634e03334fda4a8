// Stand-in for Minecraft's BoatEntity (yarn net.minecraft.entity.vehicle.BoatEntity).
package net.minecraft;

public class class_1690 extends class_1297 {
    public class_1690(class_1937 world) {
        super(world);
        setSize(1.375F, 0.5625F);
    }
}
