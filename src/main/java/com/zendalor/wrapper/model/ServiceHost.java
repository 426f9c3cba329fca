/*
 * Declares an empty marker type with no methods to implement.
 */
package com.zendalor.wrapper.model;

public interface ServiceHost {
}
