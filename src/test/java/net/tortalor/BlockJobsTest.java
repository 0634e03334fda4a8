/*
 * Drives the cracked ice block through its life in single worlds: stress from stepping entities,
 * spreading cracks, collapse into tracked water, healing, melting, refreezing, breaking and saved
 * timers. Each test places ice at a chosen stage with the HostTest helpers, then either calls the
 * block's step handler directly, which isolates one stress event, or ticks the world, which also
 * runs timers, healing and refreezing. Results are read back as the stage, as water, or through
 * TortaLorMod.isCollapsedPosition. TortaLorMod.CONFIG is shared by all code under test; tests
 * change its multipliers midway and rely on HostTest to reset it before the next test.
 */
package net.tortalor;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.*;
import net.tortalor.block.ModBlocks;
import net.tortalor.block.TortaLorBlock;
import net.tortalor.block.entity.TortaLorBlockEntity;
import org.junit.jupiter.api.Test;

class BlockJobsTest extends HostTest {
    @Test
    void sprintingPlayerCracksEachStepThenCollapsesIntoWater() {
        class_3218 world = world();
        // The block starts uncracked at stage 0, directly under the player's feet at y 64.
        class_2338 pos = ice(world, 0, 63, 0, 0);
        class_1657 player = at(new class_1657(world), 0.5, 64, 0.5, 0, 0, 0);
        player.setSprinting(true);
        // One step per tick raises the stage by one until it stops at 3; the fourth reading shows
        // that standing on it does not push it on into stage 4, the open stage.
        for (int expected : new int[] {1, 2, 3, 3}) {
            tick(world, 1);
            assertEquals(expected, stage(world, pos));
        }
        // Moving the player off the block ends the steps, so the collapse below can only come from
        // a timer already pending.
        player.setPos(5.5, 64, 5.5);
        tick(world, 4);
        assertEquals(3, stage(world, pos));
        // Water appears on the ninth tick overall, six after stage 3 was first reached, the same
        // six ticks that timersSurviveSavingAndTheUpdatePacketCarriesThem reads from
        // ImpendingCollapseTicks.
        tick(world, 1);
        assertTrue(water(world, pos));
        assertTrue(TortaLorMod.isCollapsedPosition(world, pos));
    }

    /** How many of 100 fresh blocks one step cracks, for entities walking at 0.1 blocks a tick. */
    private static int cracked(class_1297 entity) {
        // The entity was built with its world, so the helper takes the world from the entity
        // instead of a parameter.
        class_3218 world = (class_3218) entity.method_37908();
        int count = 0;
        for (int x = 0; x < 100; x++) {
            // Blocks sit two apart along x and the entity is centred on each in turn, so every
            // step lands on fresh stage-0 ice that no earlier step touched.
            class_2338 pos = ice(world, 2 * x, 63, 0, 0);
            entity.setPos(2 * x + 0.5, 64, 0.5);
            entity.setVelocity(0.1, 0, 0);
            // A direct step call gives exactly one stress event per block with no ticking, so the
            // count is a plain tally of per-step successes.
            step(world, pos, entity);
            if (stage(world, pos) > 0) count++;
        }
        return count;
    }

    @Test
    void weightClassesInTheirOrder() {
        // A factor of 10 lifts the chances far enough for the classes to separate over 100 steps;
        // at this factor the heavy class cracks every block.
        TortaLorMod.CONFIG.crackSpeedMultiplier = 10;
        class_3218 world = world();
        class_1430 baby = new class_1430(world);
        baby.setBaby(true);
        class_1621 bigSlime = new class_1621(world);
        bigSlime.setSlimeSize(4);
        // Every call draws from the same seeded world random in turn, so each count repeats
        // between runs but depends on the calls made before it.
        int light = cracked(new class_1428(world)), medium = cracked(new class_1472(world));
        int normal = cracked(new class_1657(world)), heavy = cracked(new class_1430(world));
        assertEquals(0, light);
        assertTrue(0 < medium && medium < normal && normal < heavy && heavy == 100, medium + " " + normal + " " + heavy);
        // Under 25 of 100, against the heavy class's 100, places a baby of the heavy type in the
        // medium class.
        assertTrue(cracked(baby) < 25, "a baby of a heavy type is medium");
        // Size 4 lifts a slime out of the light class, whose count at this factor is 0.
        assertTrue(cracked(bigSlime) > 20, "only small slimes are light");
        assertEquals(0, cracked(new class_1589(world)));
        // Back at the default factor of 1 the heavy class, which cracked all 100 at 10, must stay
        // under 30.
        TortaLorMod.CONFIG.crackSpeedMultiplier = 1;
        assertTrue(cracked(new class_1430(world)) < 30, "the crack speed setting scales the chance");
    }

