// Stand-in for Minecraft's PassiveEntity (yarn net.minecraft.entity.passive.PassiveEntity).
package net.minecraft;

public class class_1296 extends class_1309 {
    /**
     * Stands for Minecraft's negative breeding age.
     */
    private boolean baby;

    public class_1296(class_1937 world) {
        super(world);
    }

    @Override
    public boolean method_6109() {
        return baby;
    }

    public void setBaby(boolean baby) {
        this.baby = baby;
    }
}
