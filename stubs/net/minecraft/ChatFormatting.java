// Stand-in for Minecraft's ChatFormatting.
package net.minecraft;

public enum ChatFormatting {
    DARK_GREEN('2'), DARK_AQUA('3'), DARK_PURPLE('5'), GRAY('7'), DARK_GRAY('8'), RED('c'),
    YELLOW('e'), WHITE('f'), ITALIC('o');

    private final char code;

    ChatFormatting(char code) {
        this.code = code;
    }

    /**
     * Only the nine listed codes resolve here; others, such as 'a', give null.
     */
    public static ChatFormatting m_126645_(char code) {
        for (ChatFormatting format : values())
            if (format.code == code) return format;
        return null;
    }
}
