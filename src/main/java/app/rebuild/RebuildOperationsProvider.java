package app.rebuild;

import java.util.List;

import operations.Operation;

/**
 * Provides the operations used to rebuild a user's records.
 */
public interface RebuildOperationsProvider {

    // Returns the rebuild operations when the given ids belong to the current user
    List<Operation> getRebuildOperationsIfCurrentUser(String userId, String userToken);
}
