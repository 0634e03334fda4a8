// Stand-in for Minecraft's Random (yarn net.minecraft.util.math.random.Random), over java.util.Random.
package net.minecraft;

import java.util.Random;

/**
 * Extends java.util.Random, while Minecraft's Random is an interface.
 */
public class class_5819 extends Random {
    public int method_43048(int bound) {
        return nextInt(bound);
    }

    public float method_43057() {
        return nextFloat();
    }

    public double method_43058() {
        return nextDouble();
    }

    public void method_43052(long seed) {
        setSeed(seed);
    }
}
