/*
 * A singleton whose a method always throws what C.t_2.g builds from the value; loading the class
 * runs a single C.t_2 chain.
 */
package app.support;

import app.support.L_2;
import app.support.P_2;

public final class ErrorThrowerC implements z4.d_2 {
   public static final ErrorThrowerC INSTANCE;

   static {
      INSTANCE = new ErrorThrowerC();
      C.t_2.s(C.t_2.o(P_2.class, new L_2(1)));
   }

   @Override
   public final void a(Object value, Object context) {
      throw C.t_2.g(value);
   }
}
