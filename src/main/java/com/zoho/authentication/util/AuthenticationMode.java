package com.zoho.authentication.util;

public enum AuthenticationMode {

  /* secondary auth options */
  BIOMETRICS,
  FINGERPRINT,
  CONFIRM_CREDENTIALS,
  PIN_CODE,

  /**
   * Sentinel meaning none of the secondary modes above is chosen.
   */
  NO_SECONDARY_AUTH_MODE_SELECTED;

  /**
   * Reads back the {@link #toString()} form that is stored and passed in extras. Null or an
   * unknown name gives NO_SECONDARY_AUTH_MODE_SELECTED.
   */
  public static AuthenticationMode fromString(String mode) {
    for (AuthenticationMode authenticationMode : values()) {
      if (authenticationMode.toString().equals(mode)) {
        return authenticationMode;
      }
    }
    return NO_SECONDARY_AUTH_MODE_SELECTED;
  }
}
