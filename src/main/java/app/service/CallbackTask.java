/*
 * A Runnable template: run calls the subclass's doWork and catches any Exception, so none escapes
 * run. The exception goes to the callback, and with the no-argument constructor it is dropped.
 */
package app.service;

public abstract class CallbackTask implements Runnable {
   public final i3.f_2 callback;

   public CallbackTask() {
      this.callback = null;
   }

   public CallbackTask(i3.f_2 callback) {
      this.callback = callback;
   }

   public abstract void doWork();

   @Override
   public final void run() {
      try {
         this.doWork();
      } catch (Exception error) {
         // Failures are handed to the callback, if there is one.
         i3.f_2 target = this.callback;
         if (target != null) {
            target.c(error);
         }
      }
   }
}
