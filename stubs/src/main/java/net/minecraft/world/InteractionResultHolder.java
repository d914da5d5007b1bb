// Stand-in for Minecraft's use result: the stack, and success on the server.
package net.minecraft.world;

public record InteractionResultHolder<T>(T object, boolean success) {
    public static <T> InteractionResultHolder<T> m_19092_(T object, boolean clientSide) {
        return new InteractionResultHolder<>(object, !clientSide);
    }
}
