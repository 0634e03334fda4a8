// Stand-in for Minecraft's Biome (yarn net.minecraft.world.biome.Biome): a temperature and its placed features.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public final class class_1959 {
    private final float temperature;
    public final List<class_5321<class_6796>> features = new ArrayList<>();

    class_1959(float temperature) {
        this.temperature = temperature;
    }

    public boolean method_33599(class_2338 pos) {
        return temperature < 0.15F;
    }
}
