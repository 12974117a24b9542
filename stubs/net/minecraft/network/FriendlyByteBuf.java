// Stand-in for Minecraft's FriendlyByteBuf: length-prefixed UTF-8 strings on a Netty buffer.
package net.minecraft.network;

import io.netty.buffer.*;

import java.nio.charset.StandardCharsets;

public class FriendlyByteBuf {
    private final ByteBuf buffer;

    public FriendlyByteBuf(ByteBuf buffer) {
        this.buffer = buffer;
    }

    public void m_130072_(String text, int maxLength) {
        if (text.length() > maxLength) throw new IllegalArgumentException("String too big");
        // Prefixes a four-byte int, where the game writes the byte length as a VarInt.
        buffer.writeInt(ByteBufUtil.utf8Bytes(text));
        buffer.writeCharSequence(text, StandardCharsets.UTF_8);
    }

    public String m_130136_(int maxLength) {
        String text = buffer.readCharSequence(buffer.readInt(), StandardCharsets.UTF_8).toString();
        if (text.length() > maxLength) throw new IllegalArgumentException("String too big");
        return text;
    }

    public boolean release() {
        return buffer.release();
    }
}
