// Stand-in for the AppBrain SDK's generated wire messages, built by com.appbrain.f.u and z:
// message t, with the fields that u reads and writes. No required field is known, so it is always
// initialized.
package com.appbrain.f;

import com.google.protobuf.ByteString;

public final class t implements com.appbrain.c.o {
	private static final t DEFAULT = new t('\0');

	/** Bit 1: c_3 is set; bit 2: f is set. */
	int b;
	j c_3 = j.a();
	com.appbrain.c.n d = com.appbrain.c.m.a;
	com.appbrain.c.n e_2 = com.appbrain.c.m.a;
	/** A String, or the ByteString read from the wire until e() decodes it. */
	Object f = "";

	t(char unused) {
	}

	public static t a() {
		return DEFAULT;
	}

	public final boolean b() {
		return (b & 1) == 1;
	}

	public final j c() {
		return c_3;
	}

	public final boolean d() {
		return (b & 2) == 2;
	}

	public final String e() {
		if (f instanceof ByteString) {
			f = ((ByteString) f).toStringUtf8();
		}
		return (String) f;
	}

	public final boolean f() {
		return true;
	}
}
