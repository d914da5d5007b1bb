// Stand-in for Minecraft's text component; toString shows key, arguments and colour.
package net.minecraft.network.chat;

import java.util.Arrays;

import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    private final String key;
    private final Object[] args;
    private ChatFormatting style;

    MutableComponent(String key, Object... args) {
        this.key = key;
        this.args = args;
    }

    public MutableComponent m_130940_(ChatFormatting style) {
        // This replaces any earlier format; Minecraft merges formats, keeping bold alongside a
        // colour.
        this.style = style;
        return this;
    }

    @Override
    public String toString() {
        return key + Arrays.toString(args) + (style == null ? "" : " " + style);
    }
}
