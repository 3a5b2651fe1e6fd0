/*
 * Provides an encoder whose encode always throws the exception PrefsStringResolver creates for the
 * value. Class initialization registers a three-level nest of maps built by SvgUtils.singletonMap,
 * with each inner map passed through wrapUnmodifiable.
 */
package app.fieldutils;

import app.activity.SvgUtils;
import app.chain.PrefsStringResolver;
import app.schema.ObjectEncoderFactory;

public final class ThrowingHandlerDouble implements ObjectEncoderFactory {
   public static final ThrowingHandlerDouble INSTANCE = new ThrowingHandlerDouble();

   @Override
   public final void encode(Object value, Object context) {
      throw PrefsStringResolver.createException(value);
   }

   static {
      Class<PropertyKey> innerKey = PropertyKey.class;
      Class<PropertyKey> middleKey = PropertyKey.class;
      // The nesting goes outward: the ThrowingHandler under innerKey, that map under middleKey,
      // and the result under PropertyKey.class. All three keys are the same class.
      PrefsStringResolver.register(SvgUtils.singletonMap(PropertyKey.class, SvgUtils.wrapUnmodifiable(SvgUtils.singletonMap(middleKey, SvgUtils.wrapUnmodifiable(SvgUtils.singletonMap(innerKey, new ThrowingHandler(1)), 2)), 3)));
   }
}
