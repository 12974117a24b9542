// Stand-in for the parent mod's research data, kept by the server.
package tc4revival.research;

import java.util.*;
import java.util.function.*;

import net.minecraft.server.MinecraftServer;

public class KnowledgeSavedData {
    private final Map<UUID, Knowledge> players = new HashMap<>();

    public static KnowledgeSavedData get(MinecraftServer server) {
        return (KnowledgeSavedData) server.savedData.computeIfAbsent("thaumcraft_knowledge",
                key -> new KnowledgeSavedData());
    }

    public Knowledge knowledge(UUID player) {
        return players.computeIfAbsent(player, id -> new Knowledge());
    }

    public <T> T update(UUID player, IntUnaryOperator bound, Function<Knowledge, T> edit) {
        var knowledge = knowledge(player);
        knowledge.bound = bound.applyAsInt(knowledge.bound);
        return edit.apply(knowledge);
    }

    public static class Knowledge {
        public final Set<String> research = new HashSet<>();
        private int bound;

        public void rememberResearch(String key) {
            research.add(key);
        }
    }
}
