package net.tortalor.mixin;

import java.util.ArrayList;
import java.util.List;

import net.tortalor.block.TortaLorBlock;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2674;
import net.minecraft.class_2680;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Converts piston "toMove" entries to "toDestroy" when the moving block is Cracked Ice.
 */
@Mixin(class_2674.class)
public abstract class PistonHandlerMixin {

    @Shadow @Final
    private class_1937 field_12249; // world

    @Shadow
    public abstract List<class_2338> method_11541(); // getToMove()

    @Shadow
    public abstract List<class_2338> method_11536(); // getToDestroy()

    /**
     * TAIL runs after calculatePush has filled both lists, so the move set is final here.
     */
    @Inject(method = "method_11537()Z", at = @At("TAIL")) // PistonHandler.calculatePush()
    private void tortaLor$convertMovedToBroken(CallbackInfoReturnable<Boolean> cir) {
        // A failed push never uses the lists, so leave them alone.
        if (!cir.getReturnValueZ()) return; // only react if this push is valid

        if (field_12249 == null || field_12249.method_8608()) return;

        List<class_2338> toMove = this.method_11541();
        // This relies on changes to these returned lists reaching the push. The loop walks a copy
        // so toMove can shrink inside it without a ConcurrentModificationException.
        List<class_2338> toDestroy = this.method_11536();

        // Move matching positions from toMove to toDestroy
        for (class_2338 pos : new ArrayList<>(toMove)) {
            class_2680 state = field_12249.method_8320(pos);
            // instanceof also matches subclasses of TortaLorBlock.
            if (state.method_26204() instanceof TortaLorBlock) {
                // The position leaves the move set and is broken in place instead of shifted.
                toMove.remove(pos);
                toDestroy.add(pos);
            }
        }
    }
}
