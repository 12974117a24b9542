// Stand-in for Forge's ForgeConfigSpec.
package net.minecraftforge.common;

import java.util.*;

public class ForgeConfigSpec {
    public final Map<String, Object> values = new LinkedHashMap<>();

    public static class Builder {
        private final ForgeConfigSpec spec = new ForgeConfigSpec();

        /**
         * Returns nothing, where Forge returns a handle to the defined value.
         */
        public void define(String path, Object defaultValue) {
            spec.values.put(path, defaultValue);
        }

        public ForgeConfigSpec build() {
            return spec;
        }
    }
}
