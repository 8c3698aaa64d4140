package app.download.db;

/**
 * Runs clearCache once. There is no suspension point, so one pass completes the body.
 */
public final class ClearCacheCoroutine extends b9.i_2 implements j9.c_2 {
    public ClearCacheCoroutine(int arity, Z8.e_2 completion) {
        super(arity, completion);
    }

    @Override
    public final Z8.e_2 create(Object value, Z8.e_2 completion) {
        // The value is ignored and the arity is always 2.
        return new ClearCacheCoroutine(2, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        ClearCacheCoroutine coroutine = (ClearCacheCoroutine) create((Da.z_2) scope, (Z8.e_2) completion);
        V8.n_2 unit = V8.n_2.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        a9.a_2 suspended = a9.a_2.COROUTINE_SUSPENDED;
        B3.n_2.s(result);
        ClickHandlers.INSTANCE.clearCache();
        return V8.n_2.a;
    }
}
