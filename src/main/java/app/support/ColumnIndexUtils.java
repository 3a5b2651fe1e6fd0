/*
 * Finds a result column's position by name, using a() for the column count and e(i) for each
 * column name. findColumnIndex tries the exact name first and then the name wrapped in backticks.
 * It returns -1 when neither matches.
 */
package app.support;

import kotlin.jvm.internal.Intrinsics;

public abstract class ColumnIndexUtils {
   public static final int findColumnIndex(i1.h_2 statement, String name) {
      Intrinsics.checkNotNullParameter(statement, "<this>");
      int index = findIndexByName(statement, name);
      int result;
      if (index >= 0) {
         result = index;
      } else {
         // Retry with the name quoted in backticks.
         StringBuilder quotedName = new StringBuilder();
         quotedName.append("`");
         quotedName.append(name);
         quotedName.append("`");
         result = findIndexByName(statement, quotedName.toString());
         if (result < 0) {
            result = -1;
         }
      }

      return result;
   }

   public static final int findIndexByName(i1.h_2 statement, String name) {
      Intrinsics.checkNotNullParameter(statement, "<this>");
      Intrinsics.checkNotNullParameter(name, "name");
      int columnCount = statement.a();
      int position = 0;

      int found;
      while(true) {
         // A linear scan with case-sensitive equals; the first match wins, so duplicate names
         // resolve to the lowest position, and no columns gives -1.
         if (position < columnCount) {
            found = position;
            if (!name.equals(statement.e(position))) {
               ++position;
               continue;
            }
         } else {
            found = -1;
         }

         return found;
      }
   }
}
