// Stand-in for the parent mod's revival config.
package thaumcraft.api.config;

import java.util.function.Supplier;

import net.minecraftforge.common.ForgeConfigSpec;

public class RevivalConfig {
    private final String path;
    private final Supplier<String> parent;
    private ForgeConfigSpec spec;

    public RevivalConfig(ForgeConfigSpec.Builder builder, boolean server, Supplier<String> parent) {
        path = (server ? "server" : "client") + ".profile";
        this.parent = parent;
        builder.define(path, ""); // empty follows the parent profile
    }

    public void bind(ForgeConfigSpec spec) {
        this.spec = spec;
    }

    public String profile() {
        String own = spec == null ? "" : (String) spec.values.get(path);
        return own.isEmpty() ? parent.get() : own;
    }
}
