/*
 * Checks behaviour the mod adds to existing game code: hidden faces between ice blocks, cracks
 * from moving boats, ridden horses and carts on rails, and pistons breaking cracked ice without a
 * drop. Most tests lay stage-0 ice, add a moving entity with HostTest.at, tick and read each
 * stage. Speed is taken from how far the entity moved in a tick, falling back to its velocity when
 * it jumped more than two blocks. The piston test also reads the per-thread PistonMoveContext
 * depth, which must be back at zero afterwards.
 */
package net.tortalor;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.*;
import net.tortalor.block.ModBlocks;
import net.tortalor.piston.PistonMoveContext;
import org.junit.jupiter.api.Test;

class MixinJobsTest extends HostTest {
    @Test
    void facesTowardIceAndItselfAreHidden() {
        class_3218 world = world();
        // a is stage 0 with b at stage 2 beside it; plain holds class_2246.field_10295 on a's
        // other side.
        class_2338 a = ice(world, 0, 63, 0, 0), b = ice(world, 1, 63, 0, 2), plain = pos(0, 63, 1);
        world.method_8652(plain, class_2246.field_10295.method_9564(), 3);
        class_2680 crackedState = world.method_8320(a), iceState = world.method_8320(plain);
        // Faces between cracked ice and field_10295 are hidden from both sides, as are faces
        // between two cracked blocks at different stages; the face toward the empty spot above a
        // is still drawn.
        assertFalse(class_2248.method_9607(crackedState, world, a, class_2350.field_11035, plain));
        assertFalse(class_2248.method_9607(iceState, world, plain, class_2350.field_11043, a));
        assertFalse(class_2248.method_9607(crackedState, world, a, class_2350.field_11034, b));
        assertTrue(class_2248.method_9607(crackedState, world, a, class_2350.field_11036, a.method_10084()));
    }

    private static class_3218 row(int from, int to) {
        class_3218 world = world();
        // Fills x from from to to inclusive at y 63 and z 0, all at stage 0.
        for (int x = from; x <= to; x++) ice(world, x, 63, 0, 0);
        return world;
    }

    @Test
    void movingBoatCracksUnderItAndInItsWake() {
        class_3218 world = row(0, 9);
        // The boat starts over block 5, moving 0.3 a tick in x.
        at(new class_1690(world), 5.5, 64, 0.5, 0.3, 0, 0);
        tick(world, 1);
        // Block 3 cracks in the wake and block 6 under the boat, while block 2, further back,
        // stays whole.
        assertEquals(1, stage(world, pos(3, 63, 0)), "1.5 blocks behind");
        assertEquals(1, stage(world, pos(6, 63, 0)));
        assertEquals(0, stage(world, pos(2, 63, 0)));
        class_3218 slow = row(0, 9);
        // At 0.02 a tick the boat is too slow to crack anything in ten ticks.
        at(new class_1690(slow), 5.5, 64, 0.5, 0.02, 0, 0);
        tick(slow, 10);
        for (int x = 0; x <= 9; x++) assertEquals(0, stage(slow, pos(x, 63, 0)));
    }

    @Test
    void boatJumpOfMoreThanTwoBlocksFallsBackToVelocity() {
        class_3218 world = row(10, 12);
        class_1690 boat = at(new class_1690(world), 0.5, 64, 0.5, 0.02, 0, 0);
        tick(world, 1);
        // Teleporting about 11 blocks is a jump above two, so the slow 0.02 velocity decides and
        // block 11 stays whole.
        boat.setPos(11.5, 64, 0.5);
        tick(world, 1);
        assertEquals(0, stage(world, pos(11, 63, 0)));
        // Measured from 11.52, the boat's place after the previous tick, the jump is exactly 1.9,
        // at most two, so it counts as speed even with velocity zeroed.
        boat.setPos(11.52 + 1.9, 64, 0.5);
        boat.setVelocity(0, 0, 0);
        tick(world, 1);
        assertTrue(stage(world, pos(12, 63, 0)) > 0, "a jump of 1.9 counts as speed");
    }

