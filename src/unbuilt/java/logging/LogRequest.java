/*
 * Immutable value for one batch of log events, with wall-clock and uptime timestamps, client info
 * and log source. qosTier is fixed to DEFAULT by the constructor. equals, hashCode and toString
 * cover all seven fields, and null is handled for every reference field.
 */
package logging;

import java.util.ArrayList;
import java.util.List;

public final class LogRequest extends LogRequestBase {
  public final long requestTimeMs;
  public final long requestUptimeMs;
  public final ClientInfo clientInfo;
  public final Integer logSource;
  public final String logSourceName;
  public final List logEvents;
  public final QosTier qosTier;

  public LogRequest(
      final long requestTimeMs,
      final long requestUptimeMs,
      final ClientInfoImpl clientInfo,
      final Integer logSource,
      final String logSourceName,
      final ArrayList logEvents) {
    this.requestTimeMs = requestTimeMs;
    this.requestUptimeMs = requestUptimeMs;
    this.clientInfo = clientInfo;
    this.logSource = logSource;
    this.logSourceName = logSourceName;
    this.logEvents = logEvents;
    // qosTier is not a constructor parameter, so every instance built here has DEFAULT.
    this.qosTier = QosTier.DEFAULT;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof LogRequestBase) {
      LogRequest that = (LogRequest) o;
      // The two timestamps are compared as primitives, and every other field is compared
      // null-safely with equals; logEvents therefore matches only when the elements are equal and
      // in the same order.
      return this.requestTimeMs == that.requestTimeMs
          && this.requestUptimeMs == that.requestUptimeMs
          && (this.clientInfo == null ? that.clientInfo == null : this.clientInfo.equals(that.clientInfo))
          && (this.logSource == null ? that.logSource == null : this.logSource.equals(that.logSource))
          && (this.logSourceName == null ? that.logSourceName == null : this.logSourceName.equals(that.logSourceName))
          && (this.logEvents == null ? that.logEvents == null : this.logEvents.equals(that.logEvents))
          && (this.qosTier == null ? that.qosTier == null : this.qosTier.equals(that.qosTier));
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Each field is folded in a fixed order with h = (h * 1000003) ^ fieldHash, starting from 1; a
    // long becomes an int by XOR of its high and low 32 bits.
    long h$ = this.requestTimeMs;
    int h = 1;
    h *= 1000003;
    // Example: requestTimeMs 0x100000002 folds to 1 ^ 2 = 3 once it is cast to int.
    h ^= (int) (h$ ^ (h$ >>> 32));
    h$ = this.requestUptimeMs;
    h *= 1000003;
    h ^= (int) ((h$ >>> 32) ^ h$);
    h *= 1000003;
    // A null field adds 0, which matches the null checks in equals, so equal requests get equal
    // hashes.
    h ^= (clientInfo == null) ? 0 : clientInfo.hashCode();
    h *= 1000003;
    h ^= (logSource == null) ? 0 : logSource.hashCode();
    h *= 1000003;
    h ^= (logSourceName == null) ? 0 : logSourceName.hashCode();
    h *= 1000003;
    h ^= (logEvents == null) ? 0 : logEvents.hashCode();
    h *= 1000003;
    h ^= (qosTier == null) ? 0 : qosTier.hashCode();
    return h;
  }

  @Override
  public final String toString() {
    return "LogRequest{"
        + "requestTimeMs=" + requestTimeMs + ", "
        + "requestUptimeMs=" + requestUptimeMs + ", "
        + "clientInfo=" + clientInfo + ", "
        + "logSource=" + logSource + ", "
        + "logSourceName=" + logSourceName + ", "
        + "logEvents=" + logEvents + ", "
        + "qosTier=" + qosTier
        + "}";
  }
}
