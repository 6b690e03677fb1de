// Stands in for AgentWeb's DefaultWebClient (not served): only its OpenOtherPageWays type, for
// which the app passes null.
package com.just.agentweb;

public class DefaultWebClient {
    public enum OpenOtherPageWays {
    }
}
