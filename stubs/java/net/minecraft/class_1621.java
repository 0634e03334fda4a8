// Stand-in for Minecraft's SlimeEntity (yarn net.minecraft.entity.mob.SlimeEntity).
package net.minecraft;

public class class_1621 extends class_1309 {
    private int size = 1;

    public class_1621(class_1937 world) {
        super(world);
    }

    public int method_7152() {
        return size;
    }

    public void setSlimeSize(int size) {
        this.size = size;
    }
}
