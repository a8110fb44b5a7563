/*
 * An InputStream over a private copy of a byte array. It reads only the first count bytes and
 * tracks a single position that read and skip move forward.
 */
package com.tcs.mastercraft.mctype;

import java.io.InputStream;

public class FastByteArrayInputStream extends InputStream {

	/**
	 * Our byte buffer
	 */
	protected byte[] byteBuffer = null;

	/**
	 * Number of bytes that we can read from the buffer
	 */
	protected int byteCount = 0;

	/**
	 * Number of bytes that have been read from the buffer
	 */
	protected int position = 0;

	public FastByteArrayInputStream(byte[] bufferObj, int count) {

		// Cloning means later changes to the caller's array are not seen. count is not checked
		// against the array length.
		if (bufferObj != null)
			this.byteBuffer = bufferObj.clone();
		else
			this.byteBuffer = null;

		this.byteCount = count;

	}

	public final int available() {
		return this.byteCount - this.position;
	}

	public final int read() {
		if (this.position < this.byteCount) {
			// The mask turns signed bytes into 0..255, so -1 can only mean end of stream.
			return (this.byteBuffer[this.position++] & 0xff);
		} else {
			return -1;
		}

	}

	public final int read(byte[] b, int offset, int length) {
		if (this.position >= this.byteCount) {

			return -1;
		}
		// Clamps the request. Asking for 10 bytes with 4 left copies 4 and returns 4.
		if ((this.position + length) > this.byteCount) {
			length = (this.byteCount - this.position);
		}
		System.arraycopy(this.byteBuffer, this.position, b, offset, length);
		this.position += length;
		return length;
	}

	public final long skip(long nVal) {
		if ((this.position + nVal) > this.byteCount) {
			nVal = (this.byteCount - this.position);
		}
		// A negative request skips nothing and returns 0.
		if (nVal < 0)
			return 0;
		this.position += nVal;
		return nVal;
	}

}
