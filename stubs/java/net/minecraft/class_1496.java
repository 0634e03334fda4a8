// Stand-in for Minecraft's AbstractHorseEntity (yarn net.minecraft.entity.passive.AbstractHorseEntity): a riding player controls it.
package net.minecraft;

public class class_1496 extends class_1296 {
    public class_1496(class_1937 world) {
        super(world);
    }

    @Override
    public class_1309 method_5642() {
        return !passengers.isEmpty() && passengers.get(0) instanceof class_1657 player ? player : null;
    }
}
