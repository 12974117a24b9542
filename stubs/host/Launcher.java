// Stand-in for the host (Forge, Minecraft, KubeJS): loads the mods named as arguments, shows them, runs their game tests.
package host;

import com.google.gson.JsonParser;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.file.*;
import java.util.*;

import dev.latvian.mods.kubejs.KubeJSPlugin;
import dev.latvian.mods.kubejs.recipe.schema.RegisterRecipeSchemasEvent;

import net.minecraft.core.registries.Registries;
import net.minecraft.gametest.framework.*;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.gametest.GameTestHolder;
import net.minecraftforge.registries.ForgeRegistries;

public final class Launcher {
    public static final RecipeManager RECIPES = new RecipeManager();
    public static final RegisterRecipeSchemasEvent SCHEMAS = new RegisterRecipeSchemasEvent();
    private static final Map<String, String> LANG = new HashMap<>();
    private static final List<Class<?>> TEST_HOLDERS = new ArrayList<>();

    public static void main(String[] args) throws Exception {
        load(args);
        SCHEMAS.namespaces.forEach((namespace, schemas) -> schemas.schemas.forEach((name, schema) ->
                System.out.println("KubeJS schema " + namespace + ":" + name + " " + schema.keys())));
        for (var config : ModLoadingContext.get().configs) {
            var toml = new StringBuilder();
            config.spec().values.forEach((key, value) -> toml.append(key + " = \"" + value + "\"\n"));
            Path file = Files.createDirectories(Path.of("run", "serverconfig")).resolve(config.fileName());
            System.out.println(config.type() + " config " + Files.writeString(file, toml).toAbsolutePath());
        }
        for (var tab : Registries.f_279569_.entries.values()) {
            System.out.println("Creative tab " + tab.title().read(LANG));
            for (var stack : tab.items()) {
                var item = stack.m_41720_();
                var lines = new ArrayList<Component>();
                item.m_7373_(stack, null, lines, TooltipFlag.NORMAL);
                System.out.println("  " + Component.m_237115_(item.m_5671_(stack)).read(LANG) + ", "
                        + item.m_41460_(stack) + (item.m_5812_(stack) ? ", foil" : ""));
                lines.forEach(line -> System.out.println("    " + line.read(LANG) + " " + line.style));
            }
        }
        int[] results = runGameTests();
        System.out.println(results[0] + " passed, " + results[1] + " failed");
        if (results[1] > 0) System.exit(1);
    }

    // Constructs the @Mod classes, fires registration, loads recipes, language and KubeJS plugins; once.
    public static void load(String... classNames) throws Exception {
        if (!RECIPES.all().isEmpty()) return;
        var mods = new ArrayList<String>();
        for (String name : classNames) {
            Class<?> type = Class.forName(name);
            if (type.isAnnotationPresent(Mod.class)) {
                type.getConstructor().newInstance();
                mods.add(type.getAnnotation(Mod.class).value());
            }
            if (type.isAnnotationPresent(GameTestHolder.class)) TEST_HOLDERS.add(type);
        }
        FMLJavaModLoadingContext.get().getModEventBus().post();
        var loader = Launcher.class.getClassLoader();
        for (String mod : mods) {
            URL recipes = loader.getResource("data/" + mod + "/recipes");
            // Only files directly in the recipes folder are read, each id being the file name less
            // .json, where the game also reads subfolders into the id path.
            for (Path file : recipes == null ? List.<Path>of() : Files.list(Path.of(recipes.toURI())).toList()) {
                var json = JsonParser.parseString(Files.readString(file)).getAsJsonObject();
                RECIPES.add(ForgeRegistries.RECIPE_SERIALIZERS.getValue(ResourceLocation.parse(
                        json.get("type").getAsString())).m_6729_(ResourceLocation.fromNamespaceAndPath(
                        mod, file.getFileName().toString().replace(".json", "")), json));
            }
            URL lang = loader.getResource("assets/" + mod + "/lang/en_us.json");
            if (lang != null) JsonParser.parseString(read(lang)).getAsJsonObject().entrySet()
                    .forEach(entry -> LANG.put(entry.getKey(), entry.getValue().getAsString()));
        }
        for (String plugin : read(loader.getResource("kubejs.plugins.txt")).split("\\s+"))
            ((KubeJSPlugin) Class.forName(plugin).getConstructor().newInstance()).registerRecipeSchemas(SCHEMAS);
    }

    // Each game test gets a fresh level; returns {passed, failed}.
    public static int[] runGameTests() throws Exception {
        int[] results = new int[2];
        // Tests run in name order and are invoked with no instance, so each must be static.
        for (Class<?> holder : TEST_HOLDERS)
            for (Method test : Arrays.stream(holder.getMethods()).sorted(Comparator.comparing(Method::getName))
                    .filter(method -> method.isAnnotationPresent(GameTest.class)).toList()) {
                // Only the recipe manager carries over between tests; saved data, blocks and block
                // entities start empty.
                var helper = new GameTestHelper(new Level(new MinecraftServer(), RECIPES));
                String failure = "never succeeded";
                try {
                    test.invoke(null, helper);
                    // A test passes only by calling success before it returns, where the game
                    // keeps ticking a test until success or timeout.
                    if (helper.succeeded) failure = null;
                } catch (InvocationTargetException e) {
                    // Only exceptions thrown by the test itself count as failures; reflection
                    // errors end the whole run.
                    failure = e.getCause().toString();
                }
                results[failure == null ? 0 : 1]++;
                System.out.println(failure == null ? "PASS " + test.getName() : "FAIL " + test.getName() + ": " + failure);
            }
        return results;
    }

    private static String read(URL url) throws Exception {
        return Files.readString(Path.of(url.toURI()));
    }
}
