// Stand-in for Mojang DataFixerUpper's Type (com.mojang.datafixers.types.Type), a host library.
package com.mojang.datafixers.types;

public abstract class Type<A> {
}
