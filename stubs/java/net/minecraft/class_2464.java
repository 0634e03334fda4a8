// Stand-in for Minecraft's BlockRenderType (yarn net.minecraft.block.BlockRenderType).
package net.minecraft;

public enum class_2464 {
    field_11458
}
