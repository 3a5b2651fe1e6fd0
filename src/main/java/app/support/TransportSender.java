/*
 * Sends encoded events through one of two transports that come from the same factory. The JSON
 * sender exists only when t2.a_2.d contains the "json" encoding; the default sender always exists.
 * The configured event type chooses the sender and is also passed to event.j for encoding.
 */
package app.support;

import android.content.Context;

public final class TransportSender implements Transport {
    public final LoggerOptions config;
    public x4.m_2 jsonSender;
    public final x4.m_2 defaultSender;

    public TransportSender(Context context, LoggerOptions options) {
        this.config = options;
        t2.a_2 destination = t2.a_2.e;
        v2.h_2.b(context);
        f4.g_2 factory = v2.h_2.a().c(destination);
        // jsonSender stays null unless the destination's encoding set includes "json", and send
        // checks for that.
        if (t2.a_2.d.contains(new s2.b_2("json"))) {
            this.jsonSender = new x4.m_2(new TransportSupplier(factory, 0));
        }
        this.defaultSender = new x4.m_2(new TransportSupplier(factory, 1));
    }

    @Override // app.support.Transport
    public final void send(A2.i event) {
        LoggerOptions options = this.config;
        s2.c_2 lowPriority = s2.c_2.VERY_LOW;
        s2.c_2 defaultPriority = s2.c_2.DEFAULT;
        int eventType = options.eventType;
        // A non-zero event type always uses the default sender; type 0 uses the JSON sender and
        // the event is dropped without error when that sender was not created.
        if (eventType != 0) {
            v2.g_2 transport = (v2.g_2) this.defaultSender.get();
            // Priority is DEFAULT when event.P is non-zero and VERY_LOW when it is zero.
            s2.a_2 encodedEvent = event.P != 0 ? new s2.a_2(event.j(eventType), defaultPriority) : new s2.a_2(event.j(eventType), lowPriority);
            transport.a(encodedEvent);
            return;
        }
        // Event type 0 goes through the JSON transport, if it is available.
        x4.m_2 sender = this.jsonSender;
        if (sender != null) {
            v2.g_2 transport = (v2.g_2) sender.get();
            s2.a_2 encodedEvent = event.P != 0 ? new s2.a_2(event.j(eventType), defaultPriority) : new s2.a_2(event.j(eventType), lowPriority);
            transport.a(encodedEvent);
        }
    }
}
