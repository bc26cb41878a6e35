/*
 * Shared static empty Iterator and Iterable instances, both built with the argument 1, for reuse.
 */
package app.analytics;

import common.EmptyIterable;
import common.EmptyIterator;

import java.util.Iterator;

public final class EmptyIterators {
    public static final Iterator EMPTY_ITERATOR = new EmptyIterator(1);
    public static final Iterable EMPTY_ITERABLE = new EmptyIterable(1);
}
