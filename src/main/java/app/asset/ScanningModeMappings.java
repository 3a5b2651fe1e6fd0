/*
 * Holds three tables that map an enum ordinal to a switch case number; unset slots stay 0. The
 * first table maps the three scanning modes to cases 1, 2 and 3 through their real ordinals. The
 * other two use fixed ordinals. Each assignment catches NoSuchFieldError, so a missing constant
 * leaves its slot at 0 and class initialisation still succeeds.
 */
package app.asset;

import com.calvodex.sdp.assets.ScanningMode;

// Ordinal-to-case tables used by switches over enums.
public abstract class ScanningModeMappings {
   public static final int[] $EnumSwitchMapping$0;
   public static final int[] $EnumSwitchMapping$1;
   public static final int[] $EnumSwitchMapping$2;

   static {
      int[] scanningModeMapping = new int[ScanningMode.values().length];
      try {
         scanningModeMapping[ScanningMode.QR_CODE_SCANNER.ordinal()] = 1;
      } catch (NoSuchFieldError ignored) {}
      try {
         scanningModeMapping[ScanningMode.BARCODE_SCANNER.ordinal()] = 2;
      } catch (NoSuchFieldError ignored) {}
      try {
         scanningModeMapping[ScanningMode.RFID_SCANNER.ordinal()] = 3;
      } catch (NoSuchFieldError ignored) {}
      $EnumSwitchMapping$0 = scanningModeMapping;
      // Ordinals 2, 3 and 4 map to cases 1, 2 and 3; ordinals 0 and 1 stay 0.
      int[] loadStateMapping = new int[5];
      try {
         loadStateMapping[2] = 1;
      } catch (NoSuchFieldError ignored) {}
      try {
         loadStateMapping[3] = 2;
      } catch (NoSuchFieldError ignored) {}
      try {
         loadStateMapping[4] = 3;
      } catch (NoSuchFieldError ignored) {}
      $EnumSwitchMapping$1 = loadStateMapping;
      // Ordinal 0 maps to case 1 and ordinal 1 to case 2.
      int[] typeMapping = new int[2];
      try {
         typeMapping[0] = 1;
      } catch (NoSuchFieldError ignored) {}
      try {
         typeMapping[1] = 2;
      } catch (NoSuchFieldError ignored) {}
      $EnumSwitchMapping$2 = typeMapping;
   }
}
