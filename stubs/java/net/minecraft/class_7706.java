// Stand-in for Minecraft's ItemGroups (yarn net.minecraft.item.ItemGroups).
package net.minecraft;

public class class_7706 {
    public static final class_5321<class_1761> field_40743 =
            class_5321.method_29179(null, class_2960.method_43902("minecraft", "natural_blocks"));
}
