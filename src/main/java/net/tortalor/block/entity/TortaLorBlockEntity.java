/*
 * Keeps per-block crack state for cracked ice. Stress arrives through addCrackingStress, which may
 * raise the STAGE property by one or arm a short collapse countdown. The static tick runs only on
 * the server: it counts that countdown down, and otherwise lowers STAGE one step at a time once no
 * stress has arrived for 100 ticks. Stage 4 is never written here; reaching it arms
 * TortaLorBlock.collapseBlock instead. All three counters are saved to NBT, and that same NBT is
 * sent to clients in the update packet.
 */
package net.tortalor.block.entity;

import net.tortalor.TortaLorMod;
import net.tortalor.block.TortaLorBlock;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2596;
import net.minecraft.class_2602;
import net.minecraft.class_2622;
import net.minecraft.class_2680;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public class TortaLorBlockEntity extends class_2586 {
    /**
     * restoreTimer counts ticks toward the next one-stage heal; stepStressTicks counts ticks since
     * the last stress and gates healing at 100.
     */
    private int restoreTimer = 0;
    private int stepStressTicks = 0;
    private int impendingCollapseTicks = -1; // Delayed break timer (-1 means normal/not falling)

    public TortaLorBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlockEntities.CRACKED_ICE_BLOCK_ENTITY, pos, state);
    }

    public void resetStressTimer() {
        this.stepStressTicks = 0;
        this.restoreTimer = 0; // Fresh stress restarts the self-recovery countdown
        this.method_5431();
    }

    /**
     * weightMultiplier scales the crack chance, and isSprinting makes a crack certain and
     * lengthens the collapse wind-up. With propagate set, a crack at stage 2 or more can spread to
     * horizontal neighbours. Those neighbours are called with propagate false, so the spread never
     * chains further.
     */
    public void addCrackingStress(float weightMultiplier, boolean isSprinting, boolean propagate) {
        // Client copies and block entities not yet placed in a world are ignored.
        if (this.field_11863 == null || this.field_11863.field_9236) return;

        class_2680 state = this.method_11010();
        int stage = state.method_11654(TortaLorBlock.STAGE);

        // Ignore stress waves if already falling
        if (stage >= 4 || this.impendingCollapseTicks >= 0) return;

        // Any stress, even one that does not crack, restarts the healing countdown.
        this.resetStressTimer();

        float crackSpeedMult = 1.0f;
        if (TortaLorMod.CONFIG != null) {
            crackSpeedMult = TortaLorMod.CONFIG.crackSpeedMultiplier;
        }

        // Example: weight 3.5 with config multiplier 1 gives 0.08 × 3.5 = 0.28, a 28% chance per
        // call; a product of 1 or more makes the crack certain.
        float chance = isSprinting ? 1.0f : 0.08f * weightMultiplier * crackSpeedMult;

        if (isSprinting || this.field_11863.field_9229.method_43057() < chance) {
            int nextStage = stage + 1;

            // From stage 3 the next step would be 4, so stage 4 is not written and the collapse is
            // armed instead; while armed, the early return above blocks further stress.
            if (nextStage >= 4) {
                // Schedule the collapse after a short wind-up delay
                this.impendingCollapseTicks = isSprinting ? 6 : 4;

                this.field_11863.method_8396(null, this.field_11867, class_3417.field_15081, class_3419.field_15245, 0.9f, 0.5f);
            } else {
                this.field_11863.method_8652(this.field_11867, state.method_11657(TortaLorBlock.STAGE, nextStage), 3);
                // Pitch rises 0.15 per stage, e.g. 0.5 + 2 × 0.15 = 0.8 at stage 2.
                this.field_11863.method_8396(null, this.field_11867, class_3417.field_14583, class_3419.field_15245, 0.6f, 0.5f + (nextStage * 0.15f));
            }

            if (propagate && nextStage >= 2) {
                // Each of the four horizontal neighbours is rolled independently at 25%. A
                // neighbour is stressed only if it is cracked ice with a matching block entity.
                // Its weight of 0.25 gives 0.08 × 0.25 = 2% at config multiplier 1.
                float propagationChance = 0.25f;
                for (class_2350 dir : class_2350.class_2353.field_11062) {
                    if (this.field_11863.field_9229.method_43057() < propagationChance) {
                        class_2338 neighborPos = this.field_11867.method_10093(dir);
                        class_2680 neighborState = this.field_11863.method_8320(neighborPos);
                        if (neighborState.method_26204() instanceof TortaLorBlock) {
                            class_2586 neighborBE = this.field_11863.method_8321(neighborPos);
                            if (neighborBE instanceof TortaLorBlockEntity adjBE) {
                                adjBE.addCrackingStress(0.25f, false, false);
                            }
                        }
                    }
                }
            }
            this.method_5431();
        }
    }

    /**
     * Ticker run for each loaded cracked-ice block entity; it returns at once on the client.
     */
    public static void tick(class_1937 world, class_2338 pos, class_2680 state, TortaLorBlockEntity be) {
        if (world.field_9236) return;

        // Handle the impending collapse wind-up delay
        if (be.impendingCollapseTicks >= 0) {
            // Armed with 6, the block collapses on the sixth tick after arming (6 → 5 … → 0). The
            // counter then returns to -1, and the early return skips healing for a block that is
            // gone.
            be.impendingCollapseTicks--;
            if (be.impendingCollapseTicks == 0) {
                be.impendingCollapseTicks = -1;
                TortaLorBlock.collapseBlock(world, pos, state);
                return; // Block is now gone; clean up tick execution
            }
            be.method_5431();
        }

        // Handle the self-healing timer
        int stage = state.method_11654(TortaLorBlock.STAGE);
        // Healing runs only on cracked stages 1 to 3 with no collapse armed.
        if (stage > 0 && stage < 4 && be.impendingCollapseTicks < 0) {
            be.stepStressTicks++; // Self-healing starts after 100 ticks without stress

            if (be.stepStressTicks >= 100) {
                float regSpeed = 1.0f;
                if (TortaLorMod.CONFIG != null) {
                    regSpeed = TortaLorMod.CONFIG.regenerationSpeedMultiplier;
                }

                // A config multiplier of zero or below disables healing; stepStressTicks still
                // keeps rising.
                if (regSpeed <= 0.0f) return; // Self-recovery is completely turned off!

                // Base interval depends on the crack stage, scaled by the config speed
                int baseInterval = stage == 1 ? 80 : stage == 2 ? 140 : 200;
                // Example: stage 2 with regSpeed 2 gives 140 / 2 = 70 ticks, halved to 35 in a
                // cold spot. The clamps stop a very large multiplier from producing an interval of
                // 0.
                int healInterval = (int) (baseInterval / regSpeed);

                if (healInterval < 1) healInterval = 1; // At least one tick

                // Cold biomes heal twice as fast
                if (world.method_23753(pos).comp_349().method_33599(pos)) {
                    healInterval /= 2;
                }

                if (healInterval < 1) healInterval = 1;

                // restoreTimer advances only after 100 stress-free ticks. Both counters reset
                // after each heal, so every further stage needs another 100 idle ticks plus the
                // interval.
                be.restoreTimer++;
                if (be.restoreTimer >= healInterval) {
                    int prevStage = stage - 1;
                    // Flag 3 both updates neighbours and sends the change to clients.
                    world.method_8652(pos, state.method_11657(TortaLorBlock.STAGE, prevStage), 3);
                    world.method_8396(null, pos, class_3417.field_14843, class_3419.field_15245, 0.25f, 0.8f);
                    be.restoreTimer = 0;
                    be.stepStressTicks = 0;
                }
                be.method_5431();
            }
        }
    }

    @Override
    public void method_11007(class_2487 nbt) {
        super.method_11007(nbt);
        nbt.method_10569("RestoreTimer", this.restoreTimer);
        nbt.method_10569("StepStressTicks", this.stepStressTicks);
        nbt.method_10569("ImpendingCollapseTicks", this.impendingCollapseTicks);
    }

    @Override
    public void method_11014(class_2487 nbt) {
        super.method_11014(nbt);
        this.restoreTimer = nbt.method_10550("RestoreTimer");
        this.stepStressTicks = nbt.method_10550("StepStressTicks");

        // Data without this key loads as -1, so the block is not treated as collapsing; the other
        // two counters read as 0 when absent.
        if (nbt.method_10545("ImpendingCollapseTicks")) {
            this.impendingCollapseTicks = nbt.method_10550("ImpendingCollapseTicks");
        } else {
            this.impendingCollapseTicks = -1;
        }
    }

    @Override
    public class_2596<class_2602> method_38235() {
        // The packet carries the NBT from method_16887, so clients receive the counters as well.
        return class_2622.method_38585(this);
    }

    @Override
    public class_2487 method_16887() {
        // Returns the full saved NBT, counters included, as the data synced to clients.
        return method_38244();
    }
}
