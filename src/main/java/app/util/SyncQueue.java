/*
 * Wraps the z91 base so that every a() and b() call runs under one shared lock, one call at a
 * time.
 */
package app.util;

import y4.z91;

public final class SyncQueue<E> extends z91<E> {

public final Object lock = new Object();

public SyncQueue(int capacity) {
 super(capacity);
}

@Override
public final boolean a(E e) {
synchronized (lock) {
     return super.a(e);
}
}

@Override
public final E b() {
synchronized (lock) {
     return super.b();
}
}
}
