// Stand-in for Minecraft's Items (yarn net.minecraft.item.Items).
package net.minecraft;

public class class_1802 {
    public static final class_1792 field_8426 = new class_1747(class_2246.field_10295, new class_1792.class_1793());
}
