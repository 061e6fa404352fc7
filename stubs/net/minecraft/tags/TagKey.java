// Stand-in for Minecraft 1.21.1.
package net.minecraft.tags;

import java.util.Set;

/** A tag with its members bound, as the game binds them from the tag files. */
public record TagKey<T>(Set<T> values) {
}
