// Stand-in for the AppBrain SDK's shaded protobuf-lite runtime, used by com.appbrain.f.u and z:
// the builder of a message whose fields are unknown here, so it skips what it reads.
package com.appbrain.c;

public abstract class s<M extends o> extends i {
	/** Builds the message. */
	public abstract M b();

	public final M a() {
		return b();
	}

	@Override
	public final b a(d input, g registry) {
		return b(input, registry);
	}

	@Override
	public final s<M> b(d input, g registry) {
		int tag;
		do {
			tag = input.a();
		} while (tag != 0 && input.b(tag));
		return this;
	}

	@Override
	public final o g() {
		return b();
	}

	@Override
	public final b f() {
		return e();
	}
}
