// Stand-in for Forge's capability token: compared by identity.
package net.minecraftforge.common.capabilities;

public final class Capability<T> {
}
