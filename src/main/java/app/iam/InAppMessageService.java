/*
 * Declares the in-app message calls: fetching message and preview data, listing with a query and
 * provider, and reporting clicks, impressions and page impressions. Each call takes a c_2
 * continuation and returns Object, which is the shape of Kotlin suspend functions seen from Java.
 */
package app.iam;

import rj.c_2;

public interface InAppMessageService {
    Object getIAMData(String appId, String messageId, String variantId, c_2 continuation);

    Object getIAMPreviewData(String appId, String previewId, c_2 continuation);

    Object listTaldeZo(String appId, String subscriptionId, ta.b_2 query, kotlin.jvm.functions.Function0 provider, c_2 continuation);

    /**
     * The three send calls declare wa.a_2 as a checked failure.
     */
    Object sendIAMClick(String appId, String subscriptionId, String variantId, String messageId, String clickId, boolean firstClick, c_2 continuation) throws wa.a_2;

    Object sendIAMImpression(String appId, String subscriptionId, String variantId, String messageId, c_2 continuation) throws wa.a_2;

    Object sendIAMPageImpression(String appId, String subscriptionId, String variantId, String messageId, String pageId, c_2 continuation) throws wa.a_2;
}
