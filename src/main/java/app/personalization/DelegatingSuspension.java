/*
 * Holds the suspended state of PersonalizationRepository.buildJson between resumptions; on resume
 * it stores the incoming result and calls buildJson again with itself as the continuation.
 */
package app.personalization;

import app.coroutines.internal.CoroutineImpl;

public final class DelegatingSuspension extends CoroutineImpl {
    public PersonalizationRepository savedRepository;
    public Object result;
    public int suspendFlags;
    public final PersonalizationRepository this$0;

    public DelegatingSuspension(PersonalizationRepository personalizationRepository, CoroutineImpl coroutineImpl) {
        super(coroutineImpl);
        this.this$0 = personalizationRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit before re-entry and leaves the lower bits untouched.
        this.suspendFlags |= Integer.MIN_VALUE;
        return this.this$0.buildJson(this);
    }
}
