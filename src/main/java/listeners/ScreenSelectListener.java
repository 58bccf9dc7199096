package listeners;

/**
 * Answer of the multi-screen layout picker (DialogHelper.showScreenDialog): the layout chosen, or Back.
 */
public interface ScreenSelectListener {
    void onSelected(int screen);

    void onCancel();
}
