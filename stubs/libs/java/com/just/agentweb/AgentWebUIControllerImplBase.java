// Stands in for AgentWeb's AgentWebUIControllerImplBase (not served): a type the app only passes null for.
package com.just.agentweb;

public class AgentWebUIControllerImplBase {
}
