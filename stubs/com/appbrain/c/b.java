// Stand-in for the AppBrain SDK's shaded protobuf-lite runtime, used by com.appbrain.f.u and z: the abstract builder.
package com.appbrain.c;

public abstract class b implements p {
	/** Merges the fields read from input into this builder. */
	public abstract b a(d input, g registry);

	/** A copy of this builder. */
	public abstract b f();
}
