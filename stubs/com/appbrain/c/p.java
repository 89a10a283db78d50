// Stand-in for the AppBrain SDK's shaded protobuf-lite runtime, used by com.appbrain.f.u and z: a message builder.
package com.appbrain.c;

public interface p {
	/** Merges the fields read from input into this builder. */
	p b(d input, g registry);
}
