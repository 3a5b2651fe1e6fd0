/*
 * A Kotlin coroutine continuation for a suspending method on delegate. When it is resumed, it
 * stores the result, sets the sign bit of label and calls delegate.D again, passing itself.
 */
package app.asset;

public final class ScannerContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public N2.i database;
   public Object result;
   public int label;
   public final N2.i delegate;

   public ScannerContinuation(N2.i delegate, kotlin.coroutines.Continuation completion) {
      super(completion);
      this.delegate = delegate;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      int currentLabel = this.label;
      this.label = currentLabel | Integer.MIN_VALUE;
      return this.delegate.D(null, this);
   }
}
