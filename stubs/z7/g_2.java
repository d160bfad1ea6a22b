package z7;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import x7.d;

/** Stand-in for Kotlin's SuspendLambda: a(completion) creates the body, g(result) runs it. */
public abstract class g_2 implements d<Object> {
    public final d completion;

    public g_2(d completion) {
        this.completion = completion;
    }

    public abstract d a(d completion);

    public abstract Object g(Object result);

    @Override
    public CoroutineContext getContext() {
        return completion != null ? completion.getContext() : EmptyCoroutineContext.INSTANCE;
    }

    @Override
    public void resumeWith(Object result) {
        Object value = g(result);
        if (completion != null) {
            completion.resumeWith(value);
        }
    }
}
