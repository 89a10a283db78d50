// Stand-in for the AppBrain SDK's generated wire messages, built by com.appbrain.f.u and z:
// message y, with the fields that z reads and writes. No required field is known, so it is always
// initialized.
package com.appbrain.f;

import java.util.Collections;
import java.util.List;

public final class y implements com.appbrain.c.o {
	private static final y DEFAULT = new y('\0');

	/** Bit 1: c is set; bit 2: d is set; bit 4: f is set. */
	int b;
	j c = j.a();
	boolean d;
	List<d> e_2 = Collections.emptyList();
	boolean f;

	y(char unused) {
	}

	public static y a() {
		return DEFAULT;
	}

	public final boolean b() {
		return (b & 1) == 1;
	}

	public final j c() {
		return c;
	}

	public final boolean d() {
		return (b & 2) == 2;
	}

	public final boolean e() {
		return d;
	}

	public final boolean f() {
		return (b & 4) == 4;
	}

	public final boolean g() {
		return f;
	}

	public final boolean h() {
		return true;
	}
}
