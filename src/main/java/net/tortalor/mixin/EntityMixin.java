/*
 * Adds ice-cracking to every entity's server tick, acting only on boats and on horses ridden by a
 * player. Each tick it estimates horizontal speed from the position change since the previous
 * tick, kept in two per-entity fields. Velocity is used instead on the first tick or when that
 * change exceeds 2 blocks. Boats stress cracked ice in a padded box under the hull and, above
 * 0.08, in a wake box behind it; horses above 0.25 stress only a box behind their hooves. Every
 * hit goes through addCrackingStress with propagation on.
 */
package net.tortalor.mixin;

import net.tortalor.block.TortaLorBlock;
import net.tortalor.block.entity.TortaLorBlockEntity;
import net.minecraft.class_1297;
import net.minecraft.class_1496;
import net.minecraft.class_1657;
import net.minecraft.class_1690;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3532;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1297.class)
public class EntityMixin {
    /**
     * NaN means no previous position has been recorded for this entity yet.
     */
    private double tortaLor$lastX = Double.NaN;
    private double tortaLor$lastZ = Double.NaN;

    @Inject(method = "method_5773()V", at = @At("TAIL"))
    private void onEntityTick(CallbackInfo ci) {
        class_1297 entity = (class_1297) (Object) this;
        class_1937 world = entity.method_37908();
        // Only the server world changes blocks.
        if (world == null || world.method_8608()) return;

        // Boat handling
        if (entity instanceof class_1690 boat) {
            double actualSpeed;
            double dx;
            double dz;

            if (!Double.isNaN(tortaLor$lastX)) {
                dx = boat.method_23317() - tortaLor$lastX;
                dz = boat.method_23321() - tortaLor$lastZ;
                actualSpeed = Math.sqrt(dx * dx + dz * dz);

                // A move of more than 2 blocks in one tick is not taken as speed; the velocity
                // vector replaces both the speed and the direction.
                if (actualSpeed > 2.0) {
                    actualSpeed = boat.method_18798().method_37267();
                    dx = boat.method_18798().field_1352;
                    dz = boat.method_18798().field_1350;
                }
            } else {
                actualSpeed = boat.method_18798().method_37267();
                dx = boat.method_18798().field_1352;
                dz = boat.method_18798().field_1350;
            }

            tortaLor$lastX = boat.method_23317();
            tortaLor$lastZ = boat.method_23321();
            this.tickBoatCracking(boat, actualSpeed, dx, dz);

            // Horse handling
        } else if (entity instanceof class_1496 horse) {
            // Keep tracking coordinates current while no player is riding
            if (!(horse.method_5642() instanceof class_1657)) {
                tortaLor$lastX = horse.method_23317();
                tortaLor$lastZ = horse.method_23321();
                return; // Skip smashing algorithms if unmounted or under AI control
            }

            double actualSpeed;
            double dx;
            double dz;

            if (!Double.isNaN(tortaLor$lastX)) {
                dx = horse.method_23317() - tortaLor$lastX;
                dz = horse.method_23321() - tortaLor$lastZ;
                actualSpeed = Math.sqrt(dx * dx + dz * dz);

                if (actualSpeed > 2.0) {
                    actualSpeed = horse.method_18798().method_37267();
                    dx = horse.method_18798().field_1352;
                    dz = horse.method_18798().field_1350;
                }
            } else {
                actualSpeed = horse.method_18798().method_37267();
                dx = horse.method_18798().field_1352;
                dz = horse.method_18798().field_1350;
            }

            tortaLor$lastX = horse.method_23317();
            tortaLor$lastZ = horse.method_23321();

            // Ridden horses slower than 0.25 blocks per tick leave ice untouched.
            if (actualSpeed > 0.25) {
                this.tickHorseCinematicCracking(horse, actualSpeed, dx, dz);
            }
        }
    }

