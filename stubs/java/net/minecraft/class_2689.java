// Stand-in for Minecraft's StateManager (yarn net.minecraft.state.StateManager).
package net.minecraft;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class class_2689<O, S> {
    private final S defaultState;

    /**
     * Only the default state is held, while Minecraft builds every combination of property values.
     */
    class_2689(S defaultState) {
        this.defaultState = defaultState;
    }

    public S method_11664() {
        return defaultState;
    }

    // Stand-in for StateManager.Builder (yarn net.minecraft.state.StateManager$Builder).
    public static class class_2690<O, S> {
        final List<class_2769<?>> properties = new ArrayList<>();

        public class_2690<O, S> method_11667(class_2769<?>... properties) {
            this.properties.addAll(Arrays.asList(properties));
            return this;
        }
    }
}
