// Stand-in for the AppBrain SDK's generated wire messages, built by com.appbrain.f.u and z:
// the builder of message d, whose fields are unknown here.
package com.appbrain.f;

public final class e extends com.appbrain.c.s<d> {
	e() {
	}

	@Override
	public final d b() {
		return new d();
	}

	@Override
	public final com.appbrain.c.i e() {
		return new e();
	}
}
