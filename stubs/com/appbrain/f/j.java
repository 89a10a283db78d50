// Stand-in for the AppBrain SDK's generated wire messages, built by com.appbrain.f.u and z:
// message j, nested in other messages. Its fields are unknown here, so it holds none.
package com.appbrain.f;

public final class j implements com.appbrain.c.o {
	j() {
	}

	private static final j DEFAULT = new j();

	public static j a() {
		return DEFAULT;
	}

	public static k az() {
		return new k();
	}

	public static k a(j prototype) {
		return az().a(prototype);
	}
}
