// Stand-in for Minecraft's chat Component.
package net.minecraft.network.chat;

import java.util.*;

import net.minecraft.ChatFormatting;

public class Component {
    private final String text;
    private final boolean translated;
    /**
     * Formats pile up in a list with order and repeats kept, where the game merges them into one
     * style.
     */
    public final List<ChatFormatting> style = new ArrayList<>();
    private final List<Component> siblings = new ArrayList<>();

    private Component(String text, boolean translated) {
        this.text = text;
        this.translated = translated;
    }

    public static Component m_237113_(String text) {
        return new Component(text, false);
    }

    public static Component m_237115_(String key) {
        return new Component(key, true);
    }

    public Component m_130940_(ChatFormatting format) {
        style.add(format);
        return this;
    }

    public Component m_130944_(ChatFormatting... formats) {
        style.addAll(List.of(formats));
        return this;
    }

    public Component m_7220_(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    // Keys missing from lang read as themselves, as the client shows them.
    public String read(Map<String, String> lang) {
        var out = new StringBuilder(translated ? lang.getOrDefault(text, text) : text);
        siblings.forEach(sibling -> out.append(sibling.read(lang)));
        return out.toString();
    }
}
