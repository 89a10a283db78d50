// Stand-in for the AppBrain SDK's shaded protobuf-lite runtime, used by com.appbrain.f.u and z: the builder of a generated message.
package com.appbrain.c;

public abstract class i extends b {
	/** Builds the message, checking it is initialized. */
	public abstract o g();

	/** A copy of this builder. */
	public abstract i e();
}
