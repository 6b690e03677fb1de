/*
 * Base for nodes whose expanded flag is fixed at construction by the subclass's setExpand result.
 */
package com.zenvanor.ssy.network.http.bean;

abstract class BaseExpandNode {

    boolean isExpand;

    BaseExpandNode() {
        isExpand = setExpand();
    }

    protected abstract boolean setExpand();
}