    @Test
    void speedSprintingAndStandingStill() {
        class_3218 world = world();
        class_1657 player = new class_1657(world);
        class_2338 pos = ice(world, 0, 63, 0, 0);
        player.setPos(0.5, 64, 0.5);
        // 0.25 blocks a tick is just over the 0.22 threshold, and at the default factor of 1 a
        // single step already cracks the block.
        player.setVelocity(0.25, 0, 0);
        step(world, pos, player);
        assertEquals(1, stage(world, pos), "above 0.22 counts as sprinting");
        // A factor of 1000 makes even the small chance of a still player come true, so the check
        // shows the chance is above zero rather than measuring its size.
        TortaLorMod.CONFIG.crackSpeedMultiplier = 1000;
        player.setVelocity(0, 0, 0);
        // A second block at x 3 keeps the first block's stage out of this check.
        class_2338 other = ice(world, 3, 63, 0, 0);
        player.setPos(3.5, 64, 0.5);
        step(world, other, player);
        assertEquals(1, stage(world, other), "a still player still presses lightly");
    }

    @Test
    void sneakingFrostWalkerAndLightEntitiesLeaveItWhole() {
        class_3218 world = world();
        class_2338 pos = ice(world, 0, 63, 0, 0);
        class_1657 sneaking = at(new class_1657(world), 0.5, 64, 0.5, 0.3, 0, 0);
        sneaking.setSneaking(true);
        step(world, pos, sneaking);
        class_1657 booted = at(new class_1657(world), 0.5, 64, 0.5, 0.3, 0, 0);
        class_1799 boots = new class_1799(new class_1792(new class_1792.class_1793()));
        boots.method_7978(class_1893.field_9122, 1);
        booted.equipStack(class_1304.field_6166, boots);
        step(world, pos, booted);
        step(world, pos, at(new class_1428(world), 0.5, 64, 0.5, 0.3, 0, 0));
        step(world, pos, at(new class_1690(world), 0.5, 64, 0.5, 0.3, 0, 0));
        // The block is overwritten and placed again at stage 0, so the last step starts from fresh
        // ice.
        world.method_8652(pos, class_2246.field_10124.method_9564(), 3);
        // With the crack speed factor at 0 even the heavy class, which cracked every block at 10,
        // leaves the ice at stage 0.
        TortaLorMod.CONFIG.crackSpeedMultiplier = 0;
        pos = ice(world, 0, 63, 0, 0);
        step(world, pos, at(new class_1430(world), 0.5, 64, 0.5, 0.1, 0, 0));
        assertEquals(0, stage(world, pos));
    }

    @Test
    void wideFootprintCracksBothBlocks() {
        class_3218 world = world();
        class_2338 a = ice(world, 0, 63, 0, 0), b = ice(world, 1, 63, 0, 0);
        // At x 1.0 the player's box straddles the border between the blocks at x 0 and x 1.
        class_1657 player = at(new class_1657(world), 1.0, 64, 0.5, 0, 0, 0);
        player.setSprinting(true);
        // Only block a is passed to the handler, yet both crack, so one step stresses every block
        // under the footprint.
        step(world, a, player);
        assertEquals(1, stage(world, a));
        assertEquals(1, stage(world, b));
    }

    @Test
    void fromStageTwoAQuarterOfTheNeighboursCrack() {
        TortaLorMod.CONFIG.crackSpeedMultiplier = 50;
        class_3218 world = world();
        int cracked = 0;
        for (int i = 0; i < 100; i++) {
            // Centres start at stage 1 and sit four apart, so the neighbours of one centre never
            // meet another centre or its neighbours.
            class_2338 center = ice(world, 4 * i, 63, 0, 1);
            for (class_2350 dir : class_2350.class_2353.field_11062) {
                // Each neighbour is placed at stage 0 on the same y 63, at the x and z of the
                // offset position.
                ice(world, center.method_10093(dir).method_10263(), 63, center.method_10093(dir).method_10260(), 0);
            }
            // Stress with both flags set lifts the centre from stage 1 to 2, and reaching stage 2
            // is what gives each neighbour its chance to crack.
            entity(world, center).addCrackingStress(1, true, true);
            for (class_2350 dir : class_2350.class_2353.field_11062) cracked += stage(world, center.method_10093(dir));
        }
        // A quarter of 400 neighbours is 100; the window from 61 to 139 allows for chance around
        // that figure.
        assertTrue(cracked > 60 && cracked < 140, "cracked " + cracked + " of 400");
        // A lone stage-0 centre under the same stress only reaches stage 1, which gives its
        // neighbour no chance.
        class_2338 center = ice(world, 0, 63, 10, 0), neighbour = ice(world, 1, 63, 10, 0);
        entity(world, center).addCrackingStress(1, true, true);
        assertEquals(1, stage(world, center));
        assertEquals(0, stage(world, neighbour), "stage 1 does not spread");
    }

