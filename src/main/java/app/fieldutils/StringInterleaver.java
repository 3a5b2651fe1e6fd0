/*
 * Merges two strings by alternating their characters, starting with the first string.
 */
package app.fieldutils;

public abstract class StringInterleaver {
   public static String interleave(String first, String second) {
      int difference = first.length() - second.length();
      // The first string must be the same length as the second or exactly one longer. For example,
      // "ace" and "bd" give "abcde", while "ab" and "abc" throw.
      if (difference < 0 || difference > 1) {
         throw new IllegalArgumentException("Invalid input received");
      } else {
         StringBuilder builder = new StringBuilder(first.length() + second.length());

         for(int index = 0; index < first.length(); ++index) {
            builder.append(first.charAt(index));
            if (second.length() > index) {
               builder.append(second.charAt(index));
            }
         }

         return builder.toString();
      }
   }
}
