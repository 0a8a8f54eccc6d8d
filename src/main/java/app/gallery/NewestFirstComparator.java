package app.gallery;

import java.util.Comparator;

/**
 * Orders MediaItems by last-modified time, newest first. Any other element type throws
 * ClassCastException.
 */
public final class NewestFirstComparator implements Comparator {

    @Override
    public int compare(Object fileA, Object fileB) {
        return Long.compare(((MediaItem)fileB).lastModified, ((MediaItem)fileA).lastModified);
    }
}
