/*
 * A singleton whose a method always throws what C.t_2.g builds from the value, ignoring context;
 * loading the class also runs one nested C.t_2 call chain.
 */
package app.support;

import app.support.L_2;
import app.support.P_2;

public final class ErrorThrowerA implements z4.d_2 {
   public static final ErrorThrowerA INSTANCE;

   static {
      INSTANCE = new ErrorThrowerA();
      C.t_2.s(C.t_2.o(P_2.class, C.t_2.e(C.t_2.o(P_2.class, C.t_2.e(C.t_2.o(P_2.class, C.t_2.e(C.t_2.o(P_2.class, new L_2(1)), 2)), 3)), 4)));
   }

   @Override
   public final void a(Object value, Object context) {
      throw C.t_2.g(value);
   }
}
