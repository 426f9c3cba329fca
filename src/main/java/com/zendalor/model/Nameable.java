/*
 * Exposes a single name getter shared by the types that implement it.
 */
package com.zendalor.model;

public interface Nameable {
    String getName();
}
