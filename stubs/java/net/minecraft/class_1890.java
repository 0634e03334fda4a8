// Stand-in for Minecraft's EnchantmentHelper (yarn net.minecraft.enchantment.EnchantmentHelper).
package net.minecraft;

public class class_1890 {
    public static int method_8225(class_1887 enchantment, class_1799 stack) {
        return stack.enchantments.getOrDefault(enchantment, 0);
    }

    public static int method_8203(class_1887 enchantment, class_1309 entity) {
        int level = 0;
        // This scans every equipped stack, not only the slots the enchantment covers as in
        // Minecraft.
        for (class_1799 stack : entity.equipment.values()) level = Math.max(level, method_8225(enchantment, stack));
        return level;
    }
}
