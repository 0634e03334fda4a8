// Stand-in for Minecraft's Block (yarn net.minecraft.block.Block).
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_2248 extends class_4970 {
    protected final class_2689<class_2248, class_2680> field_10647;
    private class_2680 defaultState;

    public class_2248(class_4970.class_2251 settings) {
        super(settings);
        class_2689.class_2690<class_2248, class_2680> builder = new class_2689.class_2690<>();
        method_9515(builder);
        Map<class_2769<?>, Comparable<?>> values = new LinkedHashMap<>();
        for (class_2769<?> property : builder.properties) values.put(property, property.values.get(0));
        this.field_10647 = new class_2689<>(new class_2680(this, values));
        this.defaultState = field_10647.method_11664();
    }

    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
    }

    protected final void method_9590(class_2680 state) {
        this.defaultState = state;
    }

    public class_2680 method_9564() {
        return defaultState;
    }

    public class_1792 method_8389() {
        // This gives null for a block with no item, where Minecraft gives air.
        return class_1792.BLOCK_ITEMS.get(this);
    }

    public void method_9591(class_1937 world, class_2338 pos, class_2680 state, class_1297 entity) {
    }

    /**
     * Empty here, so a fall causes no damage, unlike Minecraft.
     */
    public void method_9554(class_1937 world, class_2680 state, class_2338 pos, class_1297 entity, float fallDistance) {
    }

    public void method_9556(class_1937 world, class_1657 player, class_2338 pos, class_2680 state, class_2586 blockEntity, class_1799 tool) {
        method_9511(state, world, pos, blockEntity, player, tool);
    }

    public static boolean method_9607(class_2680 state, class_1922 world, class_2338 pos, class_2350 side, class_2338 otherPos) {
        class_2680 other = world.method_8320(otherPos);
        // Only the opacity and the side-invisible test are used, with no face-shape comparison as
        // in Minecraft.
        return !state.method_26204().method_9522(state, other, side) && !other.method_26225();
    }

    public static void method_9497(class_2680 state, class_1937 world, class_2338 pos) {
        method_9511(state, world, pos, null, null, class_1799.field_8037);
    }

    public static void method_9610(class_2680 state, class_1937 world, class_2338 pos, class_2586 blockEntity) {
        method_9511(state, world, pos, blockEntity, null, class_1799.field_8037);
    }

    public static void method_9511(class_2680 state, class_1937 world, class_2338 pos, class_2586 blockEntity, class_1297 entity, class_1799 tool) {
        // This drops one item of the block's own kind on the server, ignoring loot tables and the
        // tool.
        class_1792 item = state.method_26204().method_8389();
        if (world instanceof class_3218 server && item != null) {
            server.method_8649(new class_1542(world, pos.x + 0.5, pos.y + 0.5, pos.z + 0.5, new class_1799(item)));
        }
    }
}
