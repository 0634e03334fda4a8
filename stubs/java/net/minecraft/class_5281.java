// Stand-in for Minecraft's StructureWorldAccess (yarn net.minecraft.world.StructureWorldAccess).
package net.minecraft;

public interface class_5281 extends class_1922 {
    boolean method_8652(class_2338 pos, class_2680 state, int flags);
}
