/*
 * Replacement for the private component factory of firebase-installations' FirebaseInstallationsRegistrar, which the
 * merged library piece app/callbacks/MultiRegistryHandler calls as FirebaseInstallationsRegistrar.a(container): the
 * installations of the container's app.
 */
package firebase.registrars;

import com.google.firebase.FirebaseApp;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.installations.FirebaseInstallations;
import com.google.firebase.installations.FirebaseInstallationsApi;

public final class FirebaseInstallationsRegistrar {
    public static FirebaseInstallationsApi a(ComponentContainer container) {
        return FirebaseInstallations.getInstance(container.get(FirebaseApp.class));
    }
}