    @Test
    void extremeWeightCollapsesAtOnce() {
        class_3218 world = world();
        class_2338 pos = ice(world, 0, 63, 0, 0);
        // One direct step of class_7260 turns the block to water without passing through the
        // stages.
        step(world, pos, at(new class_7260(world), 0.5, 64, 0.5, 0, 0, 0));
        assertTrue(water(world, pos));
        assertTrue(TortaLorMod.isCollapsedPosition(world, pos));
    }

    @Test
    void landingCollapsesItAndTheBlockUnderANeighbour() {
        class_3218 world = world();
        class_2338 landed = ice(world, 0, 63, 0, 0), next = ice(world, 1, 63, 0, 0), far = ice(world, 2, 63, 0, 0);
        // Both entities sneak so their standing does not crack anything; the class_1430 entity at
        // x 1.0 stands across landed and next, and nothing stands on far.
        at(new class_1430(world), 1.0, 64, 0.5, 0, 0, 0).setSneaking(true);
        // The player starts 0.7 above the ice and falls 0.5 a tick, so after the first tick it is
        // still 0.2 above and lands during the second.
        at(new class_1657(world), 0.5, 64.7, 0.5, 0, -0.5, 0).setSneaking(true);
        tick(world, 1);
        assertEquals(0, stage(world, landed));
        tick(world, 1);
        assertTrue(water(world, landed));
        // The landing collapses the block under the neighbouring entity too, while far, under no
        // entity, stays at stage 0.
        assertTrue(water(world, next));
        assertEquals(0, stage(world, far));
    }

    @Test
    void openStageHasNoCollisionAndFreezes() {
        class_3218 world = world();
        // Stage 4 is placed directly so its collision shape can be compared with the default
        // state's.
        class_2338 pos = ice(world, 0, 63, 0, 4);
        assertTrue(ModBlocks.CRACKED_ICE.method_9549(world.method_8320(pos), world, pos, null).method_1110());
        assertFalse(ModBlocks.CRACKED_ICE.method_9549(ModBlocks.CRACKED_ICE.method_9564(), world, pos, null).method_1110());
        class_1430 cow = at(new class_1430(world), 0.5, 64, 0.5, 0, 0, 0);
        // A single tick inside the open block, which has no collision to hold the cow on top, is
        // enough to apply the effect and the method_32312 value.
        tick(world, 1);
        assertTrue(cow.hasStatusEffect(class_1294.field_5909));
        assertTrue(cow.method_32312() >= 140);
    }

    /** Ticks until the block heals below the given stage; -1 when it has not within the limit. */
    private static int healTicks(class_3218 world, class_2338 pos, int stage, int limit) {
        for (int i = 1; i <= limit; i++) {
            tick(world, 1);
            // Counting resumes from wherever earlier ticks left the block, so a second call
            // measures only the time to the next stage.
            if (stage(world, pos) < stage) return i;
        }
        return -1;
    }

    @Test
    void healsAStageAfterCalmTicksFasterWhenCold() {
        // Only the world passed to healTicks advances, so the warm world sits idle while the cold
        // one is measured.
        class_3218 cold = world(), warm = world(class_1972.field_9451, false);
        class_2338 a = ice(cold, 0, 63, 0, 2), b = ice(warm, 0, 63, 0, 2);
        // Cold: stage 2 falls to 1 after 169 ticks, then 1 to 0 after a further 139; warm takes
        // 239 and 179, which is 70 and 40 ticks longer.
        assertEquals(169, healTicks(cold, a, 2, 400));
        assertEquals(139, healTicks(cold, a, 1, 400));
        assertEquals(239, healTicks(warm, b, 2, 400));
        assertEquals(179, healTicks(warm, b, 1, 400));
        TortaLorMod.CONFIG.regenerationSpeedMultiplier = 2;
        // The new block at x 5 starts its own calm period at placement, even though the warm world
        // has already run 239 + 179 = 418 ticks.
        class_2338 c = ice(warm, 5, 63, 0, 3);
        assertEquals(199, healTicks(warm, c, 3, 400));
        // With a regeneration factor of 0 the block, now at stage 2 after the previous call, stays
        // there for all 1000 ticks.
        TortaLorMod.CONFIG.regenerationSpeedMultiplier = 0;
        assertEquals(-1, healTicks(warm, c, 2, 1000));
    }

