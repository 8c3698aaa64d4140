/*
 * Flow that passes upstream values through a ContentFilterCollector whose mode is picked from
 * index. collect wraps the downstream collector, collects the upstream into that wrapper, and
 * returns a suspension marker unchanged so the caller can wait and resume; any completed result is
 * reported as Unit. Nothing is stored between collections, so each collect builds a new wrapper.
 */
package app.filter;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class MappedFlow implements Flow {

    /**
     * Chooses the filter mode: 0 gives 0, 1 gives 1, 2 gives 4, 3 gives 5, and any other value,
     * negatives included, gives 6.
     */
    public final int index;
    public final Flow upstream;

    public MappedFlow(Flow upstream, int index) {
        this.index = index;
        this.upstream = upstream;
    }

    // Each index wraps the downstream collector with its own filter mode
    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        // The index is not the mode itself; for example index 3 builds
        // ContentFilterCollector(collector, 5), and index 7 falls through to mode 6.
        switch (index) {
            case 1 -> {
                ContentFilterCollector wrapper = new ContentFilterCollector(collector, 1);
                Object result = upstream.collect(wrapper, continuation);
                // COROUTINE_SUSPENDED must be passed back as is so the caller knows collection is
                // still running; any other result is replaced by Unit.
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
            case 0 -> {
                ContentFilterCollector wrapper = new ContentFilterCollector(collector, 0);
                Object result = upstream.collect(wrapper, continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
            case 2 -> {
                ContentFilterCollector wrapper = new ContentFilterCollector(collector, 4);
                Object result = upstream.collect(wrapper, continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
            case 3 -> {
                ContentFilterCollector wrapper = new ContentFilterCollector(collector, 5);
                Object result = upstream.collect(wrapper, continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
            // Any index other than 0 to 3 lands here and uses mode 6.
            default -> {
                ContentFilterCollector wrapper = new ContentFilterCollector(collector, 6);
                Object result = upstream.collect(wrapper, continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
        }
    }
}
