/*
 * Keeps the resumable state for PersonalizationRepository.setValueAtPath, which is the repository,
 * an item list and a ConfigValue saved across suspension. Resuming stores the result, sets the
 * sign bit of suspendFlags and re-enters setValueAtPath with null for both leading arguments.
 */
package app.personalization;

import app.config.ConfigValue;

import app.coroutines.internal.CoroutineImpl;

import java.util.List;

public final class DelegatingSuspensionWithItems extends CoroutineImpl {
    public PersonalizationRepository savedRepository;
    public List items;
    public ConfigValue value;
    public Object result;
    public int suspendFlags;
    public final PersonalizationRepository this$0;

    public DelegatingSuspensionWithItems(PersonalizationRepository personalizationRepository, CoroutineImpl coroutineImpl) {
        super(coroutineImpl);
        this.this$0 = personalizationRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.suspendFlags |= Integer.MIN_VALUE;
        return this.this$0.setValueAtPath(null, null, this);
    }
}
