// Stand-in for Minecraft's BlockEntityType (yarn net.minecraft.block.entity.BlockEntityType).
package net.minecraft;

import com.mojang.datafixers.types.Type;

public class class_2591<T extends class_2586> {
    private final class_5559<? extends T> factory;

    private class_2591(class_5559<? extends T> factory) {
        this.factory = factory;
    }

    public T method_11032(class_2338 pos, class_2680 state) {
        return factory.create(pos, state);
    }

    // Stand-in for BlockEntityType.BlockEntityFactory (yarn net.minecraft.block.entity.BlockEntityType$BlockEntityFactory).
    @FunctionalInterface
    public interface class_5559<T extends class_2586> {
        T create(class_2338 pos, class_2680 state);
    }

    // Stand-in for BlockEntityType.Builder (yarn net.minecraft.block.entity.BlockEntityType$Builder).
    public static final class class_2592<T extends class_2586> {
        private final class_5559<? extends T> factory;

        private class_2592(class_5559<? extends T> factory) {
            this.factory = factory;
        }

        /**
         * The blocks are dropped and the type passed to the build method is ignored, while
         * Minecraft keeps both.
         */
        public static <T extends class_2586> class_2592<T> method_20528(class_5559<? extends T> factory, class_2248... blocks) {
            return new class_2592<>(factory);
        }

        public class_2591<T> method_11034(Type<?> type) {
            return new class_2591<>(factory);
        }
    }
}
