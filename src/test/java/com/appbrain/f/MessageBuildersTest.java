/*
 * Checks the two builders u and z. Each test builds a message and checks that later builder calls
 * leave the built message unchanged. It then merges one message into another and parses bytes
 * written with protobuf-java's CodedOutputStream. The input helper appends field 15 to every
 * encoding, so each parse also meets a field number the messages do not declare. nested() supplies
 * the bytes for nested fields, including a string field 6 that they must pass over.
 */
package com.appbrain.f;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.appbrain.c.g;
import com.google.protobuf.CodedOutputStream;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

import org.junit.Test;

/** The builders u and z over the message runtime stand-in. */
public class MessageBuildersTest {
	/** Writes fields with protobuf-java, with a nested message and an unknown field to skip. */
	private static com.appbrain.c.d input(Writer fields) throws Exception {
		// After the caller's fields, every encoding ends with varint field 15 holding 99, so each
		// parse test also checks that a trailing unknown field is skipped.
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		CodedOutputStream out = CodedOutputStream.newInstance(bytes);
		fields.write(out);
		out.writeUInt32(15, 99);
		// CodedOutputStream buffers its output, and without this flush the byte array could come
		// out short or empty.
		out.flush();
		return new com.appbrain.c.d(bytes.toByteArray());
	}

	interface Writer {
		void write(CodedOutputStream out) throws Exception;
	}

	private static byte[] nested() throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		CodedOutputStream out = CodedOutputStream.newInstance(bytes);
		// The nested message holds field 5 and a string field 6, so a parse of it has something to
		// read and something to skip.
		out.writeUInt32(5, 7);
		out.writeString(6, "unknown");
		out.flush();
		return bytes.toByteArray();
	}

	@Test
	public void uBuildsMergesAndParsesT() throws Exception {
		// Each a(String) call appends to the list d and b appends to e_2, while c sets the single
		// string that e() returns.
		u builder = u.access$2100().a(j.az()).a("one").a("two").b("other").c("name");
		t built = builder.a();
		assertTrue(built.b() && built.d());
		assertEquals(Arrays.asList("one", "two"), built.d);
		assertEquals(Arrays.asList("other"), built.e_2);
		assertEquals("name", built.e());
		// Adding after a() must not reach the message already built, so its d list stays at two
		// entries.
		builder.a("three");
		assertEquals(2, built.d.size());

		// Merging appends to what the builder already holds, so "zero" comes first and then
		// built's two entries. Merging t.a() last leaves the list and name as they were.
		t merged = u.access$2100().a("zero").a(built).a(t.a()).a();
		assertEquals(Arrays.asList("zero", "one", "two"), merged.d);
		// assertSame: when the builder's own list is empty, merging keeps built's e_2 instance
		// instead of copying it.
		assertSame(built.e_2, merged.e_2);
		assertEquals("name", merged.e());

		byte[] nested = nested();
		u parsed = u.access$2100();
		// Field 1 carries the nested bytes and fields 2 and 3 repeat. Field 4 is written twice, so
		// the later value "last" is the one expected.
		parsed.b(input(out -> {
			out.writeByteArray(1, nested);
			out.writeString(2, "a");
			out.writeString(2, "b");
			out.writeString(3, "c");
			out.writeString(4, "first");
			out.writeString(4, "last");
		}), new g());
		t message = parsed.a();
		assertTrue(message.b());
		assertNotSame(j.a(), message.c());
		assertEquals(Arrays.asList("a", "b"), message.d);
		assertEquals(Arrays.asList("c"), message.e_2);
		assertEquals("last", message.e());
		// A builder given nothing yields a message whose b() is false.
		assertFalse(u.access$2100().a().b());
	}

	@Test
	public void zBuildsMergesAndParsesY() throws Exception {
		z builder = z.access$2100().a(j.az()).a(d.g()).a(d.g());
		y built = builder.a();
		assertTrue(built.b());
		assertFalse(built.d() || built.f());
		assertEquals(2, built.e_2.size());
		// As with u, adding to the builder after a() leaves the built message at two e_2 entries.
		builder.a(d.g());
		assertEquals(2, built.e_2.size());

		z other = z.access$2100();
		// other is first parsed from fields 2 and 4, then built is merged in. The merged message
		// must report the flags set by either source, while g() stays false.
		other.b(input(out -> {
			out.writeBool(2, true);
			out.writeBool(4, false);
		}), new g());
		y merged = other.a(built).a();
		assertTrue(merged.b() && merged.d() && merged.e() && merged.f());
		assertFalse(merged.g());
		assertSame(built.e_2, merged.e_2);

		byte[] nested = nested();
		z parsed = z.access$2100();
		parsed.b(input(out -> {
			out.writeByteArray(1, nested);
			// Field 3 appears twice, the second time with zero bytes, and both count, giving two
			// e_2 entries; an empty nested message is still an entry.
			out.writeByteArray(3, nested);
			out.writeByteArray(3, new byte[0]);
			out.writeBool(4, true);
		}), new g());
		y message = parsed.a();
		assertTrue(message.b() && message.f() && message.g());
		assertFalse(message.d());
		assertEquals(2, message.e_2.size());
	}
}