    @Test
    void riddenFastHorseCracksBehindItOthersDoNot() {
        class_3218 world = row(0, 9), unridden = row(0, 9), slow = row(0, 9);
        class_1496 horse = at(new class_1496(world), 5.5, 64, 0.5, 0.4, 0, 0);
        // Each horse sneaks, which in BlockJobsTest keeps a stepping player from cracking ice.
        horse.setSneaking(true);
        new class_1657(world).startRiding(horse);
        // The unridden horse at the same speed and the ridden one at 0.2 are the cases that must
        // not crack.
        class_1496 free = at(new class_1496(unridden), 5.5, 64, 0.5, 0.4, 0, 0);
        free.setSneaking(true);
        class_1496 walking = at(new class_1496(slow), 5.5, 64, 0.5, 0.2, 0, 0);
        walking.setSneaking(true);
        new class_1657(slow).startRiding(walking);
        tick(world, 1);
        tick(unridden, 1);
        tick(slow, 1);
        // The ridden fast horse cracks blocks 4 and 3 behind it but not block 6 under its box.
        assertEquals(1, stage(world, pos(4, 63, 0)));
        assertEquals(1, stage(world, pos(3, 63, 0)));
        assertEquals(0, stage(world, pos(6, 63, 0)), "nothing under its box");
        assertEquals(0, stage(unridden, pos(4, 63, 0)));
        assertEquals(0, stage(slow, pos(4, 63, 0)));
        // A teleport to x 0.5 is a jump of more than two blocks, so the 0.01 velocity decides and
        // block 0 stays whole.
        horse.setPos(0.5, 64, 0.5);
        horse.setVelocity(0.01, 0, 0);
        tick(world, 1);
        assertEquals(0, stage(world, pos(0, 63, 0)), "a jump falls back to the slow velocity");
    }

    private static int cartOver(class_2248 between) {
        class_3218 world = world();
        // The ice lies one block lower, at y 62, with the given block between it and the rail at y
        // 64.
        class_2338 ice = ice(world, 0, 62, 0, 0);
        world.method_8652(pos(0, 63, 0), between.method_9564(), 3);
        world.method_8652(pos(0, 64, 0), class_2246.field_10167.method_9564(), 3);
        // The returned stage shows whether the block in between let the moving cart reach the ice.
        at(new class_1688(world), 0.2, 64, 0.5, 0.3, 0, 0);
        tick(world, 1);
        return stage(world, ice);
    }

    @Test
    void movingCartCracksTheBlockUnderItsRail() {
        class_3218 world = world();
        class_2338 under = ice(world, 0, 63, 0, 0);
        world.method_8652(pos(0, 64, 0), class_2246.field_10167.method_9564(), 3);
        at(new class_1688(world), 0.2, 64, 0.5, 0.3, 0, 0);
        // The still cart shares the rail; the quiet world below shows that a lone still cart
        // cracks nothing in five ticks.
        class_1688 still = at(new class_1688(world), 0.5, 64, 0.5, 0, 0, 0);
        tick(world, 1);
        assertEquals(1, stage(world, under));
        assertEquals(1, cartOver(class_2246.field_10295), "ice is looked through");
        assertEquals(0, cartOver(class_2246.field_10340), "stone shields it");
        class_3218 quiet = world();
        class_2338 alone = ice(quiet, 0, 63, 0, 0);
        at(new class_1688(quiet), 0.5, 64, 0.5, 0, 0, 0);
        tick(quiet, 5);
        assertEquals(0, stage(quiet, alone));
    }

    @Test
    void crackSpeedSettingScalesACartOnce() {
        // Crack speed 5 with a slow cart at 0.035 a tick gives a chance short of certain.
        TortaLorMod.CONFIG.crackSpeedMultiplier = 5;
        class_3218 world = world();
        class_2338 under = ice(world, 0, 63, 0, 0);
        world.method_8652(pos(0, 64, 0), class_2246.field_10167.method_9564(), 3);
        class_1688 cart = at(new class_1688(world), 0.5, 64, 0.5, 0.035, 0, 0);
        int cracks = 0;
        for (int i = 0; i < 40; i++) {
            // Position and block are reset each tick, so all 40 ticks are separate tries on fresh
            // stage-0 ice at the same speed.
            cart.setPos(0.5, 64, 0.5);
            tick(world, 1);
            cracks += stage(world, under);
            ice(world, 0, 63, 0, 0);
        }
        // The count must land strictly between 2 and 30, near neither none nor all 40.
        assertTrue(cracks > 2 && cracks < 30, cracks + " of 40 ticks cracked it");
    }

