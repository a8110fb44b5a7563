package com.tcs.mastercraft.mctype;

import java.io.InputStream;
import java.io.OutputStream;

public class FastByteArrayOutputStream extends OutputStream {

	/**
	 * The in-memory byte array
	 */
	protected byte[] byteBuffer = null;
	/**
	 * The size of byte array being used
	 */
	protected int size = 0;

	/**
	 * Constructor with a default initial buffer of 5 KB.
	 */
	public FastByteArrayOutputStream() {
		this(5 * 1024);
	}

	public FastByteArrayOutputStream(int initSize) {
		this.size = 0;
		this.byteBuffer = new byte[initSize];
	}

	/**
	 * Method use to verify if buffer has capacity to hold incoming bytes.
	 * 
	 * @param inpSize
	 *            The size of the buffer to create to hold all bytes
	 */
	private void verifyBufferSize(int inpSize) {

		// The buffer grows to at least double its length, so a series of small writes copies
		// rarely. For example, with a full 5120-byte buffer, writing one more byte allocates
		// 10240.
		if (inpSize > this.byteBuffer.length) {
			byte oldBuffer[] = this.byteBuffer;
			this.byteBuffer = new byte[Math.max(inpSize,
					(2 * this.byteBuffer.length))];
			System
					.arraycopy(oldBuffer, 0, this.byteBuffer, 0,
							oldBuffer.length);
		}
	}

	public int getSize() {
		return this.size;
	}

	/**
	 * Returns a copy of the whole backing array, including unused bytes after getSize(). Callers
	 * use only the first getSize() bytes.
	 */
	public byte[] getByteArray() {
		if (this.byteBuffer == null)
			return null;
		return this.byteBuffer.clone();
	}

	/**
	 * Method write bytes to stream
	 * 
	 * @param bufferObj
	 */
	public final void write(byte bufferObj[]) {

		this.verifyBufferSize(this.size + bufferObj.length);

		System.arraycopy(bufferObj, 0, this.byteBuffer, this.size,
				bufferObj.length);
		this.size += bufferObj.length;
	}

	/**
	 * MEthod write bytes to stream
	 * 
	 * @param bufferObj
	 * @param offset
	 * @param length
	 */
	public final void write(byte bufferObj[], int offset, int length) {

		this.verifyBufferSize(this.size + length);
		System.arraycopy(bufferObj, offset, this.byteBuffer, this.size, length);
		this.size += length;
	}

	/**
	 * Method write bytes to stream
	 * 
	 * @param val
	 */
	public final void write(int val) {
		this.verifyBufferSize(this.size + 1);
		this.byteBuffer[this.size++] = (byte) val;
	}

	/**
	 * Method reset buffered bytes
	 */
	public void reset() {
		// Only the count is rewound. Old bytes stay in the array and the grown capacity is kept.
		this.size = 0;
	}

	/**
	 * Method toInputStream.
	 * 
	 * @return FastByteArrayInputStream
	 */
	public InputStream getInputStream() {

		// The stream gets its own copy of the first size bytes, so later writes here do not change
		// what it reads.
		return new FastByteArrayInputStream(this.byteBuffer, this.size);
	}

}
