// Stands in for AgentWeb's MiddlewareWebClientBase (not served): the app hands the builder empty
// subclasses, which pass everything on, so the stand-in's builder leaves them out.
package com.just.agentweb;

public abstract class MiddlewareWebClientBase {
}
