// Stand-in for a Google API manager's connection to one API.
package api.internal;

import api.ConnectionResult;

public interface ApiConnection {
    void onConnectionFailed(ConnectionResult result, Exception error);
}
