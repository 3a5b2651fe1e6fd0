/*
 * Wraps a raw IBinder so it can serve as an IInterface; asBinder returns the wrapped binder
 * unchanged.
 */
package app.service;

import android.os.IBinder;
import android.os.IInterface;

public final class ServiceBinderProxy implements b4.d_2, IInterface {
   public final IBinder binder;

   public ServiceBinderProxy(IBinder binder) {
      this.binder = binder;
   }

   @Override
   public final IBinder asBinder() {
      return this.binder;
   }
}