    @Test
    void meltsInBrightLightAndVanishesWhenUltrawarm() {
        class_3218 world = world(), nether = world(class_1972.field_9451, true);
        class_2338 dim = ice(world, 0, 63, 0, 0), bright = ice(world, 2, 63, 0, 0), hot = ice(nether, 0, 63, 0, 0);
        // Light 11 against 12 brackets the melting threshold: 11 leaves the block, 12 melts it
        // into tracked water.
        world.setBlockLight(dim, 11);
        world.setBlockLight(bright, 12);
        nether.setBlockLight(hot, 15);
        for (class_2338 pos : new class_2338[] {dim, bright}) {
            // method_9514 is called once per block with the world's own random, so each result
            // comes from this single call and not from world ticking.
            ModBlocks.CRACKED_ICE.method_9514(world.method_8320(pos), world, pos, world.field_9229);
        }
        ModBlocks.CRACKED_ICE.method_9514(nether.method_8320(hot), nether, hot, nether.field_9229);
        assertEquals(0, stage(world, dim));
        assertTrue(water(world, bright));
        assertTrue(TortaLorMod.isCollapsedPosition(world, bright));
        assertTrue(nether.method_8320(hot).method_26215());
        // In the ultrawarm world the block is removed outright and its position is not recorded
        // for refreezing.
        assertFalse(TortaLorMod.isCollapsedPosition(nether, hot));
    }

    /** World ticks until the position holds the block again; -1 when it does not within the limit. */
    private static int refreezeTicks(class_3218 world, class_2338 pos, int limit) {
        for (int i = 1; i <= limit; i++) {
            tick(world, 1);
            // stage returns -1 for water, so this waits for the block itself to reappear at stage
            // 0.
            if (stage(world, pos) == 0) return i;
        }
        return -1;
    }

    @Test
    void trackedWaterRefreezesWhenColdAndDark() {
        // other never receives a position; ticking it alone shows that positions wait for their
        // own world's ticks.
        class_3218 world = world(), warm = world(class_1972.field_9451, false), other = world();
        class_2338 dark = pos(0, 63, 0), lit = pos(2, 63, 0), gone = pos(4, 63, 0);
        for (class_2338 pos : new class_2338[] {dark, lit, gone}) {
            // Water is placed and registered by hand, as a collapse would leave it.
            world.method_8652(pos, class_2246.field_10382.method_9564(), 3);
            TortaLorMod.addCollapsedPosition(world, pos);
        }
        // The same coordinates are also tracked in the warm world, where they must never refreeze.
        warm.method_8652(dark, class_2246.field_10382.method_9564(), 3);
        TortaLorMod.addCollapsedPosition(warm, dark);
        // Block light 10 on lit keeps that spot as water through all the ticks below.
        world.setBlockLight(lit, 10);
        // gone is overwritten, so its tracked entry no longer sits on water.
        world.method_8652(gone, class_2246.field_10124.method_9564(), 3);
        tick(other, 500);
        assertTrue(water(world, dark) && TortaLorMod.isCollapsedPosition(world, dark), "other worlds' positions wait");
        int ticks = refreezeTicks(world, dark, 500);
        // The window from 80 to 460 ticks checks both that refreezing waits and that it comes well
        // within 500.
        assertTrue(ticks >= 80 && ticks <= 460, "refroze after " + ticks);
        assertTrue(water(world, lit) && TortaLorMod.isCollapsedPosition(world, lit));
        // Ticking drops the entry for gone, whose spot no longer holds water.
        assertFalse(TortaLorMod.isCollapsedPosition(world, gone));
        assertEquals(-1, refreezeTicks(warm, dark, 500));
        class_3218 first = world(), second = world();
        // Both worlds track the same coordinates, so their entries must be kept apart per world.
        for (class_3218 each : new class_3218[] {first, second}) {
            each.method_8652(dark, class_2246.field_10382.method_9564(), 3);
            TortaLorMod.addCollapsedPosition(each, dark);
        }
        // Ticks alternate between the two worlds, so each world's pass runs while the other's
        // entry is also pending.
        for (int i = 0; i < 500; i++) {
            tick(first, 1);
            tick(second, 1);
        }
        assertEquals(0, stage(first, dark), "two worlds ticking together");
        assertEquals(0, stage(second, dark), "two worlds ticking together");
    }

