// Stand-in for Minecraft's FluidBlock (yarn net.minecraft.block.FluidBlock).
package net.minecraft;

public class class_2404 extends class_2248 {
    public static final class_2758 field_11278 = class_2758.method_11867("level", 0, 15);

    public class_2404(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(field_11278);
    }
}
