package net.tortalor.mixin;

import net.tortalor.block.TortaLorBlock;
import net.tortalor.piston.PistonMoveContext;
import net.minecraft.class_1297;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2586;
import net.minecraft.class_2665;
import net.minecraft.class_2680;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Prevent drops from breaks that occur during piston movement.
 * Uses redirects on the break and drop calls inside the piston move so any break
 * of Cracked Ice performed during the piston push is non-dropping.
 */
@Mixin(class_2665.class)
public class PistonNoDropMixin {

    // Enter/exit push context using world+pos+dir+retract signature
    @Inject(
        method = "method_11481(Lnet/minecraft/class_1937;Lnet/minecraft/class_2338;Lnet/minecraft/class_2350;Z)Z",
        at = @At("HEAD"),
        require = 0
    )
    private void tortaLor$enterPistonMove(class_1937 world, class_2338 pos, class_2350 dir, boolean extend, CallbackInfoReturnable<Boolean> cir) {
        // Pairs with exit() below; the spawn filter only acts while this context is entered.
        PistonMoveContext.enter();
    }

    /**
     * RETURN fires at each return point of the method, so every normal finish undoes the enter
     * above.
     */
    @Inject(
        method = "method_11481(Lnet/minecraft/class_1937;Lnet/minecraft/class_2338;Lnet/minecraft/class_2350;Z)Z",
        at = @At("RETURN"),
        require = 0
    )
    private void tortaLor$exitPistonMove(class_1937 world, class_2338 pos, class_2350 dir, boolean extend, CallbackInfoReturnable<Boolean> cir) {
        PistonMoveContext.exit();
    }

    // Variant A: setAir(BlockPos, boolean) redirect
    // Target: class_1937.method_22352(class_2338, Z)Z (setAir)
    @Redirect(
        method = "method_11481(Lnet/minecraft/class_1937;Lnet/minecraft/class_2338;Lnet/minecraft/class_2350;Z)Z",
        at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1937;method_22352(Lnet/minecraft/class_2338;Z)Z"),
        require = 0
    )
    private boolean tortaLor$noDropOnPistonBreak(class_1937 world, class_2338 pos, boolean drop) {
        // Read before the call, while the block is still in place, so the check sees what is about
        // to be removed. require = 0 lets whichever variant matches apply and the rest be skipped.
        class_2680 state = world.method_8320(pos);
        if (state.method_26204() instanceof TortaLorBlock) {
            // This replaces the original call, so the piston's drop flag is overridden only for
            // Cracked Ice.
            return world.method_22352(pos, false); // force non-dropping break
        }
        // Other blocks keep the piston's own drop flag.
        return world.method_22352(pos, drop);
    }

    // Variant B: breakBlock(BlockPos, boolean, Entity) redirect
    // Target: class_1937.method_8651(class_2338, Z, class_1297)Z (breakBlock)
    @Redirect(
        method = "method_11481(Lnet/minecraft/class_1937;Lnet/minecraft/class_2338;Lnet/minecraft/class_2350;Z)Z",
        at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1937;method_8651(Lnet/minecraft/class_2338;ZLnet/minecraft/class_1297;)Z"),
        require = 0
    )
    private boolean tortaLor$noDropOnPistonBreakWithEntity(class_1937 world, class_2338 pos, boolean drop, class_1297 entity) {
        // Same rule as variant A, with the entity passed through unchanged.
        class_2680 state = world.method_8320(pos);
        if (state.method_26204() instanceof TortaLorBlock) {
            return world.method_8651(pos, false, entity);
        }
        return world.method_8651(pos, drop, entity);
    }

    // Variant C1: static Block.dropStacks(state, world, pos)
    // Target: class_2248.method_9497(class_2680, class_1937, class_2338)
    @Redirect(
        method = "method_11481(Lnet/minecraft/class_1937;Lnet/minecraft/class_2338;Lnet/minecraft/class_2350;Z)Z",
        at = @At(value = "INVOKE", target = "Lnet/minecraft/class_2248;method_9497(Lnet/minecraft/class_2680;Lnet/minecraft/class_1937;Lnet/minecraft/class_2338;)V"),
        require = 0
    )
    private void tortaLor$noDrop_dropStacks(class_2680 state, class_1937 world, class_2338 pos) {
        // Returning without calling dropStacks suppresses the drops entirely; the block removal
        // happens elsewhere.
        if (state.method_26204() instanceof TortaLorBlock) {
            return; // suppress item drops
        }
        class_2248.method_9497(state, world, pos);
    }

    // Variant C2: static Block.dropStacks(state, world, pos, be)
    // Target: class_2248.method_9610(class_2680, class_1937, class_2338, class_2586)
    @Redirect(
        method = "method_11481(Lnet/minecraft/class_1937;Lnet/minecraft/class_2338;Lnet/minecraft/class_2350;Z)Z",
        at = @At(value = "INVOKE", target = "Lnet/minecraft/class_2248;method_9610(Lnet/minecraft/class_2680;Lnet/minecraft/class_1937;Lnet/minecraft/class_2338;Lnet/minecraft/class_2586;)V"),
        require = 0
    )
    private void tortaLor$noDrop_dropStacksWithBE(class_2680 state, class_1937 world, class_2338 pos, class_2586 be) {
        // Same check as C1; non-ice blocks get the original call with the same arguments.
        if (state.method_26204() instanceof TortaLorBlock) {
            return; // suppress drops
        }
        class_2248.method_9610(state, world, pos, be);
    }

    // Variant C3: static Block.dropStacks(state, world, pos, be, entity, tool)
    // Target: class_2248.method_9511(class_2680, class_1937, class_2338, class_2586, class_1297, class_1799)
    @Redirect(
        method = "method_11481(Lnet/minecraft/class_1937;Lnet/minecraft/class_2338;Lnet/minecraft/class_2350;Z)Z",
        at = @At(value = "INVOKE", target = "Lnet/minecraft/class_2248;method_9511(Lnet/minecraft/class_2680;Lnet/minecraft/class_1937;Lnet/minecraft/class_2338;Lnet/minecraft/class_2586;Lnet/minecraft/class_1297;Lnet/minecraft/class_1799;)V"),
        require = 0
    )
    private void tortaLor$noDrop_dropStacksFull(class_2680 state, class_1937 world, class_2338 pos, class_2586 be, class_1297 entity, class_1799 tool) {
        // Same check; the entity and tool reach the original only for other blocks.
        if (state.method_26204() instanceof TortaLorBlock) {
            return; // suppress drops
        }
        class_2248.method_9511(state, world, pos, be, entity, tool);
    }
}
