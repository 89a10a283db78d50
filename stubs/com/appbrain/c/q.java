// Stand-in for the AppBrain SDK's shaded protobuf-lite runtime, used by com.appbrain.f.u and z: thrown when a built message is not initialized.
package com.appbrain.c;

public class q extends RuntimeException {
	public q() {
		super("Message was missing required fields.");
	}
}
