package app.download.db;

import java.util.List;

/**
 * Hands a list of tasks to every registered MenuFragment listener.
 */
public final class NotifyTaskListsCoroutine extends b9.i_2 implements j9.c_2 {
    public final List tasks;

    public NotifyTaskListsCoroutine(List tasks, Z8.e_2 completion) {
        super(2, completion);
        this.tasks = tasks;
    }

    @Override
    public final Z8.e_2 create(Object value, Z8.e_2 completion) {
        return new NotifyTaskListsCoroutine(tasks, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // The body never suspends, so invoke runs it once and returns Unit directly.
        NotifyTaskListsCoroutine coroutine = (NotifyTaskListsCoroutine) create((Da.z_2) scope, (Z8.e_2) completion);
        V8.n_2 unit = V8.n_2.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        a9.a_2 suspended = a9.a_2.COROUTINE_SUSPENDED;
        B3.n_2.s(result);
        Iterable listeners = ClickHandlers.listeners;
        List taskList = tasks;
        // The lock is held for the whole loop, so code synchronizing on listeners cannot change
        // them mid-iteration.
        synchronized (listeners) {
            for (MenuFragment listener : (Iterable<MenuFragment>) listeners) {
                listener.onTaskListChanged(taskList);
            }
        }
        return V8.n_2.a;
    }
}
