/*
 * Stand-in for the push SDK OneSignal (com.onesignal:OneSignal), which no registry serves: the backend failure (wa.a_2) that the
 * send calls of the merged piece app/iam/InAppMessageService declare.
 */
package wa;

public class a_2 extends Exception {
    public a_2(String message) {
        super(message);
    }
}
