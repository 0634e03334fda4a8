// Stand-in for Minecraft's LivingEntity (yarn net.minecraft.entity.LivingEntity): status effects and equipment.
package net.minecraft;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class class_1309 extends class_1297 {
    private final List<class_1293> effects = new ArrayList<>();
    final Map<class_1304, class_1799> equipment = new EnumMap<>(class_1304.class);

    public class_1309(class_1937 world) {
        super(world);
    }

    /**
     * Always appends and returns true; Minecraft merges same-type effects and may refuse one.
     */
    public boolean method_6092(class_1293 effect) {
        effects.add(effect);
        return true;
    }

    public boolean hasStatusEffect(class_1291 type) {
        return effects.stream().anyMatch(effect -> effect.method_5579() == type);
    }

    public class_1799 method_6118(class_1304 slot) {
        return equipment.getOrDefault(slot, class_1799.field_8037);
    }

    public void equipStack(class_1304 slot, class_1799 stack) {
        equipment.put(slot, stack);
    }

    public boolean method_6109() {
        return false;
    }
}
