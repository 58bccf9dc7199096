/*
 * Supplies a value chosen by type: type 0 builds a new DialogHelper from a Context reached through
 * a nested provider, and any other type returns source unchanged.
 */
package transport.backend;

import android.content.Context;

import support.DialogHelper;

public final class BackendProvider implements inject.Supplier {
    public final int type;
    public final java.lang.Object source;

    public BackendProvider(java.lang.Object obj, int i) {
        this.type = i;
        this.source = obj;
    }

    @Override
    public final java.lang.Object get() {
        switch (this.type) {
            case 0:
                // Needs source to be a BackendProvider holding a Context, or the casts throw.
                Context applicationContext = (Context) ((BackendProvider) this.source).source;
                transform.Transformer encoding = new transform.Transformer(14);
                serialize.Encoder encoder = new serialize.Encoder();
                return new DialogHelper(applicationContext, encoding, encoder, 21);
            default:
                return this.source;
        }
    }
}
