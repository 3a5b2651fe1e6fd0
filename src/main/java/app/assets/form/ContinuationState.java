package app.assets.form;

/**
 * Holds the state of a suspended fetchList call between resumptions.
 */
public final class ContinuationState extends p6.c_2 {
    public String savedString;
    public boolean savedFlag;
    public Object result;
    public int flags;
    public final EntityRepository this$0;

    public ContinuationState(EntityRepository entityRepository, p6.c_2 continuation) {
        super(continuation);
        this.this$0 = entityRepository;
    }

    @Override
    public final Object q(Object obj) {
        this.result = obj;
        // The top bit marks a resume; fetchList is then re-entered with this object.
        this.flags |= Integer.MIN_VALUE;
        return this.this$0.fetchList(null, null, null, false, this);
    }
}
