// Stand-in for the StartApp SDK's bloom filter; Guava's BloomFilter does the work.
package com.startapp.android.publish.simple.a.a;

import com.google.common.hash.BloomFilter;
import com.google.common.hash.Funnel;
import com.google.common.hash.PrimitiveSink;

import java.nio.ByteBuffer;

/**
 * A bloom filter of byte buffers: a(buffer) adds, b(buffer) tests.
 */
public class b {
	/** Feeds a buffer's remaining bytes to the hash without moving the buffer. */
	enum BytesFunnel implements Funnel<ByteBuffer> {
		INSTANCE;

		@Override
		public void funnel(ByteBuffer from, PrimitiveSink into) {
			into.putBytes(from.duplicate());
		}
	}

	final BloomFilter<ByteBuffer> filter;

	b(BloomFilter<ByteBuffer> filter) {
		this.filter = filter;
	}

	/** Creates a filter for about size entries that wrongly says yes at missRate. */
	public static b a(int size, double missRate) {
		return new b(BloomFilter.create(BytesFunnel.INSTANCE, size, missRate));
	}

	public void a(ByteBuffer key) {
		filter.put(key);
	}

	public boolean b(ByteBuffer key) {
		return filter.mightContain(key);
	}
}
