// Stand-in for the AppBrain SDK's shaded protobuf-lite runtime, used by com.appbrain.f.u and z: the wire-format input, read by protobuf-java's CodedInputStream.
// It throws no checked exception: a read error is an IllegalStateException.
package com.appbrain.c;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;

import java.io.IOException;

public class d {
	private final CodedInputStream input;

	public d(byte[] bytes) {
		input = CodedInputStream.newInstance(bytes);
	}

	/** Reads a tag, 0 at the end of the input. */
	public int a() {
		try {
			return input.readTag();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Reads a length-delimited message into the builder. */
	public void a(p builder, g registry) {
		try {
			int limit = input.pushLimit(input.readRawVarint32());
			builder.b(this, registry);
			input.checkLastTagWas(0);
			input.popLimit(limit);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Skips the field of this tag; false when the tag ends a group. */
	public boolean b(int tag) {
		try {
			return input.skipField(tag);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	public boolean d() {
		try {
			return input.readBool();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	public ByteString f() {
		try {
			return input.readBytes();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}
}
