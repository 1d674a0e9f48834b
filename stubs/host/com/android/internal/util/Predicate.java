/*
 * Stand-in for a hidden framework interface that Fresco 0.8.1 links against. Real devices have
 * it; Robolectric's android-all 15 jar (the host here) does not, so Fresco.initialize() would fail
 * without it. On the test and host classpath only.
 */
package com.android.internal.util;

@Deprecated
public interface Predicate<T> {
    boolean apply(T t);
}
