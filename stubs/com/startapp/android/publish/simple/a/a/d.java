// Stand-in for the StartApp SDK's bloom filter writer and reader, in Guava's stream format.
package com.startapp.android.publish.simple.a.a;

import com.google.common.hash.BloomFilter;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class d {
	public void a(b filter, DataOutputStream out) throws IOException {
		filter.filter.writeTo(out);
		out.flush();
	}

	public b a(DataInputStream in) throws IOException {
		return new b(BloomFilter.readFrom(in, b.BytesFunnel.INSTANCE));
	}
}
