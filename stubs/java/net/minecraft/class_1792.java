// Stand-in for Minecraft's Item (yarn net.minecraft.item.Item).
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1792 {
    static final Map<class_2248, class_1792> BLOCK_ITEMS = new HashMap<>();

    public class_1792(class_1793 settings) {
    }

    // Stand-in for Item.Settings (yarn net.minecraft.item.Item$Settings).
    public static class class_1793 {
    }
}
