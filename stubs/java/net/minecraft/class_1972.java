// Stand-in for Minecraft's BiomeKeys (yarn net.minecraft.world.biome.BiomeKeys); BIOMES holds the host's biomes.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_1972 {
    public static final Map<class_5321<class_1959>, class_1959> BIOMES = new LinkedHashMap<>();
    public static final class_5321<class_1959> field_9435 = of("frozen_ocean", 0.0F);
    public static final class_5321<class_1959> field_9418 = of("deep_frozen_ocean", 0.0F);
    public static final class_5321<class_1959> field_9463 = of("frozen_river", 0.0F);
    public static final class_5321<class_1959> field_35117 = of("snowy_plains", 0.0F);
    public static final class_5321<class_1959> field_9453 = of("ice_spikes", 0.0F);
    public static final class_5321<class_1959> field_9451 = of("plains", 0.8F);

    /**
     * BiomeKeys only makes keys, but this also builds and stores a biome with the given
     * temperature.
     */
    private static class_5321<class_1959> of(String name, float temperature) {
        class_5321<class_1959> key = class_5321.method_29179(null, class_2960.method_43902("minecraft", name));
        BIOMES.put(key, new class_1959(temperature));
        return key;
    }
}
