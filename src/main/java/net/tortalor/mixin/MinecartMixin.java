/*
 * Adds ice-cracking to every minecart's server tick. Speed is the larger of the velocity length
 * and the horizontal distance moved since the last tick. The cart looks for a rail at, below or
 * beside its block; if one is found, it looks for cracked ice up to four blocks under that rail.
 * Otherwise it stresses the block about 0.9 below the cart's bottom. Stress is applied without
 * spreading to neighbours.
 */
package net.tortalor.mixin;

import net.tortalor.block.TortaLorBlock;
import net.tortalor.block.entity.TortaLorBlockEntity;
import net.minecraft.class_1688;
import net.minecraft.class_1937;
import net.minecraft.class_2241;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3532;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1688.class)
public class MinecartMixin {
    private double tortaLor$lastX = Double.NaN;
    private double tortaLor$lastZ = Double.NaN;

    @Inject(method = "method_5773()V", at = @At("TAIL"))
    private void onMinecartTick(CallbackInfo ci) {
        class_1688 minecart = (class_1688) (Object) this;
        class_1937 world = minecart.method_37908();
        if (world == null || world.method_8608()) return;

        // Cracking must run before the position is stored; otherwise the delta would compare the
        // position with itself.
        this.tickMinecartCracking(minecart);

        tortaLor$lastX = minecart.method_23317();
        tortaLor$lastZ = minecart.method_23321();
    }

    private void tickMinecartCracking(class_1688 minecart) {
        class_1937 world = minecart.method_37908();
        if (world == null || world.method_8608()) return;

        double speedVal = minecart.method_18798().method_37267();
        // On the first tick the delta is 0 and only velocity counts.
        double dx = !Double.isNaN(tortaLor$lastX) ? minecart.method_23317() - tortaLor$lastX : 0;
        double dz = !Double.isNaN(tortaLor$lastZ) ? minecart.method_23321() - tortaLor$lastZ : 0;
        double deltaSpeed = Math.sqrt(dx * dx + dz * dz);
        double actualSpeed = Math.max(speedVal, deltaSpeed);

        if (actualSpeed < 0.03) return;

        class_2338 pos = minecart.method_24515();
        class_2338.class_2339 tempPos = new class_2338.class_2339();
        // Above 0.25 the hit counts as sprinting and the crack is certain.
        boolean isFast = actualSpeed > 0.25;
        // The config multiplier is applied inside addCrackingStress.
        float speedFactor = (float) (actualSpeed * 5.0);

        // Search order is the cart's own block, then the block below, then the four horizontal
        // neighbours in the listed order, each checked before the block under it; the first match
        // wins.
        class_2338 railPos = null;
        if (isRail(world.method_8320(pos))) {
            railPos = pos;
        } else if (isRail(world.method_8320(pos.method_10074()))) {
            railPos = pos.method_10074();
        } else {
            class_2338[] neighbors = { pos.method_10078(), pos.method_10067(), pos.method_10095(), pos.method_10072() };
            for (class_2338 offset : neighbors) {
                if (isRail(world.method_8320(offset))) {
                    railPos = offset;
                    break;
                } else if (isRail(world.method_8320(offset.method_10074()))) {
                    railPos = offset.method_10074();
                    break;
                }
            }
        }

        if (railPos != null) {
            class_2338 currentPos = railPos.method_10074();
            class_2338 foundIcePos = null;

            // Look a few blocks below the rail for cracked ice
            for (int depth = 0; depth < 4; depth++) {
                class_2680 supportState = world.method_8320(currentPos);

                if (supportState.method_26204() instanceof TortaLorBlock) {
                    foundIcePos = currentPos;
                    break;
                }

                if (!isRail(supportState) && !supportState.method_26215() && supportState.method_26225()) {
                    break;
                }

                currentPos = currentPos.method_10074();
            }

            if (foundIcePos != null) {
                // Example: speed 0.1 gives speedFactor 0.5 and weight 1.75, a 14% chance per tick
                // at config multiplier 1.
                this.affectIceAt(world, foundIcePos, speedFactor * 3.5f, isFast);
                // Returning here skips the fallback, so each tick reaches at most one block.
                return;
            }
        }

        class_238 box = minecart.method_5829();
        // Fallback when no rail leads to cracked ice: the block at the cart's centre X and Z, 0.9
        // below the bottom of its box, at three times speedFactor.
        int x = class_3532.method_15357(minecart.method_23317());
        int y = class_3532.method_15357(box.field_1322 - 0.9);
        int z = class_3532.method_15357(minecart.method_23321());

        tempPos.method_10103(x, y, z);
        this.affectIceAt(world, tempPos, speedFactor * 3.0f, isFast);
    }

    private boolean isRail(class_2680 state) {
        return state.method_26204() instanceof class_2241;
    }

    /**
     * Like the entity version, but propagate is false, so cart stress never spreads to
     * neighbouring ice.
     */
    private void affectIceAt(class_1937 world, class_2338 targetPos, float multiplier, boolean isSprinting) {
        class_2680 state = world.method_8320(targetPos);
        if (state.method_26204() instanceof TortaLorBlock) {
            class_2586 be = world.method_8321(targetPos);
            if (be instanceof TortaLorBlockEntity iceBE) {
                iceBE.resetStressTimer();
                iceBE.addCrackingStress(multiplier, isSprinting, false);
            }
        }
    }
}
