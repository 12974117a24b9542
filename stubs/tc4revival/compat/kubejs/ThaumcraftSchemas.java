// Stand-in for the parent mod's KubeJS schemas.
package tc4revival.compat.kubejs;

import java.util.stream.Stream;

import dev.latvian.mods.kubejs.recipe.RecipeKey;
import dev.latvian.mods.kubejs.recipe.schema.RecipeSchema;

public final class ThaumcraftSchemas {
    public static RecipeSchema infusion(RecipeKey... extra) {
        return new RecipeSchema(Stream.concat(Stream.of("result", "center", "components", "aspects",
                "research", "instability").map(RecipeKey::new), Stream.of(extra)).toList());
    }
}
