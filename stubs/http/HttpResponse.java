/*
 * Replacement for OkHttp's Response, as the merged library piece app/net/BufferedResponseBody names it
 * http.HttpResponse: it only keeps it, beside the body it reads.
 */
package http;

public final class HttpResponse {
}
