/*
 * Registers a caller with a connection manager and starts the connection while holding the
 * manager's lock f. It adds the callback to e, passes a new N2.i built from the manager and
 * callback to pending.a.a, and increments k. Then it calls h_2.b with the request. A count already
 * above zero is only logged.
 */
package app.service;

import app.service.h_2;

public final class ConnectTask extends CallbackTask {
   public final i3.f_2 connectionCallback;
   public final a4.d_2 connectionRequest;
   public final h_2 proxy;

   public ConnectTask(h_2 proxy, i3.f_2 callback, i3.f_2 connectionCallback, a4.d_2 connectionRequest) {
      super(callback);
      this.connectionCallback = connectionCallback;
      this.connectionRequest = connectionRequest;
      this.proxy = proxy;
   }

   @Override
   public final void doWork() {
      synchronized(this.proxy.f) {
         h_2 manager = this.proxy;
         i3.f_2 pending = this.connectionCallback;
         manager.e.add(pending);
         pending.a.a(new N2.i(25, manager, pending));
         if (this.proxy.k.getAndIncrement() > 0) {
            this.proxy.b.d("Already connected to the service.");
         }

         h_2.b(this.proxy, this.connectionRequest);
      }
   }
}
