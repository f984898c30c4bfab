/*
 * Declares no members; because it is final, it cannot be subclassed.
 */
package com.obvalin.bidaai.mvp.model;

public final class Placeholder {
}
