/*
 * View model that chooses the first navigation step. When PasscodeStore holds a non-empty passcode
 * it launches NavigateHomeCoroutine, and otherwise NavigateLoginCoroutine, both in the view
 * model's own scope, so they are cancelled with it. Both flow fields point to one shared flow.
 */
package app.filter;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

public final class LaunchViewModel extends ViewModel {
    /** What flow carries: ask for the passcode, or have one set. */
    public static final String NAVIGATE_HOME = "NavigateHome";
    public static final String NAVIGATE_LOGIN = "NavigateLogin";

    public final MutableSharedFlow flow;
    public final MutableSharedFlow sharedFlow;

    public LaunchViewModel() {
        // Replay of 1 lets a collector that subscribes after the emission still get the last
        // value; with no extra buffer, an emitter suspends while a subscriber has not taken it.
        MutableSharedFlow navigationFlow = SharedFlowKt.MutableSharedFlow(1, 0, BufferOverflow.SUSPEND);
        this.flow = navigationFlow;
        this.sharedFlow = navigationFlow;
    }

    public final void checkPasscodeAndNavigate() {
        // An empty passcode counts as none set and leads to the login branch.
        if (PasscodeStore.getInstance().getPasscode().length() > 0) {
            BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new NavigateHomeCoroutine(this, null));
        } else {
            BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new NavigateLoginCoroutine(this, null));
        }
    }
}
