// Stand-in for Minecraft's NbtCompound (yarn net.minecraft.nbt.NbtCompound), holding ints.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_2487 {
    private final Map<String, Integer> ints = new HashMap<>();

    public void method_10569(String key, int value) {
        ints.put(key, value);
    }

    public int method_10550(String key) {
        return ints.getOrDefault(key, 0);
    }

    public boolean method_10545(String key) {
        return ints.containsKey(key);
    }
}
