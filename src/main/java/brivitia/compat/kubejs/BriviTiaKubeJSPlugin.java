/*
 * Lets KubeJS scripts create `brivitia:node` recipes, reusing the shared Thaumcraft infusion
 * schema.
 */
package brivitia.compat.kubejs;

import dev.latvian.mods.kubejs.KubeJSPlugin;
import dev.latvian.mods.kubejs.recipe.schema.RegisterRecipeSchemasEvent;

import tc4revival.compat.kubejs.ThaumcraftSchemas;

public class BriviTiaKubeJSPlugin extends KubeJSPlugin {
    @Override
    public void registerRecipeSchemas(RegisterRecipeSchemasEvent event) {
        event.namespace("brivitia").register("node", ThaumcraftSchemas.infusion());
    }
}
