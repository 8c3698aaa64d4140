/*
 * Immutable pair of network type and mobile subtype. It has null-safe value equality, a hashCode
 * that agrees with it, and a toString listing both fields.
 */
package logging;

public final class NetworkConnectionInfo extends NetworkConnectionInfoBase {
  public final NetworkType networkType;
  public final MobileSubtype mobileSubtype;

  public NetworkConnectionInfo(
      NetworkType networkType,
      MobileSubtype mobileSubtype) {
    this.networkType = networkType;
    this.mobileSubtype = mobileSubtype;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof NetworkConnectionInfoBase) {
      NetworkConnectionInfo that = (NetworkConnectionInfo) o;
      // Either field may be null; two nulls count as equal, and a null never equals a non-null
      // value.
      return (this.networkType == null ? that.networkType == null : this.networkType.equals(that.networkType))
          && (this.mobileSubtype == null ? that.mobileSubtype == null : this.mobileSubtype.equals(that.mobileSubtype));
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Computes h = ((1 * 1000003) ^ typeHash) * 1000003 ^ subtypeHash, where a null field adds 0;
    // two instances with both fields null therefore hash alike and also compare equal.
    int h = 1;
    h *= 1000003;
    h ^= (networkType == null) ? 0 : networkType.hashCode();
    h *= 1000003;
    h ^= (mobileSubtype == null) ? 0 : mobileSubtype.hashCode();
    return h;
  }

  @Override
  public final String toString() {
    return "NetworkConnectionInfo{"
        + "networkType=" + networkType + ", "
        + "mobileSubtype=" + mobileSubtype
        + "}";
  }
}
