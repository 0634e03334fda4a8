package net.tortalor.mixin;

import net.tortalor.block.ModBlocks;
import net.tortalor.piston.PistonMoveContext;
import net.minecraft.class_1297;
import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_3218;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * While a piston is moving blocks, prevent CRACKED ICE ITEM drops.
 */
@Mixin(class_3218.class)
public class PistonDropSpawnFilterMixin {

    /**
     * Runs before every spawnEntity call in this world, not only piston ones, so any Cracked Ice
     * item spawned while DEPTH is above zero is blocked, whatever its source. require = 0 means a
     * missing target is skipped instead of failing.
     */
    @Inject(
            method = "method_8649(Lnet/minecraft/class_1297;)Z", // spawnEntity(Entity)
            at = @At("HEAD"),
            cancellable = true,
            require = 0
    )
    private void tortaLor$filterTortaLorDrops(class_1297 entity, CallbackInfoReturnable<Boolean> cir) {
        // Only relevant while piston pushing is active
        if (PistonMoveContext.DEPTH.get() <= 0) return;

        // Only handle item entities
        if (!(entity instanceof class_1542 itemEntity)) return;

        class_1799 stack = itemEntity.method_6983();
        // Nothing to compare without a stack, so the spawn goes ahead.
        if (stack == null) return;

        // Cancel if the dropped item is our Cracked Ice item
        if (ModBlocks.CRACKED_ICE_ITEM != null && stack.method_7909() == ModBlocks.CRACKED_ICE_ITEM) {
            // Setting a value on a cancellable callback also skips the original method, so the
            // entity is never added and the caller sees false.
            cir.setReturnValue(false);
        }
    }
}
