/*
 * Declares a generic test that reports whether a given object matches.
 */
package com.bradator.extension.util;

public interface IMatcher<T> {

	public boolean matches(final T pObject);
}
