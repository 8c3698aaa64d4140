package app.download.db;

import com.melvitix.tools.base.BaseMultipleRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Replaces the adapter contents with the list, then starts a follow-up coroutine.
 */
public final class NotifyTaskListCoroutine extends b9.i_2 implements j9.c_2 {
    public final MenuFragment owner;
    public final List list;

    public NotifyTaskListCoroutine(MenuFragment owner, ArrayList list, Z8.e_2 completion) {
        super(2, completion);
        this.owner = owner;
        this.list = list;
    }

    @Override
    public final Z8.e_2 create(Object value, Z8.e_2 completion) {
        // The constructor accepts only ArrayList, so the stored List is cast back.
        ArrayList list = (ArrayList) this.list;
        return new NotifyTaskListCoroutine(owner, list, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        NotifyTaskListCoroutine coroutine = (NotifyTaskListCoroutine) create((Da.z_2) scope, (Z8.e_2) completion);
        V8.n_2 unit = V8.n_2.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        a9.a_2 suspended = a9.a_2.COROUTINE_SUSPENDED;
        B3.n_2.s(result);
        MenuFragment owner1 = owner;
        BaseMultipleRecyclerViewAdapter adapter = owner1.getAdapter();
        DownloadBindingAction action = new DownloadBindingAction(owner1, 0);
        // Each item is bound through a kind 0 DownloadBindingAction tied to this fragment.
        adapter.set(list, action);
        ClickHandlers handlers = ClickHandlers.INSTANCE;
        // The follow-up is launched in a fresh scope on Da.J_2.b, and this coroutine returns
        // without waiting for it.
        Da.B_2.p(Da.B_2.a(Da.J_2.b), null, 0, new TaskListFollowUpCoroutine(2, null), 3);
        return V8.n_2.a;
    }
}
