/*
 * Runs one of two teardown jobs chosen by kind. Kind 0 releases one use of the manager under lock
 * f, and unbinds the service only when the usage count is already zero or falls to zero. Any other
 * kind reads the manager from the holder's b field, unlinks j from its binder and clears the
 * binder and the bound flag.
 */
package app.service;

import W3.o_2;
import app.service.h_2;

public final class DisconnectTask extends CallbackTask {
   public final int kind;
   public final Object target;

   public DisconnectTask(Object target, int kind) {
      super();
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void doWork() {
      switch(this.kind) {
      case 0: {
         Object lock = ((h_2)this.target).f;
         synchronized(lock) {
            // Example: k of 2 drops to 1 and the connection stays open; k of 1 drops to 0, and k
            // of 0 is left as is, and both take the unbind path.
            if (((h_2)this.target).k.get() > 0 && ((h_2)this.target).k.decrementAndGet() > 0) {
               ((h_2)this.target).b.d("Leaving the connection open for other ongoing calls.");
            } else {
               h_2 manager = (h_2)this.target;
               // Unbinding runs only while a binder is held; c() is called in both cases.
               if (manager.m != null) {
                  manager.b.d("Unbind from service.");
                  manager.a.unbindService(manager.l);
                  manager.g = false;
                  manager.m = null;
                  manager.l = null;
               }

               ((h_2)this.target).c();
            }
         }
         return;
      }
      default: {
         o_2 holder = (o_2)this.target;
         h_2 connectionManager = (h_2)holder.b;
         connectionManager.b.d("unlinkToDeath");
         // m must be non-null here, or this line throws NullPointerException.
         connectionManager.m.asBinder().unlinkToDeath(connectionManager.j, 0);
         h_2 resetManager = (h_2)holder.b;
         resetManager.m = null;
         resetManager.g = false;
      }
      }
   }
}
