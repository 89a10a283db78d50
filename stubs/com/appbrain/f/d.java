// Stand-in for the AppBrain SDK's generated wire messages, built by com.appbrain.f.u and z:
// message d, nested in other messages. Its fields are unknown here, so it holds none.
package com.appbrain.f;

public final class d implements com.appbrain.c.o {
	d() {
	}

	public static e g() {
		return new e();
	}
}
