/*
 * Runs as a coroutine body that filters the view model's product type tree by a search query and
 * posts the rows to show to the view model's events LiveData. A null or blank query posts the
 * whole tree as its single row. Any other query goes through filterTree, and the rows become the
 * filtered node followed by its direct children, or an empty list when filterTree returns null.
 */
package app.producttype;

import androidx.lifecycle.MutableLiveData;

import com.calvodex.sdp.assets.producttype.ProductTypesViewModel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

import kotlinx.coroutines.CoroutineScope;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

public final class FilterProductTypesLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String query;
    public final ProductTypesViewModel viewModel;
    /**
     * Passed unchanged to filterTree on each non-blank query; create hands the same set to the new
     * instance.
     */
    public final LinkedHashSet idSet;

    public FilterProductTypesLambda(String query, ProductTypesViewModel viewModel, LinkedHashSet idSet, Continuation continuation) {
        // Arity 2 matches Function2, which takes the coroutine scope and the continuation.
        super(2, continuation);
        this.query = query;
        this.viewModel = viewModel;
        this.idSet = idSet;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Builds a fresh instance bound to the given continuation and runs it; invokeSuspend never
        // suspends, so Unit is returned directly.
        FilterProductTypesLambda lambda = (FilterProductTypesLambda) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        ProductTypesViewModel viewModel = this.viewModel;
        LinkedHashSet idSet = this.idSet;
        return new FilterProductTypesLambda(this.query, viewModel, idSet, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows the failure if the coroutine was resumed with one.
        ResultKt.throwOnFailure(result);
        ProductTypesViewModel viewModel = this.viewModel;
        String query = this.query;
        MutableLiveData events = viewModel.events;
        if (query == null || StringsKt.isBlank(query)) {
            // LiveData.postValue may be called off the main thread; observers receive the value on
            // the main thread.
            events.postValue(CollectionsKt.listOf(new TreeNode2[]{viewModel.productTypeTree}));
        } else {
            TreeNode2 filtered = ProductTypesViewModel.filterTree(viewModel.productTypeTree, query, this.idSet);
            if (filtered != null) {
                ArrayList list = new ArrayList();
                List single = CollectionsKt.listOf(new TreeNode2[]{filtered});
                // Example: a filtered node F with children A and B posts [F, A, B]; grandchildren
                // are not added at this level.
                list.addAll(single);
                List children = filtered.children;
                list.addAll(children);
                events.postValue(list);
            } else {
                events.postValue(EmptyList.INSTANCE);
            }
        }
        return Unit.INSTANCE;
    }
}
