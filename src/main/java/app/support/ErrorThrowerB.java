/*
 * A singleton whose a method always throws what C.t_2.g builds from the value, ignoring context;
 * loading the class runs a C.t_2 chain one level deeper than ErrorThrowerA's.
 */
package app.support;

import app.support.L_2;
import app.support.P_2;

public final class ErrorThrowerB implements z4.d_2 {
   public static final ErrorThrowerB INSTANCE;

   static {
      INSTANCE = new ErrorThrowerB();
      C.t_2.s(C.t_2.o(P_2.class, C.t_2.e(C.t_2.o(P_2.class, C.t_2.e(C.t_2.o(P_2.class, C.t_2.e(C.t_2.o(P_2.class, C.t_2.e(C.t_2.o(P_2.class, new L_2(1)), 2)), 3)), 4)), 5)));
   }

   @Override
   public final void a(Object value, Object context) {
      throw C.t_2.g(value);
   }
}
