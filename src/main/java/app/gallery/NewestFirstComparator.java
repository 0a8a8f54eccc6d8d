package app.gallery;

import java.util.Comparator;

/**
 * Orders MediaItems by size in descending order. Any other element type throws ClassCastException.
 */
public final class NewestFirstComparator implements Comparator {

    @Override
    public int compare(Object fileA, Object fileB) {
        return Long.compare(((MediaItem)fileB).size, ((MediaItem)fileA).size);
    }
}
