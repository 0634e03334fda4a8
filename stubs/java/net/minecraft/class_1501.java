// Stand-in for Minecraft's LlamaEntity (yarn net.minecraft.entity.passive.LlamaEntity).
package net.minecraft;

public class class_1501 extends class_1496 {
    public class_1501(class_1937 world) {
        super(world);
    }
}
