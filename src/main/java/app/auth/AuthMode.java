/*
 * Enumerates secondary authentication choices plus a value for none selected.
 */
package app.auth;

public enum AuthMode {

  /* secondary auth options */
  BIOMETRICS,
  FINGERPRINT,
  CONFIRM_CREDENTIALS,
  PIN_CODE,

  NO_SECONDARY_AUTH_MODE_SELECTED;
}
