// Stand-in for Minecraft's Enchantments (yarn net.minecraft.enchantment.Enchantments).
package net.minecraft;

public class class_1893 {
    public static final class_1887 field_9099 = new class_1887();
    public static final class_1887 field_9122 = new class_1887();
}
