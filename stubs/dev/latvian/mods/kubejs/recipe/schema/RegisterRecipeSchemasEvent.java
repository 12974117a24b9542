// Stand-in for KubeJS's RegisterRecipeSchemasEvent.
package dev.latvian.mods.kubejs.recipe.schema;

import java.util.*;

public class RegisterRecipeSchemasEvent {
    public final Map<String, RecipeNamespace> namespaces = new LinkedHashMap<>();

    public RecipeNamespace namespace(String id) {
        return namespaces.computeIfAbsent(id, key -> new RecipeNamespace());
    }
}
