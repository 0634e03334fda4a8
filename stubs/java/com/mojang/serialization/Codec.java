// Stand-in for Mojang DataFixerUpper's Codec (com.mojang.serialization.Codec), a host library.
package com.mojang.serialization;

public interface Codec<A> {
}
