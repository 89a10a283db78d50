// Stand-in for the AppBrain SDK's shaded protobuf-lite runtime, used by com.appbrain.f.u and z: the extension registry (no extensions here).
package com.appbrain.c;

public class g {
}
