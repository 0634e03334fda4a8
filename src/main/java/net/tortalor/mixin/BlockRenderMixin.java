/*
 * Hooks the static face-culling check at its start, so the face between cracked ice and vanilla
 * ice is hidden in either direction. That way the two blocks render as one surface. Every other
 * pair of blocks falls through to the normal check untouched.
 */
package net.tortalor.mixin;

import net.tortalor.block.ModBlocks;
import net.minecraft.class_1922;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_2248.class)
public abstract class BlockRenderMixin {

    @Inject(method = "method_9607(Lnet/minecraft/class_2680;Lnet/minecraft/class_1922;Lnet/minecraft/class_2338;Lnet/minecraft/class_2350;Lnet/minecraft/class_2338;)Z", at = @At("HEAD"), cancellable = true)
    private static void tortaLor$hideSharedFace(class_2680 state, class_1922 world, class_2338 pos, class_2350 direction, class_2338 offsetPos, CallbackInfoReturnable<Boolean> cir) {
        class_2680 adjacentState = world.method_8320(offsetPos);

        boolean crackedToIce = state.method_27852(ModBlocks.CRACKED_ICE) && adjacentState.method_27852(class_2246.field_10295);
        boolean iceToCracked = state.method_27852(class_2246.field_10295) && adjacentState.method_27852(ModBlocks.CRACKED_ICE);

        if (crackedToIce || iceToCracked) {
            // Setting a return value cancels the vanilla check, so this shared face is not drawn.
            cir.setReturnValue(false);
        }
    }
}
