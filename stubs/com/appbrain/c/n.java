// Stand-in for the AppBrain SDK's shaded protobuf-lite runtime, used by com.appbrain.f.u and z: a list of strings that also takes UTF-8 bytes.
package com.appbrain.c;

import com.google.protobuf.ByteString;

import java.util.List;

public interface n extends List<String> {
	void a(ByteString bytes);
}
