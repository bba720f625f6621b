/**
 * Keeps the environment membrane and every grid membrane in an array-based binary min-heap ordered
 * by earliest, so peekEarliest returns the membrane with the soonest pending reaction. Each
 * membrane stores its own index in mqpos, updated on every move, so a membrane whose time changed
 * can be fixed in place with reposition.
 */
class MembraneQueue {

    Membrane[] mq = new Membrane[Grid.N * Grid.M + 1];

    MembraneQueue() {

        mq[0] = Grid.global;
        mq[0].mqpos = 0;
        for (int k = 1, i = 0; i < Grid.N; i++) {
            for (int j = 0; j < Grid.M; j++) {
                mq[k] = Grid.local[i][j];
                mq[k].mqpos = k;
                k++;
            }
        }
        // A fully sorted array already satisfies heap order, so sorting once builds the heap.
        quicksort(0, mq.length - 1);

    }
    //------------------------------------------

    // O(1)
    Membrane peekEarliest() {
        return mq[0];
    }

    //------------------------------------------
    // Note for any change of time, only reposition is need
    // No offer and poll
    void reposition(int k) {
        // Indices below half have at least one child; e.g. length 5 gives half 2, and index 1 has
        // children 3 and 4.
        int half = mq.length >>> 1;
        int size = mq.length;
        Membrane thisItem = mq[k];
        // First sift up while the item is earlier than its parent, then sift down toward the
        // earlier child; an item that moved up stops at once in the second loop.
        while (k > 0) {
            int par = (k - 1) >> 1;
            if (thisItem.earliest < mq[par].earliest) {
                mq[k] = mq[par];
                mq[k].mqpos = k;
                k = par;
            } else {
                break;
            }
        }

        while (k < half) {
            int ch = (k << 1) + 1;
            Membrane child = mq[ch];
            int right = ch + 1;
            if (right < size
                    && child.earliest > mq[right].earliest) {
                child = mq[ch = right];
            }
            if (thisItem.earliest <= child.earliest) {
                break;
            }
            mq[k] = child;
            mq[k].mqpos = k;
            k = ch;
        }
        mq[k] = thisItem;
        mq[k].mqpos = k;
    }

    public void quicksort(int low, int high) {
        if (low >= high) {
            return;
        }
        int p = partition(low, high);
        quicksort(low, p);
        quicksort(p + 1, high);
    }

    private int partition(int low, int high) {
        int middle = (low + high) / 2;
        Membrane pivot = mq[middle];
        int i = low - 1;
        int j = high + 1;
        while (i < j) {
            while (mq[++i].earliest < pivot.earliest);
            while (mq[--j].earliest > pivot.earliest);
            if (i < j) {
                swap(i, j);
            }
        }
        return j;
    }

    private void swap(int i, int j) {
        Membrane temp = mq[i];
        mq[i] = mq[j];
        mq[j] = temp;

        mq[i].mqpos = i;
        mq[j].mqpos = j;
    }
}
