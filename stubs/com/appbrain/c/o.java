// Stand-in for the AppBrain SDK's shaded protobuf-lite runtime, used by com.appbrain.f.u and z: a message.
package com.appbrain.c;

public interface o {
}