    private void tickBoatCracking(class_1690 boat, double actualSpeed, double dx, double dz) {
        class_1937 world = boat.method_37908();
        // Below 0.03 blocks per tick the boat counts as still.
        if (actualSpeed < 0.03) return;

        // Example: speed 0.2 gives speedFactor 1.0, so the hull box uses weight 3.5 (28% per block
        // at config multiplier 1) and the wake uses 2.5 (20%). Above 0.25, isFast makes every hit
        // a certain crack.
        float speedFactor = (float) (actualSpeed * 5.0);
        boolean isFast = actualSpeed > 0.25;
        class_238 box = boat.method_5829();
        class_2338.class_2339 tempPos = new class_2338.class_2339();

        // The box runs from one block below the hull's bottom to 0.2 above it and reaches 0.3 past
        // each side, so ice the boat rests on or brushes is included.
        int minX = class_3532.method_15357(box.field_1323 - 0.3);
        int maxX = class_3532.method_15357(box.field_1320 + 0.3);
        int minY = class_3532.method_15357(box.field_1322 - 1.0);
        int maxY = class_3532.method_15357(box.field_1322 + 0.2);
        int minZ = class_3532.method_15357(box.field_1321 - 0.3);
        int maxZ = class_3532.method_15357(box.field_1324 + 0.3);

        // Padded sweep around the boat
        for (int x = minX; x <= maxX; x++) {
            for (int y = minY; y <= maxY; y++) {
                for (int z = minZ; z <= maxZ; z++) {
                    tempPos.method_10103(x, y, z);
                    affectIceAt(world, tempPos, speedFactor * 3.5f, isFast);
                }
            }
        }

        // Wake sweep behind the boat
        if (actualSpeed > 0.08) {
            double length = Math.sqrt(dx * dx + dz * dz);
            if (length > 0.001) {
                // The wake box is the padded hull box moved 1.5 blocks opposite the direction of
                // travel, over the same Y range.
                double behindX = -(dx / length) * 1.5;
                double behindZ = -(dz / length) * 1.5;

                int bMinX = class_3532.method_15357(box.field_1323 + behindX - 0.3);
                int bMaxX = class_3532.method_15357(box.field_1320 + behindX + 0.3);
                int bMinZ = class_3532.method_15357(box.field_1321 + behindZ - 0.3);
                int bMaxZ = class_3532.method_15357(box.field_1324 + behindZ + 0.3);

                for (int x = bMinX; x <= bMaxX; x++) {
                    for (int y = minY; y <= maxY; y++) {
                        for (int z = bMinZ; z <= bMaxZ; z++) {
                            tempPos.method_10103(x, y, z);
                            affectIceAt(world, tempPos, speedFactor * 2.5f, isFast);
                        }
                    }
                }
            }
        }
    }

    private void tickHorseCinematicCracking(class_1496 horse, double actualSpeed, double dx, double dz) {
        class_1937 world = horse.method_37908();
        if (world == null || world.method_8608()) return;

        float speedFactor = (float) (actualSpeed * 5.0);
        // Horse hits always count as sprinting, so each one that reaches cracked ice that is not
        // already collapsing cracks it for certain.
        boolean isFast = true;
        class_238 box = horse.method_5829();
        class_2338.class_2339 tempPos = new class_2338.class_2339();

        double length = Math.sqrt(dx * dx + dz * dz);
        // With no measurable direction there is no "behind", so nothing is stressed.
        if (length < 0.001) return;

        // Contact point behind the horse's hooves/hips
        double behindX = -(dx / length) * 1.4;
        double behindZ = -(dz / length) * 1.4;

        int minY = class_3532.method_15357(box.field_1322 - 1.0);
        int maxY = class_3532.method_15357(box.field_1322 + 0.2);

        // The box is the horse's footprint moved 1.4 blocks back and widened by 0.35 on each side.
        int bMinX = class_3532.method_15357(box.field_1323 + behindX - 0.35);
        int bMaxX = class_3532.method_15357(box.field_1320 + behindX + 0.35);
        int bMinZ = class_3532.method_15357(box.field_1321 + behindZ - 0.35);
        int bMaxZ = class_3532.method_15357(box.field_1324 + behindZ + 0.35);

        for (int x = bMinX; x <= bMaxX; x++) {
            for (int y = minY; y <= maxY; y++) {
                for (int z = bMinZ; z <= bMaxZ; z++) {
                    tempPos.method_10103(x, y, z);
                    affectIceAt(world, tempPos, speedFactor * 2.5f, isFast);
                }
            }
        }
    }

    /**
     * Positions without cracked ice or its block entity are skipped. addCrackingStress also resets
     * the timer itself, so the call here matters only when that method returns early, such as for
     * a block already collapsing.
     */
    private void affectIceAt(class_1937 world, class_2338 targetPos, float multiplier, boolean isSprinting) {
        class_2680 state = world.method_8320(targetPos);
        if (state.method_26204() instanceof TortaLorBlock) {
            class_2586 be = world.method_8321(targetPos);
            if (be instanceof TortaLorBlockEntity iceBE) {
                iceBE.resetStressTimer();
                iceBE.addCrackingStress(multiplier, isSprinting, true);
            }
        }
    }
}
