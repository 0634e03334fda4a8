// Stand-in for Minecraft's ServerWorld (yarn net.minecraft.server.world.ServerWorld): ticks and decorates chunks.
package net.minecraft;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Map;
import java.util.function.BooleanSupplier;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;

public class class_3218 extends class_1937 implements class_5281 {
    private final class_5321<class_1959> biomeKey;

    public class_3218(String name, class_5321<class_1959> biome, boolean ultrawarm) {
        super(name, biome, ultrawarm);
        this.biomeKey = biome;
    }

    @Override
    public boolean method_8649(class_1297 entity) {
        return super.method_8649(entity);
    }

    /**
     * Ignores the supplier, which Minecraft's world tick passes on to its chunk manager.
     */
    public void method_18765(BooleanSupplier shouldKeepTicking) {
        time++;
        for (class_1297 entity : new ArrayList<>(entities)) entity.method_5773();
        for (class_2586 blockEntity : new ArrayList<>(blockEntities.values())) {
            if (blockEntities.get(blockEntity.field_11867) != blockEntity) continue;
            tickBlockEntity(blockEntity);
        }
        for (Map.Entry<class_2338, class_2680> entry : new ArrayList<>(blocks.entrySet())) {
            // Each stored block gets a random tick with chance 3 in 4096, the same per-block rate
            // as Minecraft's default of 3 random picks per 16x16x16 section.
            if (field_9229.method_43048(4096) < 3) {
                entry.getValue().method_26204().method_9514(entry.getValue(), this, entry.getKey(), field_9229);
            }
        }
        ServerTickEvents.END_WORLD_TICK.invoker().onEndTick(this);
    }

    /** Sends particles to the players near them; the stand-in has no players. */
    public <T extends class_2394> int method_14199(T particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        return 0;
    }

    @SuppressWarnings("unchecked")
    private <T extends class_2586> void tickBlockEntity(T blockEntity) {
        class_2680 state = method_8320(blockEntity.field_11867);
        class_5558<T> ticker = ((class_2343) state.method_26204()).method_31645(this, state, (class_2591<T>) blockEntity.method_11017());
        if (ticker != null) ticker.tick(this, blockEntity.field_11867, state, blockEntity);
    }

    /** The host's chunk decoration: runs each placed feature the biome modifications gave this world's biome. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void decorateChunk(int chunkX, int chunkZ) {
        for (class_5321<class_6796> placed : class_1972.BIOMES.get(biomeKey).features) {
            class_2960 configured = id(read("placed_feature", placed.method_29177()).get("feature").getAsString());
            class_2960 type = id(read("configured_feature", configured).get("type").getAsString());
            class_3031 feature = class_7923.field_41144.method_10223(type);
            feature.method_13151(new class_5821<>(this, field_9229, new class_2338(chunkX << 4, 0, chunkZ << 4)));
        }
    }

    private static class_2960 id(String id) {
        String[] parts = id.split(":", 2);
        return class_2960.method_43902(parts[0], parts[1]);
    }

    private static JsonObject read(String kind, class_2960 id) {
        String path = "data/" + id.method_12836() + "/worldgen/" + kind + "/" + id.method_12832() + ".json";
        try (Reader reader = new InputStreamReader(class_3218.class.getClassLoader().getResourceAsStream(path))) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("Missing data file " + path, e);
        }
    }
}
