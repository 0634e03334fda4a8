// Stand-in for Minecraft's AbstractBlock (yarn net.minecraft.block.AbstractBlock).
package net.minecraft;

public abstract class class_4970 {
    final class_2251 settings;

    protected class_4970(class_2251 settings) {
        this.settings = settings;
    }

    public void method_9514(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
    }

    public boolean method_9522(class_2680 state, class_2680 stateFrom, class_2350 direction) {
        return false;
    }

    public class_265 method_9549(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return settings.solid ? class_259.method_1077() : class_259.method_1073();
    }

    public float method_9575(class_2680 state, class_1922 world, class_2338 pos) {
        return settings.opaque ? 0.2F : 1.0F;
    }

    public class_2464 method_9604(class_2680 state) {
        return class_2464.field_11458;
    }

    // Stand-in for AbstractBlock.Settings (yarn net.minecraft.block.AbstractBlock$Settings).
    public static class class_2251 {
        boolean air;
        boolean opaque = true;
        boolean solid = true;
        class_3619 pistonBehavior = class_3619.field_15974;

        public static class_2251 method_9637() {
            return new class_2251();
        }

        public static class_2251 method_9630(class_4970 block) {
            class_2251 copy = new class_2251();
            copy.air = block.settings.air;
            copy.opaque = block.settings.opaque;
            copy.solid = block.settings.solid;
            copy.pistonBehavior = block.settings.pistonBehavior;
            return copy;
        }

        public class_2251 method_50012(class_3619 behavior) {
            this.pistonBehavior = behavior;
            return this;
        }

        public class_2251 method_22488() {
            this.opaque = false;
            return this;
        }

        /**
         * Ignores the sound group, which Minecraft's settings store.
         */
        public class_2251 method_9626(class_2498 sounds) {
            return this;
        }

        /**
         * Ignores the strength, which Minecraft sets as both hardness and resistance.
         */
        public class_2251 method_9632(float strength) {
            return this;
        }
    }
}
