/*
 * Formats log output for queued tasks. log writes the queue's b, the message padded to 22
 * characters and the task's a at FINE level. formatDuration rounds a nanosecond count to the
 * nearest s, ms or µs and right-aligns the result in 6 characters.
 */
package app.support;

import java.util.Arrays;

public abstract class LogUtils {
   public static final void log(T6.a_2 task, T6.c_2 queue, String message) {
      Object[] formatArgs = new Object[1];
      formatArgs[0] = message;
      // Pads the message on the right to at least 22 characters so the task names line up; longer
      // messages are not shortened.
      String paddedMessage = String.format("%-22s", Arrays.copyOf(formatArgs, 1));
      StringBuilder line = new StringBuilder();
      line.append(queue.b);
      line.append(" ");
      line.append(paddedMessage);
      line.append(": ");
      line.append(task.a);
      T6.d_2.i_2.fine(line.toString());
   }

   public static final String formatDuration(long nanos) {
      String formatted;
      // Negative values mirror the positive thresholds and subtract half a unit, because Java
      // division truncates toward zero; for example, -1,500,000 ns becomes -2,000,000 / 1,000,000
      // = -2 ms.
      if (nanos <= -999500000L) {
         StringBuilder builder = new StringBuilder();
         builder.append((nanos - 500000000L) / 1000000000L);
         builder.append(" s ");
         formatted = builder.toString();
      } else if (nanos <= -999500L) {
         StringBuilder builder = new StringBuilder();
         builder.append((nanos - 500000L) / 1000000L);
         builder.append(" ms");
         formatted = builder.toString();
      } else if (nanos <= 0L) {
         StringBuilder builder = new StringBuilder();
         builder.append((nanos - 500L) / 1000L);
         builder.append(" µs");
         formatted = builder.toString();
      } else if (nanos < 999500L) {
         StringBuilder builder = new StringBuilder();
         builder.append((500L + nanos) / 1000L);
         builder.append(" µs");
         formatted = builder.toString();
      } else if (nanos < 999500000L) {
         StringBuilder builder = new StringBuilder();
         builder.append((500000L + nanos) / 1000000L);
         builder.append(" ms");
         formatted = builder.toString();
      } else {
         StringBuilder builder = new StringBuilder();
         builder.append((500000000L + nanos) / 1000000000L);
         builder.append(" s ");
         formatted = builder.toString();
      }

      // The trailing space in "s " makes it as wide as "ms" and "µs"; width 6 turns "1 ms" into
      // two spaces followed by "1 ms".
      return String.format("%6s", Arrays.copyOf(new Object[]{formatted}, 1));
   }
}
