// Stand-in for Fabric API's FabricItemGroupEntries (net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroupEntries).
package net.fabricmc.fabric.api.itemgroup.v1;

import java.util.Arrays;
import java.util.List;
import net.minecraft.class_1792;

public class FabricItemGroupEntries {
    /**
     * Single list; Fabric API updates display and search stacks.
     */
    private final List<class_1792> entries;

    public FabricItemGroupEntries(List<class_1792> entries) {
        this.entries = entries;
    }

    public void addAfter(class_1792 after, class_1792... items) {
        int index = entries.indexOf(after);
        entries.addAll(index < 0 ? entries.size() : index + 1, Arrays.asList(items));
    }
}
