// Stands in for AgentWeb's PermissionInterceptor (not served): a type the app only passes null for.
package com.just.agentweb;

public interface PermissionInterceptor {
}
