package app.download.db;

import com.zw.downloader.DownloadTask;

/**
 * Tells every registered MenuFragment that one task was removed.
 */
public final class NotifyTaskRemovedCoroutine extends b9.i_2 implements j9.c_2 {
    public final DownloadTask task;

    public NotifyTaskRemovedCoroutine(DownloadTask task, Z8.e_2 completion) {
        super(2, completion);
        this.task = task;
    }

    @Override
    public final Z8.e_2 create(Object value, Z8.e_2 completion) {
        return new NotifyTaskRemovedCoroutine(task, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Nothing here suspends, so invoke runs the loop to completion and returns Unit.
        NotifyTaskRemovedCoroutine coroutine = (NotifyTaskRemovedCoroutine) create((Da.z_2) scope, (Z8.e_2) completion);
        V8.n_2 unit = V8.n_2.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        a9.a_2 suspended = a9.a_2.COROUTINE_SUSPENDED;
        B3.n_2.s(result);
        Iterable listeners = ClickHandlers.listeners;
        DownloadTask currentTask = task;
        // Callbacks run under the listeners lock, so they are serialized with any other code
        // locking the same object.
        synchronized (listeners) {
            for (MenuFragment listener : (Iterable<MenuFragment>) listeners) {
                listener.onTaskRemoved(currentTask);
            }
        }
        return V8.n_2.a;
    }
}
