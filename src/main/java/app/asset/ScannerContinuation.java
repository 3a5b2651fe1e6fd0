package app.asset;

public final class ScannerContinuation extends p6.c_2 {
   public N2.i database;
   public Object result;
   public int label;
   public final N2.i delegate;

   public ScannerContinuation(N2.i delegate, p6.c_2 completion) {
      super(completion);
      this.delegate = delegate;
   }

   @Override
   public final Object q(Object result) {
      this.result = result;
      int currentLabel = this.label;
      // The sign bit is set on label, low bits kept, before D is re-entered with this
      // continuation.
      this.label = currentLabel | Integer.MIN_VALUE;
      return this.delegate.D(null, this);
   }
}
