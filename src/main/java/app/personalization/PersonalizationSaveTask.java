/*
 * Builds the transform that writes a GenericTree into PersonalizationData as the "personalization"
 * module. The tree is serialized and wrapped in a ModuleEntry with a payload type and version 1.
 * Any existing entries with that module name are dropped, and the new one is appended after the
 * rest, so other modules keep their order. The helper, tree, repository and meta map are captured
 * and handed to every copy made by create. A non-empty meta map makes the run throw on its first
 * entry.
 */
package app.personalization;

import com.google.protobuf.ByteString;
import com.calvodex.sdp.preferences.proto.GenericTree;
import com.calvodex.sdp.preferences.proto.ModuleEntry;
import com.calvodex.sdp.preferences.proto.PersonalizationData;

import kotlin.jvm.internal.Intrinsics;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import app.personalization.PersonalizationHelper;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.ResultKt;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

public final class PersonalizationSaveTask extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The PersonalizationData passed in for this run, set only through create.
     */
    public Object data;
    public final PersonalizationHelper $helper;
    public final GenericTree $tree;
    public final PersonalizationRepository this$0;
    public final Map $meta;

    public PersonalizationSaveTask(PersonalizationHelper personalizationHelper, GenericTree genericTree, PersonalizationRepository personalizationRepository, Map map, Continuation continuation) {
        super(2, continuation);
        this.$helper = personalizationHelper;
        this.$tree = genericTree;
        this.this$0 = personalizationRepository;
        this.$meta = map;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Runs a fresh copy, so captured values carry over while data belongs to the single call.
        return ((PersonalizationSaveTask) create((PersonalizationData) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        PersonalizationSaveTask personalizationSaveTask = new PersonalizationSaveTask(this.$helper, this.$tree, this.this$0, this.$meta, continuation);
        personalizationSaveTask.data = obj;
        return personalizationSaveTask;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        PersonalizationData personalizationData = (PersonalizationData) this.data;
        // ByteString.copyFrom copies these bytes, so later changes to the array don't reach the
        // entry.
        byte[] byteArray = this.$tree.toByteArray();
        Intrinsics.checkNotNullExpressionValue(byteArray, "toByteArray(...)");
        ModuleEntry.Builder payload = ModuleEntry.newBuilder().setModuleName("personalization").setPayloadType("GenericTree").setVersion(1).setPayload(ByteString.copyFrom(byteArray));
        for (Map.Entry entry : (Set<Map.Entry>) this.$meta.entrySet()) {
            // The stored ModuleEntry proto has no meta map, so a meta entry cannot be kept; the
            // only caller (PersonalizationRepository.writeTree) passes an empty map.
            throw new IllegalArgumentException("ModuleEntry keeps no meta: " + (String) entry.getKey());
        }
        ModuleEntry build = payload.build();
        // Acts only as a null check, throwing NullPointerException if the repository is null.
        this.this$0.getClass();
        PersonalizationData.Builder builderA = personalizationData.toBuilder();
        Intrinsics.checkNotNull(builderA);
        Iterable<ModuleEntry> dynamicModulesList = builderA.getDynamicModulesList();
        Intrinsics.checkNotNullExpressionValue(dynamicModulesList, "getDynamicModulesList(...)");
        // Replace any existing personalization module with the new entry.
        ArrayList arrayList = new ArrayList();
        // For example, modules [a, personalization, b] become [a, b] here and [a, b,
        // personalization] after the append.
        for (Object obj2 : dynamicModulesList) {
            if (!Intrinsics.areEqual(((ModuleEntry) obj2).getModuleName(), "personalization")) {
                arrayList.add(obj2);
            }
        }
        // Clearing first matters, because without it the kept modules would appear twice.
        PersonalizationData build2 = builderA.clearDynamicModules().addAllDynamicModules(arrayList).addDynamicModules(build).build();
        Intrinsics.checkNotNullExpressionValue(build2, "build(...)");
        return build2;
    }
}
