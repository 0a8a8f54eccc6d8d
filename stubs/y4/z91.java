// Stand-in (from the Google Mobile Ads SDK, not served): a queue of fixed capacity. a adds at the
// tail and says whether it was added; b takes the head, or null when empty.
package y4;

import java.util.ArrayDeque;

public class z91<E> {
    private final ArrayDeque<E> items = new ArrayDeque<>();
    private final int capacity;

    public z91(int capacity) {
        this.capacity = capacity;
    }

    public boolean a(E e) {
        if (items.size() >= capacity) {
            return false;
        }
        items.addLast(e);
        return true;
    }

    public E b() {
        return items.pollFirst();
    }
}
