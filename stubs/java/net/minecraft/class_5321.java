// Stand-in for Minecraft's RegistryKey (yarn net.minecraft.registry.RegistryKey).
package net.minecraft;

import java.util.Objects;

public class class_5321<T> {
    private final class_2960 registry;
    private final class_2960 value;

    private class_5321(class_2960 registry, class_2960 value) {
        this.registry = registry;
        this.value = value;
    }

    /**
     * A null registry key gives a null registry here, while Minecraft's version dereferences it
     * and fails.
     */
    public static <T> class_5321<T> method_29179(class_5321<? extends class_2378<T>> registry, class_2960 value) {
        return new class_5321<>(registry == null ? null : registry.value, value);
    }

    public class_2960 method_29177() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_5321<?> k && Objects.equals(k.registry, registry) && k.value.equals(value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }
}