    @Test
    void breakingDropsWithSilkTouchElseLeavesWaterOverSolidGround() {
        class_3218 world = world();
        // silk gets the enchanted pick, solid has a class_2246.field_10340 block under it, and
        // open has nothing under it.
        class_2338 silk = ice(world, 0, 63, 0, 0), solid = ice(world, 2, 63, 0, 0), open = ice(world, 4, 63, 0, 0);
        world.method_8652(solid.method_10074(), class_2246.field_10340.method_9564(), 3);
        class_1657 player = new class_1657(world);
        class_1799 pick = new class_1799(new class_1792(new class_1792.class_1793()));
        pick.method_7978(class_1893.field_9099, 1);
        for (class_2338 pos : new class_2338[] {silk, solid, open}) {
            // State and block entity are read before the block is removed, so method_9556 receives
            // them as they were at break time.
            class_2680 state = world.method_8320(pos);
            class_2586 be = world.method_8321(pos);
            world.method_8650(pos, false);
            // Reference comparison works because the loop walks the same position objects that
            // silk names.
            ModBlocks.CRACKED_ICE.method_9556(world, player, pos, state, be, pos == silk ? pick : class_1799.field_8037);
        }
        // One box covers all three positions and the space around them, so it catches every item
        // entity the breaks could spawn.
        var drops = world.method_8335(null, new class_238(-1, 60, -1, 6, 66, 2));
        // Only the silk touch break drops the item; the other two spawn nothing.
        assertEquals(1, drops.size());
        assertSame(ModBlocks.CRACKED_ICE_ITEM, ((class_1542) drops.get(0)).method_6983().method_7909());
        assertTrue(world.method_8320(silk).method_26215());
        // Without the enchantment the block leaves water only where the block below is solid, and
        // empty space otherwise.
        assertTrue(water(world, solid));
        assertTrue(world.method_8320(open).method_26215());
        player.setCreative(true);
        // Ice is put back at x 2, the solid position, to break it a second time.
        class_2680 state = world.method_8320(ice(world, 2, 63, 0, 0));
        // In creative mode breaking the solid spot with the enchanted pick leaves neither water
        // nor a second drop.
        world.method_8650(solid, false);
        ModBlocks.CRACKED_ICE.method_9556(world, player, solid, state, null, pick);
        assertTrue(world.method_8320(solid).method_26215());
        assertEquals(1, world.method_8335(null, new class_238(-1, 60, -1, 6, 66, 2)).size());
    }

    @Test
    void timersSurviveSavingAndTheUpdatePacketCarriesThem() {
        class_3218 world = world();
        class_2338 pos = ice(world, 0, 63, 0, 3);
        // Stress on stage-3 ice sets a pending collapse of 6 ticks.
        entity(world, pos).addCrackingStress(1, true, true);
        class_2487 saved = entity(world, pos).method_38244();
        assertEquals(6, saved.method_10550("ImpendingCollapseTicks"));
        // The packet from method_38235 carries the same 6 as the saved data, so the update packet
        // holds the timer as well.
        class_2622 packet = (class_2622) entity(world, pos).method_38235();
        assertEquals(6, packet.method_11290().method_10550("ImpendingCollapseTicks"));
        // The block is removed and placed again before loading, so the collapse that fires follows
        // the loaded data.
        world.method_8650(pos, false);
        ice(world, 0, 63, 0, 3);
        entity(world, pos).method_11014(saved);
        tick(world, 6);
        assertTrue(water(world, pos), "the loaded collapse still fires");
        class_2338 other = ice(world, 2, 63, 0, 3);
        // Data with only RestoreTimer and no ImpendingCollapseTicks key loads as no pending
        // collapse, so the later stress starts a new six-tick timer that fires in the six ticks
        // below.
        class_2487 old = new class_2487();
        old.method_10569("RestoreTimer", 0);
        entity(world, other).method_11014(old);
        entity(world, other).addCrackingStress(1, true, true);
        tick(world, 6);
        assertTrue(water(world, other), "no collapse timer means none is pending");
    }
}
