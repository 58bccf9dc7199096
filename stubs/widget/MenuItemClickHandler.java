/*
 * Replacement for Guava's LongAddable (a counter), which the merged library piece app/wrapper/MultiTypeWrapper
 * implements under the name widget.MenuItemClickHandler: increment adds one.
 */
package widget;

public interface MenuItemClickHandler {
    void increment();
}