    @Test
    void cartTakesItsOwnRailBeforeANeighbours() {
        class_3218 world = world();
        class_2338 east = ice(world, 1, 63, 0, 0);
        world.method_8652(pos(1, 64, 0), class_2246.field_10167.method_9564(), 3);
        // The cart's own rail at x 0 stands on class_2246.field_10340; the neighbour rail at x 1
        // stands on ice.
        world.method_8652(pos(0, 63, 0), class_2246.field_10340.method_9564(), 3);
        world.method_8652(pos(0, 64, 0), class_2246.field_10167.method_9564(), 3);
        at(new class_1688(world), 0.5, 64, 0.5, 0, 0, 0.3);
        tick(world, 1);
        // The cart takes the rail at its own spot, so the block under that rail shields the ice
        // beside it.
        assertEquals(0, stage(world, east));
        class_3218 lower = world();
        class_2338 below = ice(lower, 0, 62, 0, 0);
        lower.method_8652(pos(0, 63, 0), class_2246.field_10167.method_9564(), 3);
        // With the cart half a block above the rail's level, the rail one block down is found and
        // the ice under it cracks.
        at(new class_1688(lower), 0.5, 64.5, 0.5, 0, 0, 0.3);
        tick(lower, 1);
        assertEquals(1, stage(lower, below), "the rail one block down");
    }

    @Test
    void pistonBreaksTheBlockWithoutADropAndPushesOthers() {
        class_3218 world = world();
        class_2338 piston = pos(0, 64, 0);
        // The piston at x 0 faces field_10295 at x 1 and cracked ice at x 2; the second push at z
        // 5 moves a class_2246.field_10340 block with nothing in front of it.
        world.method_8652(piston, class_2246.field_10560.method_9564(), 3);
        world.method_8652(pos(1, 64, 0), class_2246.field_10295.method_9564(), 3);
        ice(world, 2, 64, 0, 0);
        world.method_8652(pos(1, 64, 5), class_2246.field_10340.method_9564(), 3);
        class_2665 block = (class_2665) class_2246.field_10560;
        // Both pushes succeed: the cracked ice is broken to make room rather than blocking the
        // push.
        assertTrue(block.method_11481(world, piston, class_2350.field_11034, true));
        assertTrue(block.method_11481(world, pos(0, 64, 5), class_2350.field_11034, true));
        assertTrue(world.method_8320(pos(2, 64, 0)).method_27852(class_2246.field_10295));
        assertTrue(world.method_8320(pos(1, 64, 0)).method_26215());
        assertTrue(world.method_8320(pos(2, 64, 5)).method_27852(class_2246.field_10340));
        // No item entities anywhere, so breaking the cracked ice during the push dropped nothing.
        assertTrue(world.method_8335(null, new class_238(-5, 60, -5, 10, 70, 10)).isEmpty());
        // The depth counter is back at zero after the pushes, so the drop filter is off outside a
        // move.
        assertEquals(0, PistonMoveContext.DEPTH.get());
        // Raising the depth by hand shows the filter at work: an ordinary class_1802.field_8426
        // item still spawns, the cracked ice item is refused.
        PistonMoveContext.enter();
        try {
            assertTrue(world.method_8649(new class_1542(world, 0, 64, 0, new class_1799(class_1802.field_8426))));
            assertFalse(world.method_8649(new class_1542(world, 0, 64, 0, new class_1799(ModBlocks.CRACKED_ICE_ITEM))));
        } finally {
            // exit in finally keeps the per-thread depth from staying raised if an assertion
            // fails, which would filter drops in later tests on the same thread.
            PistonMoveContext.exit();
        }
        assertEquals(1, world.method_8335(null, new class_238(-5, 60, -5, 10, 70, 10)).size());
    }
}
