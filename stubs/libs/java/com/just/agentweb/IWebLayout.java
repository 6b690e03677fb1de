// Stands in for AgentWeb's IWebLayout (not served): a type the app only passes null for.
package com.just.agentweb;

public interface IWebLayout {
}
