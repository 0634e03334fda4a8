// Stand-in for Minecraft's FishEntity (yarn net.minecraft.entity.passive.FishEntity).
package net.minecraft;

public class class_1422 extends class_1309 {
    public class_1422(class_1937 world) {
        super(world);
    }
}
