/*
 * Provides an encoder whose encode always throws the exception PrefsStringResolver creates for the
 * value. Loading the class registers a single map from PropertyKey.class to a ThrowingHandler.
 */
package app.fieldutils;

import app.activity.SvgUtils;
import app.chain.PrefsStringResolver;
import app.schema.ObjectEncoderFactory;

public final class ThrowingHandlerSingle implements ObjectEncoderFactory {
   public static final ThrowingHandlerSingle INSTANCE = new ThrowingHandlerSingle();

   @Override
   public final void encode(Object value, Object context) {
      throw PrefsStringResolver.createException(value);
   }

   static {
      PrefsStringResolver.register(SvgUtils.singletonMap(PropertyKey.class, new ThrowingHandler(1)));
   }
}
