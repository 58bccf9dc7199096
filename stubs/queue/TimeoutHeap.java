/*
 * Replacement for okio's heap of pending timeouts (a binary heap from index 1, earliest first), as the merged library
 * piece shape/corner/PlaybackSupport fills it (queue.TimeoutHeap).
 */
package queue;

import buffer.TimeoutNode;

public final class TimeoutHeap {
    public int size;
    public Object entries = new TimeoutNode[8];

    /** Puts node at index and moves it up to its place. */
    public void add(int index, TimeoutNode node) {
        TimeoutNode[] heap = (TimeoutNode[]) entries;
        heap[index] = node;
        node.index = index;
        while (index > 1 && heap[index / 2].timeoutAt > heap[index].timeoutAt) {
            swap(heap, index, index / 2);
            index /= 2;
        }
    }

    public void remove(TimeoutNode node) {
        TimeoutNode[] heap = (TimeoutNode[]) entries;
        int index = node.index;
        if (index == 0 || heap[index] != node) {
            return;
        }
        heap[index] = heap[size];
        heap[size] = null;
        size--;
        node.index = 0;
        if (index <= size) {
            heap[index].index = index;
            while (true) {
                int smallest = index;
                if (2 * index <= size && heap[2 * index].timeoutAt < heap[smallest].timeoutAt) {
                    smallest = 2 * index;
                }
                if (2 * index + 1 <= size && heap[2 * index + 1].timeoutAt < heap[smallest].timeoutAt) {
                    smallest = 2 * index + 1;
                }
                if (smallest == index) {
                    break;
                }
                swap(heap, index, smallest);
                index = smallest;
            }
        }
    }

    private static void swap(TimeoutNode[] heap, int a, int b) {
        TimeoutNode t = heap[a];
        heap[a] = heap[b];
        heap[b] = t;
        heap[a].index = a;
        heap[b].index = b;
    }
}
