/*
 * javax.inject.Provider under the name that the merged library piece transport/backend/BackendProvider gives it.
 */
package inject;

public interface Supplier extends javax.inject.Provider {
}
