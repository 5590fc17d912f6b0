package com.parse;

/** Parse keeps its first initialization for the whole JVM: tests reset it through this. */
public final class ParseReset {
    private ParseReset() {
    }

    public static void reset() {
        if (Parse.isInitialized()) {
            Parse.destroy();
        }
    }
}
