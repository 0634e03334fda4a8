// Stand-in for Minecraft's RegistryKeys (yarn net.minecraft.registry.RegistryKeys).
package net.minecraft;

public class class_7924 {
    public static final class_5321<class_2378<class_6796>> field_41245 =
            class_5321.method_29179(null, class_2960.method_43902("minecraft", "worldgen/placed_feature"));
}
