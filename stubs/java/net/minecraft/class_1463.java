// Stand-in for Minecraft's RabbitEntity (yarn net.minecraft.entity.passive.RabbitEntity).
package net.minecraft;

public class class_1463 extends class_1296 {
    public class_1463(class_1937 world) {
        super(world);
    }
}
