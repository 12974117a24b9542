// Stand-in for KubeJS's RecipeNamespace.
package dev.latvian.mods.kubejs.recipe.schema;

import java.util.*;

public class RecipeNamespace {
    public final Map<String, RecipeSchema> schemas = new LinkedHashMap<>();

    public void register(String name, RecipeSchema schema) {
        schemas.put(name, schema);
    }
}
