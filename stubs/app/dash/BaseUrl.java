/*
 * Replacement for media3-dash's BaseUrl, as the merged library piece app/dispatch3/MultiTypeHolder picks among them
 * (app.dash.BaseUrl): URL, service location, priority and weight.
 */
package app.dash;

public final class BaseUrl {
    public final String url;
    public final String serviceLocation;
    public final int priority;
    public final int weight;

    public BaseUrl(String url, String serviceLocation, int priority, int weight) {
        this.url = url;
        this.serviceLocation = serviceLocation;
        this.priority = priority;
        this.weight = weight;
    }
}
