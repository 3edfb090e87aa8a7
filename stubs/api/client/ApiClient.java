// Stand-in for a Google API client.
package api.client;

import java.util.Set;

import api.common.AccountAccessor;

public interface ApiClient {
    boolean requiresSignIn();

    void getRemoteService(AccountAccessor accessor, Set scopes);

    Set getScopes();

    void disconnect(String reason);
}
