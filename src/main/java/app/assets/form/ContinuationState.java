/*
 * Holds suspended state for EntityRepository.fetchList: invokeSuspend stores the resumed result,
 * sets the top bit of flags, and re-enters fetchList with placeholder arguments and this object as
 * its continuation.
 */
package app.assets.form;

public final class ContinuationState extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public String savedString;
    public boolean savedFlag;
    public Object result;
    public int flags;
    public final EntityRepository this$0;

    public ContinuationState(EntityRepository entityRepository, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.this$0 = entityRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.flags |= Integer.MIN_VALUE;
        return this.this$0.fetchList(null, null, null, false, this);
    }
}
