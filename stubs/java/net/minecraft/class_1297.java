// Stand-in for Minecraft's Entity (yarn net.minecraft.entity.Entity): position, size, velocity and a plain move.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_1297 {
    private final class_1937 world;
    private double x;
    private double y;
    private double z;
    private class_243 velocity = new class_243(0, 0, 0);
    private float width = 0.6F;
    private float height = 1.8F;
    private float fallDistance;
    private boolean sneaking;
    private boolean sprinting;
    private int frozenTicks;
    final List<class_1297> passengers = new ArrayList<>();

    protected class_1297(class_1937 world) {
        this.world = world;
    }

    public class_1937 method_37908() {
        return world;
    }

    public double method_23317() {
        return x;
    }

    public double method_23318() {
        return y;
    }

    public double method_23321() {
        return z;
    }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public class_243 method_18798() {
        return velocity;
    }

    public void setVelocity(double x, double y, double z) {
        this.velocity = new class_243(x, y, z);
    }

    public void setSize(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public class_238 method_5829() {
        return new class_238(x - width / 2, y, z - width / 2, x + width / 2, y + height, z + width / 2);
    }

    public class_2338 method_24515() {
        return class_2338.method_49637(x, y, z);
    }

    public boolean method_5715() {
        return sneaking;
    }

    public void setSneaking(boolean sneaking) {
        this.sneaking = sneaking;
    }

    public boolean method_5624() {
        return sprinting;
    }

    public void setSprinting(boolean sprinting) {
        this.sprinting = sprinting;
    }

    public int method_32312() {
        return frozenTicks;
    }

    public void method_32317(int frozenTicks) {
        this.frozenTicks = frozenTicks;
    }

    /**
     * Only joins the vehicle's passengers, with no checks and no vehicle set on this entity,
     * unlike Minecraft.
     */
    public void startRiding(class_1297 vehicle) {
        vehicle.passengers.add(this);
    }

    public class_1309 method_5642() {
        return null;
    }

    /** One return point, as the mixins inject at its tail. Moves by the velocity; on landing calls the block's onLandedUpon, then onSteppedOn of the block under the feet. */
    public void method_5773() {
        // No gravity, drag or wall collision apply; Minecraft's movement has all three, while here
        // only the block underfoot stops a fall.
        x += velocity.field_1352;
        z += velocity.field_1350;
        if (velocity.field_1351 < 0) fallDistance -= velocity.field_1351;
        y += velocity.field_1351;
        class_2338 below = class_2338.method_49637(x, y - 0.2, z);
        class_2680 state = world.method_8320(below);
        if (!state.method_26215()) {
            if (!state.method_26204().method_9549(state, world, below, null).method_1110() && y <= below.y + 1) {
                y = below.y + 1;
                setVelocity(velocity.field_1352, 0, velocity.field_1350);
                if (fallDistance > 0) state.method_26204().method_9554(world, state, below, this, fallDistance);
                fallDistance = 0;
                state = world.method_8320(below);
            }
            state.method_26204().method_9591(world, below, state, this);
        }
    }
}
