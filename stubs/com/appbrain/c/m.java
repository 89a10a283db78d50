// Stand-in for the AppBrain SDK's shaded protobuf-lite runtime, used by com.appbrain.f.u and z: the mutable string list.
package com.appbrain.c;

import com.google.protobuf.ByteString;

import java.util.ArrayList;

public class m extends ArrayList<String> implements n {
	/** The shared empty list; builders copy it before adding. */
	public static final n a = new r(new m());

	public m() {
	}

	public m(n other) {
		super(other);
	}

	@Override
	public void a(ByteString bytes) {
		add(bytes.toStringUtf8());
	}
}
