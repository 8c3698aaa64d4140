/*
 * Reads one JSON object and extracts its nextRequestWaitMillis value, accepting either a JSON
 * number or a numeric string. The class provides value equality, a hash and a toString based on
 * that single long.
 */
package logging;

import android.util.JsonReader;
import android.util.JsonToken;

import java.io.BufferedReader;
import java.io.IOException;

public final class LogResponse {
  public final long nextRequestWaitMillis;

  public LogResponse(long nextRequestWaitMillis) {
    this.nextRequestWaitMillis = nextRequestWaitMillis;
  }

  /**
   * Returns on the first nextRequestWaitMillis key and skips other members of any type; the
   * finally block closes the JsonReader on every path, which also closes the input.
   */
  public static LogResponse parse(final BufferedReader input) throws IOException {
    final JsonReader jReader = new JsonReader(input);
    try {
      jReader.beginObject();
      while (jReader.hasNext()) {
        if (jReader.nextName().equals("nextRequestWaitMillis")) {
          if (jReader.peek() == JsonToken.STRING) {
            // A string value that is not a valid long throws NumberFormatException, not
            // IOException.
            return new LogResponse(Long.parseLong(jReader.nextString()));
          } else {
            return new LogResponse(jReader.nextLong());
          }
        } else {
          jReader.skipValue();
        }
      }

      // This line is reached for an empty object, or for any object without the key.
      throw new IOException("Response is missing nextRequestWaitMillis field.");
    } finally {
      jReader.close();
    }
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof LogResponse) {
      LogResponse that = (LogResponse) o;
      return (this.nextRequestWaitMillis == that.nextRequestWaitMillis);
    }
    return false;
  }

  @Override
  public final int hashCode() {
    long h$ = this.nextRequestWaitMillis;
    int h = 1;
    h *= 1000003;
    // Same fold as the other value classes: seed 1, multiply by 1000003, then XOR the high and low
    // halves of the long.
    h ^= (int) ((h$ >>> 32) ^ h$);
    return h;
  }

  @Override
  public final String toString() {
    return "LogResponse{"
        + "nextRequestWaitMillis=" + nextRequestWaitMillis
        + "}";
  }
}
