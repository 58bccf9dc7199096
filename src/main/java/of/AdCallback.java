package of;

/**
 * Continues a step once its rewarded ad is over, skipped or not shown.
 */
public interface AdCallback {

    void onComplete();
}
