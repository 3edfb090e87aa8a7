// Stand-in for Google API's service broker callback: the state of one API connection.
package billing.client;

public final class ServiceBrokerCallback {
    public Object manager;
    public Object apiKey;
    public Object client;
    public Object accountAccessor;
    public Object scopes;
    public boolean serviceBrokerConnected;
}
