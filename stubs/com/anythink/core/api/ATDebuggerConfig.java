// Stand-in for TopOn (AnyThink) ads: debugger settings (a UMP test device id).
package com.anythink.core.api;

public class ATDebuggerConfig {
    ATDebuggerConfig(Builder builder) {}

    public static class Builder {
        public Builder setUMPTestDeviceId(String id) {
            return this;
        }

        public ATDebuggerConfig build() {
            return new ATDebuggerConfig(this);
        }
    }
}
