package io.bytes;

import com.google.android.gms.internal.ads.Zx;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.Arrays;

import util.CommonUtils;

public abstract class ByteStreams {

  /**
   * Joins queued buffers into one array of totalLen bytes; an empty queue gives an empty array,
   * and only the last buffer copied may be partly used.
   */
  public static byte[] combineBuffers(ArrayDeque bufs, int totalLen) {
    if (bufs.isEmpty()) {
      return new byte[0];
    }
    // The first buffer is reused as is when it already holds everything.
    byte[] result = (byte[]) bufs.remove();
    if (result.length == totalLen) {
      return result;
    }
    int remainingBytes = totalLen - result.length;

    result = Arrays.copyOf(result, totalLen);
    // The offset equals the first buffer's length, where the remaining bytes start.
    int offset = totalLen - remainingBytes;

    while (remainingBytes > 0) {
      byte[] b = (byte[]) bufs.remove();
      int bytesToCopy = Math.min(remainingBytes, b.length);
      System.arraycopy(b, 0, result, offset, bytesToCopy);
      offset += bytesToCopy;
      remainingBytes -= bytesToCopy;
    }
    return result;
  }

  public static byte[] toByteArray(InputStream in) throws IOException {
    ArrayDeque<byte[]> bufs = new ArrayDeque<byte[]>(20);
    // highestOneBit(0) is 0, so the first chunk is always max(128, 0) = 128 bytes.
    int capacity = Math.min(8192, Math.max(128, Integer.highestOneBit(0) * 2));
    int nread = 0;
    while (nread < 2147483639) {
      // The number of bytes that can be read without exceeding the array size limit.
      int remaining = 2147483639 - nread;


      // Try to read the smaller of the chunk size or the remaining number of bytes.
      int chunk = Math.min(capacity, remaining);

      // Chunks grow 128, 512, 2048, 8192, 16384 and so on; each is queued before it is filled.
      byte[] buf = new byte[chunk];
      bufs.add(buf);
      int nbuf = 0;

      // Fill the buffer; a read of -1 means the stream has ended.
      while (nbuf < chunk) {
        int n = in.read(buf, nbuf, chunk - nbuf);
        if (n == -1) {
          // nread counts only bytes actually read, so a short last chunk is trimmed when combined.
          return combineBuffers(bufs, nread);
        }
        nbuf += n;
        nread += n;
      }

      // Increase the buffer size.
      capacity = CommonUtils.saturatedCast((long) capacity * (capacity < 4096 ? 4 : 2));
    }

    // The limit was reached; any further byte means the input does not fit.
    if (in.read() != -1) {
      throw new OutOfMemoryError(
          "input is too large to fit in a byte array");
    }

    return combineBuffers(bufs, nread);
  }

  static {
    new Zx(1);
  }

}
