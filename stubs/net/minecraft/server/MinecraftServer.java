// Stand-in for Minecraft's server.
package net.minecraft.server;

import java.util.*;

public class MinecraftServer {
    public final Map<String, Object> savedData = new HashMap<>();
}
