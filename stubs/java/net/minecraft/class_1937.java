// Stand-in for Minecraft's World (yarn net.minecraft.world.World): blocks, block entities, entities and light in maps.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class class_1937 implements class_1922 {
    public final class_5819 field_9229 = new class_5819();
    public final boolean field_9236;
    private final class_5321<class_1937> key;
    private final class_6880<class_1959> biome;
    private final class_2874 dimension;
    final Map<class_2338, class_2680> blocks = new LinkedHashMap<>();
    final Map<class_2338, class_2586> blockEntities = new LinkedHashMap<>();
    final List<class_1297> entities = new ArrayList<>();
    private final Map<class_2338, Integer> blockLight = new HashMap<>();
    long time;

    protected class_1937(String name, class_5321<class_1959> biome, boolean ultrawarm) {
        this.key = class_5321.method_29179(null, class_2960.method_43902("minecraft", name));
        this.biome = new class_6880<>(class_1972.BIOMES.get(biome));
        this.dimension = new class_2874(ultrawarm);
        this.field_9236 = false;
    }

    public boolean method_8608() {
        return field_9236;
    }

    public class_5321<class_1937> method_27983() {
        return key;
    }

    public long method_8510() {
        return time;
    }

    public class_2874 method_8597() {
        return dimension;
    }

    public class_6880<class_1959> method_23753(class_2338 pos) {
        return biome;
    }

    /**
     * Always true here, while Minecraft reports whether the chunk is actually loaded.
     */
    public boolean method_8393(int chunkX, int chunkZ) {
        return true;
    }

    public void setBlockLight(class_2338 pos, int level) {
        blockLight.put(pos.method_10062(), level);
    }

    /**
     * Sky light is always 0 here, unlike Minecraft, which returns the real sky light.
     */
    public int method_8314(class_1944 type, class_2338 pos) {
        return type == class_1944.field_9282 ? blockLight.getOrDefault(pos, 0) : 0;
    }

    @Override
    public class_2680 method_8320(class_2338 pos) {
        return blocks.getOrDefault(pos, class_2246.field_10124.method_9564());
    }

    @Override
    public class_2586 method_8321(class_2338 pos) {
        return blockEntities.get(pos);
    }

    /**
     * The flags are ignored, no neighbours are updated, and this returns true even when nothing
     * changed, where Minecraft returns false.
     */
    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        pos = pos.method_10062();
        class_2680 old = method_8320(pos);
        if (state.method_26215()) blocks.remove(pos);
        else blocks.put(pos, state);
        class_2586 blockEntity = blockEntities.get(pos);
        if (old.method_26204() != state.method_26204()) {
            blockEntities.remove(pos);
            if (state.method_26204() instanceof class_2343 provider) {
                blockEntity = provider.method_10123(pos, state);
                blockEntity.field_11863 = this;
                blockEntities.put(pos, blockEntity);
            }
        } else if (blockEntity != null) {
            blockEntity.method_31664(state);
        }
        return true;
    }

    public boolean method_8501(class_2338 pos, class_2680 state) {
        return method_8652(pos, state, 3);
    }

    /**
     * The move flag is ignored and the block always becomes air, while Minecraft leaves the fluid
     * that was there.
     */
    public boolean method_8650(class_2338 pos, boolean move) {
        return method_8652(pos, class_2246.field_10124.method_9564(), 3);
    }

    public boolean method_22352(class_2338 pos, boolean drop) {
        return method_8651(pos, drop, null);
    }

    public boolean method_8651(class_2338 pos, boolean drop, class_1297 breaker) {
        class_2680 state = method_8320(pos);
        if (state.method_26215()) return false;
        if (drop) class_2248.method_9511(state, this, pos, method_8321(pos), breaker, class_1799.field_8037);
        return method_8652(pos, class_2246.field_10124.method_9564(), 3);
    }

    /**
     * Empty here, so neighbours never react.
     */
    public void method_8492(class_2338 pos, class_2248 sourceBlock, class_2338 sourcePos) {
    }

    /**
     * No sound is played here.
     */
    public void method_8396(class_1657 except, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) {
    }

    public boolean method_8649(class_1297 entity) {
        entities.add(entity);
        return true;
    }

    public List<class_1297> method_8335(class_1297 except, class_238 box) {
        List<class_1297> found = new ArrayList<>();
        for (class_1297 entity : entities) {
            if (entity != except && entity.method_5829().method_994(box)) found.add(entity);
        }
        return found;
    }
}
