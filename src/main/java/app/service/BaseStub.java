/*
 * An abstract base with a zero flags constant; its constructor passes 0 to the superclass.
 */
package app.service;

public abstract class BaseStub extends W3.d_2 implements b4.d_2 {
   public static final int DEFAULT_FLAGS;

   static {
      DEFAULT_FLAGS = 0;
   }

   protected BaseStub() {
      super(0);
   }
}
