/*
 * Stores package names in a Guava Bloom filter and converts the filter to and from a lowercase hex
 * string. The List overloads build a new filter, by default for 100 expected entries with a
 * false-positive rate of 0.0347, and return it as hex. The String overload restores a filter from
 * such hex, the Collection overload adds names to the held filter and re-serialises it, and b
 * tests one name. Because the filter field is shared, the Collection overload needs a filter built
 * or loaded first. Errors while building or serialising return null, and load errors leave the
 * filter null.
 */
package com.startapp.android.publish.simple.a.a;

import com.google.common.hash.BloomFilter;
import com.google.common.hash.Funnels;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;
import java.util.List;

public class c {

    private BloomFilter<byte[]> filter = null;
	
	private String toHexString(BloomFilter<byte[]> filter) {
		String str = null;
		ByteArrayOutputStream baos = null;
		try {
			baos = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(baos);
			filter.writeTo(dos);
			byte[] tmp = baos.toByteArray();
			str = toHex(tmp);
		} catch (Throwable e) {
		} finally {
			if (baos != null) {
				try {
					baos.close();
				} catch (IOException e) {
				}
			}
		}
		return str;
	} 
	
	private String toHex(byte[] bytes){
		StringBuilder sb = new StringBuilder();
		for (byte bb : bytes) {
			int decimal = (int)bb;
				// Masking with 0xff keeps negative bytes at two digits: byte -1 becomes 255 and
				// prints "ff".
				sb.append(String.format("%02x", decimal&0xff));
		}
		return sb.toString();
	}
	
	private BloomFilter<byte[]> createFilter(List<String> pkgsList, int size,
			double missRate) {
		BloomFilter<byte[]> tmpFilter = BloomFilter.create(Funnels.byteArrayFunnel(), size, missRate);
		for (String pkg : pkgsList) {
			// getBytes uses the platform default charset, and b encodes names the same way, so
			// lookups match inserted names.
			tmpFilter.put(pkg.getBytes());
		}
		return tmpFilter;
	}
	
	private byte[] fromHex(String s){
		byte[] b = null;
		// Odd-length input returns null; creating the stream from it then throws, and a(String)
		// ends with filter set to null.
		if(s.length() % 2 != 0)
			return b;
		b = new byte[s.length()/2];
		char[] arr = s.toCharArray();
		for (int i=0; i<arr.length; i=i+2) {
			String str = new StringBuilder(2).append(arr[i]).append(arr[i+1]).toString();
			// "ff" parses to 255, and the cast stores it as byte -1, reversing toHex.
			b[i/2]=(byte) Integer.parseInt(str,16);
		}
		return b;
	}
	
	public String a(Collection<String> col) {
		
		for (String pkg : col) {
			filter.put(pkg.getBytes());
		}
		String filterStr = toHexString(filter);
		return filterStr;
	}
	
	public String a(List<String> pkgsList) {
		return a(pkgsList, 100, 0.0347);
	}
	
	public String a(List<String> pkgsList, int size,
			double missRate) {
		String filterStr = null;
		try {
			filter = createFilter(pkgsList, size, missRate);
			filterStr = toHexString(filter);
		} catch (Throwable e) {
		}
		return filterStr;
	}
	
	public void a(String filterStr) {
		InputStream in = null;
		try {
			byte[] bytes = fromHex(filterStr);
			in = new ByteArrayInputStream(bytes);
			filter = BloomFilter.readFrom(in, Funnels.byteArrayFunnel());
		} catch (Throwable e) {
			filter = null;
		} finally {
			if (in != null){
				try {
					in.close();
				} catch (Throwable e) {
				}
			}
		}
	}
	
	public boolean b(String pkg) {
		boolean contains = false;
		if (filter != null && pkg != null) {
			// A false result is certain; a true result may be a false positive.
			contains = filter.mightContain(pkg.getBytes());
		}
		return contains;
	}
}
