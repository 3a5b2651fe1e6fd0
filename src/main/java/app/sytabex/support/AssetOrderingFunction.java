/*
 * Acts as a two-argument function whose behaviour is fixed by the kind given at construction.
 * Kinds 0 and 1 are comparators that put newer scanned assets or history entries first, going by
 * their millisecond timestamps. Kind 2 folds coroutine context elements into a comma-separated
 * string, and any other kind performs one fold step that merges an element into a coroutine
 * context. Each call casts its arguments to the types its kind expects, so mismatched arguments
 * throw ClassCastException.
 */
package app.sytabex.support;

import com.calvodex.sdp.assets.ScannedAssetModel;
import com.calvodex.sdp.assets.sytabex.addloan.SytaBexAddAndReturnActivity;
import com.calvodex.sdp.assets.sytabex.history.SytaBexHistoryActivity;
import com.calvodex.sdp.assets.sytabex.model.History;
import com.calvodex.sdp.base.model.SDPUDfItem;

import java.util.Date;

import kotlin.coroutines.CombinedContext;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class AssetOrderingFunction implements Function2<Object, Object, Object> {
    /**
     * Read on every invoke and fixed at construction, so one instance always behaves the same way.
     */
    public final int kind;

    public AssetOrderingFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (this.kind) {
            case 0:
                ScannedAssetModel sortDescendingOnlyByDateTime = (ScannedAssetModel) first;
                ScannedAssetModel it = (ScannedAssetModel) second;
                int flags = SytaBexAddAndReturnActivity.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(sortDescendingOnlyByDateTime, "d1");
                Intrinsics.checkNotNullParameter(it, "d2");
                SDPUDfItem loanStart = sortDescendingOnlyByDateTime.getLoanStart();
                // An asset with no loan start, or a loan start with a null value, counts as the
                // epoch; a non-numeric value makes Long.parseLong throw NumberFormatException.
                long parseLong = 0;
                String value = loanStart != null ? loanStart.getValue() : null;
                if (value != null) {
                    parseLong = Long.parseLong(value);
                }
                Date date = new Date(parseLong);
                SDPUDfItem loanStart2 = it.getLoanStart();
                String value2 = loanStart2 != null ? loanStart2.getValue() : null;
                // Comparing the second date against the first yields descending order: starts of
                // 1000 and 2000 give 2000 compareTo 1000 = 1, so the older first argument sorts
                // after.
                return Integer.valueOf(value2 != null ? new Date(Long.parseLong(value2)).compareTo(date) : new Date(0L).compareTo(date));
            case 1:
                History d1 = (History) first;
                History d2 = (History) second;
                int index = SytaBexHistoryActivity.DEFAULT_INDEX;
                // Unlike kind 0, a null entry, time or time value here throws instead of
                // defaulting to the epoch.
                Intrinsics.checkNotNull(d1);
                History.AcquisitionDateKotlin time = d1.getTime();
                Intrinsics.checkNotNull(time);
                String value3 = time.getValue();
                Intrinsics.checkNotNull(value3);
                Date date2 = new Date(Long.parseLong(value3));
                Intrinsics.checkNotNull(d2);
                History.AcquisitionDateKotlin time2 = d2.getTime();
                Intrinsics.checkNotNull(time2);
                String value4 = time2.getValue();
                Intrinsics.checkNotNull(value4);
                // Same reversed comparison as kind 0, so the newest history entry comes first.
                return Integer.valueOf(new Date(Long.parseLong(value4)).compareTo(date2));
            case 2:
                String acc = (String) first;
                CoroutineContext.Element element = (CoroutineContext.Element) second;
                Intrinsics.checkNotNullParameter(acc, "acc");
                Intrinsics.checkNotNullParameter(element, "element");
                // The empty accumulator marks the first element: folding A then B from "" gives
                // "A", then "A, B".
                return acc.length() == 0 ? element.toString() : acc + ", " + element;
            default:
                CoroutineContext acc2 = (CoroutineContext) first;
                CoroutineContext.Element element2 = (CoroutineContext.Element) second;
                CoroutineContext context = element2;
                Intrinsics.checkNotNullParameter(acc2, "acc");
                Intrinsics.checkNotNullParameter(context, "element");
                // If removing the element's key leaves EmptyCoroutineContext, the element is
                // returned alone. Otherwise any entry stored under ContinuationInterceptor.Key is
                // taken out and placed outermost in the rebuilt CombinedContext chain.
                CoroutineContext minusKey = acc2.minusKey(element2.getKey());
                EmptyCoroutineContext emptyCoroutineContext = EmptyCoroutineContext.INSTANCE;
                // EmptyCoroutineContext is a singleton, so identity comparison detects an empty
                // remainder.
                if (minusKey != emptyCoroutineContext) {
                    ContinuationInterceptor.Key key = ContinuationInterceptor.Key;
                    ContinuationInterceptor contextElement = (ContinuationInterceptor) minusKey.get(key);
                    if (contextElement == null) {
                        context = new CombinedContext(minusKey, element2);
                    } else {
                        CoroutineContext minusKey2 = minusKey.minusKey(key);
                        if (minusKey2 == emptyCoroutineContext) {
                            // Only the interceptor remained besides the element, so the element
                            // becomes the inner part.
                            context = new CombinedContext(context, contextElement);
                        } else {
                            context = new CombinedContext(new CombinedContext(minusKey2, element2), contextElement);
                        }
                    }
                }
                return context;
        }
    }
}
