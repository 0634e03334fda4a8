// Stand-in for Minecraft's ShapeContext (yarn net.minecraft.block.ShapeContext).
package net.minecraft;

public interface class_3726 {
}
