/*
 * Holds one shared logger instance that is created when the class loads.
 */
package app.service;

public abstract class VerificationUtils {
   public static final M6.w_2 LOGGER = new M6.w_2("PhoneskyVerificationUtils", 3);
}
