// Stand-in for Minecraft's Level.
package net.minecraft.world.level;

import java.util.*;

import net.minecraft.core.*;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;

public class Level {
    public final RandomSource f_46441_ = RandomSource.m_216335_(System.nanoTime());
    private final MinecraftServer server;
    private final RecipeManager recipes;
    public final Map<BlockPos, Block> blocks = new HashMap<>();
    public final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();

    public Level(MinecraftServer server, RecipeManager recipes) {
        this.server = server;
        this.recipes = recipes;
    }

    public MinecraftServer m_7654_() {
        return server;
    }

    public RecipeManager m_7465_() {
        return recipes;
    }

    /**
     * Returns a new empty registry access on each call, where the game returns the server's shared
     * one.
     */
    public RegistryAccess m_9598_() {
        return new RegistryAccess();
    }
}
