/*
 * Stores three reflected Method handles passed in together; this class does no lookup or invoking
 * itself.
 */
package app.net.tls;

import java.lang.reflect.Method;

public final class SocketMethods {

    public final Method setUseSessionTicketsMethod;

    public final Method setHostnameMethod;

    public final Method getAlpnSelectedProtocolMethod;

    /**
     * No null checks are made, so any of the three fields may be null if the caller passes null.
     */
    public SocketMethods(Method setUseSessionTicketsMethod, Method setHostnameMethod, Method getAlpnSelectedProtocolMethod) {
        this.setUseSessionTicketsMethod = setUseSessionTicketsMethod;
        this.setHostnameMethod = setHostnameMethod;
        this.getAlpnSelectedProtocolMethod = getAlpnSelectedProtocolMethod;
    }
}
