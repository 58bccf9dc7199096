/*
 * Replacement for a media3 renderer controller that the merged library piece app/tasks/TaskRunnable invalidates
 * (app.render.RenderController).
 */
package app.render;

public interface RenderController {
    void invalidate();
}
