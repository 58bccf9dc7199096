package app.taldezo;

import com.onesignal.inAppMessages.internal.a_2;

import coroutines.Continuation2;

/**
 * Displays and dismisses in-app messages.
 */
public interface InAppMessageHandler {
    // Displays an in-app message
    Object displayMessage(a_2 message, Continuation2 continuation);

    // Dismisses the currently presented in-app message
    void dismissCurrentInAppMessage();

    // Handles a request to display an in-app message preview
    Object displayPreviewMessage(String messageUUID, Continuation2 continuation);
}
