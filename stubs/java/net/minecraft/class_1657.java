// Stand-in for Minecraft's PlayerEntity (yarn net.minecraft.entity.player.PlayerEntity).
package net.minecraft;

public class class_1657 extends class_1309 {
    /**
     * Flag; Minecraft checks the game mode.
     */
    private boolean creative;

    public class_1657(class_1937 world) {
        super(world);
    }

    public boolean method_7337() {
        return creative;
    }

    public void setCreative(boolean creative) {
        this.creative = creative;
    }
}
