/*
 * Unpacks six dependencies from an MfaBinding into typed final fields by casting each one, so a
 * binding field holding another type throws ClassCastException in the constructor.
 */
package app.support;

import app.common.MfaBinding;

public final class ServiceComponents {
    public final DataStore store;
    public final NetworkClient network;
    public final CacheStore cache;
    public final JobScheduler scheduler;
    public final ClockSource clock;
    public final EventLogger logger;

    public ServiceComponents(MfaBinding b) {
        this.store = (DataStore) b.store;
        this.network = (NetworkClient) b.network;
        this.cache = (CacheStore) b.cache;
        this.scheduler = (JobScheduler) b.scheduler;
        this.clock = (ClockSource) b.clock;
        this.logger = (EventLogger) b.logger;
    }
}
