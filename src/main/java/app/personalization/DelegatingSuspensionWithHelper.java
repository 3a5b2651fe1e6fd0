/*
 * Keeps the resumable state for PersonalizationRepository.readModuleTree, including a saved
 * helper. Each resume records the result, sets the sign bit of suspendFlags and re-enters
 * readModuleTree with itself.
 */
package app.personalization;

import app.coroutines.internal.CoroutineImpl;


public final class DelegatingSuspensionWithHelper extends CoroutineImpl {
    public PersonalizationHelper helper;
    public Object result;
    public int suspendFlags;
    public final PersonalizationRepository this$0;

    public DelegatingSuspensionWithHelper(PersonalizationRepository personalizationRepository, CoroutineImpl coroutineImpl) {
        super(coroutineImpl);
        this.this$0 = personalizationRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.suspendFlags |= Integer.MIN_VALUE;
        // Passes null for the first argument, so only this object goes along with the call.
        return this.this$0.readModuleTree(null, this);
    }
}
