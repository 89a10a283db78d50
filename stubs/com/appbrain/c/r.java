// Stand-in for the AppBrain SDK's shaded protobuf-lite runtime, used by com.appbrain.f.u and z: an unmodifiable view of a string list.
package com.appbrain.c;

import com.google.protobuf.ByteString;

import java.util.AbstractList;

public class r extends AbstractList<String> implements n {
	private final n list;

	public r(n list) {
		this.list = list;
	}

	@Override
	public String get(int index) {
		return list.get(index);
	}

	@Override
	public int size() {
		return list.size();
	}

	@Override
	public void a(ByteString bytes) {
		throw new UnsupportedOperationException();
	}
}
