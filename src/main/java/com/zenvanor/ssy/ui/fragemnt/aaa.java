/*
 * Declares a public class with no fields, methods or constructors of its own.
 */
package com.zenvanor.ssy.ui.fragemnt;

public class aaa {
}
