/*
 * Empty package-private class with no fields or methods.
 */
package com.zendalor.di;

class ComponentHolder {
}
