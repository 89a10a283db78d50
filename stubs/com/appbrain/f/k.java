// Stand-in for the AppBrain SDK's generated wire messages, built by com.appbrain.f.u and z:
// the builder of message j, whose fields are unknown here.
package com.appbrain.f;

public final class k extends com.appbrain.c.s<j> {
	k() {
	}

	@Override
	public final j b() {
		return new j();
	}

	@Override
	public final com.appbrain.c.i e() {
		return new k();
	}

	/** Merges other into this builder; j has no known fields to merge. */
	public final k a(j other) {
		return this;
	}
}
