// Stand-in for Minecraft's AbstractMinecartEntity (yarn net.minecraft.entity.vehicle.AbstractMinecartEntity).
package net.minecraft;

public class class_1688 extends class_1297 {
    public class_1688(class_1937 world) {
        super(world);
        setSize(0.98F, 0.7F);
    }

    /**
     * No rail logic, unlike Minecraft.
     */
    @Override
    public void method_5773() {
        super.method_5773();
    }
}
