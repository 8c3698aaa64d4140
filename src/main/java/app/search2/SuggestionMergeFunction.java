/*
 * Each call to invoke copies the suggestion, history and bookmark lists into a new instance and
 * runs invokeSuspend on it at once. invokeSuspend maps every bookmark and every history entry to a
 * SearchSuggestion built from its url and title. It returns a Triple holding the suggestions
 * unchanged, then the bookmark suggestions, then the history suggestions. Nothing suspends, so the
 * Triple is returned directly and never a suspension marker.
 */
package app.search2;

import com.video.webview.db.model.BookMarkEntity;
import com.video.webview.db.model.HistoryEntity;
import com.video.webview.mgr.search.bean.SearchSuggestion;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function4;

/** Turns bookmarks and history entries into suggestions and returns them with the given suggestions. */
public final class SuggestionMergeFunction extends SuspendLambda implements Function4<Object, Object, Object, Object, Object> {
    /**
     * These three fields are the inputs of one call; invoke sets them on a fresh instance, and
     * invokeSuspend reads them.
     */
    public List suggestions;
    public List histories;
    public List bookmarks;

    /**
     * invoke passes 4 as the arity, matching Function4's four arguments: three lists and the
     * continuation.
     */
    public SuggestionMergeFunction(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Object invoke(Object o, Object o1, Object o2, Object o3) {
        List list = (List) o;
        List list2 = (List) o1;
        List list3 = (List) o2;
        Continuation continuation = (Continuation) o3;
        // Each call gets its own instance, so the receiver's fields are never written and separate
        // calls do not share inputs.
        SuggestionMergeFunction function = new SuggestionMergeFunction(4, continuation);
        function.suggestions = list;
        function.histories = list2;
        function.bookmarks = list3;
        return function.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the passed value carries a failure; invoke always passes Unit, so here it
        // returns normally.
        ResultKt.throwOnFailure(obj);
        List list = (List) this.suggestions;
        List list2 = (List) this.histories;
        List list3 = (List) this.bookmarks;
        Iterable iterable = (Iterable) list3;
        // Presizes to the source size when it is known, and to 10 otherwise.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            BookMarkEntity bookMarkEntity = (BookMarkEntity) it.next();
            // Each bookmark gives one suggestion with url first and title second; an empty
            // bookmark list gives an empty result list.
            arrayList.add(new SearchSuggestion(bookMarkEntity.getUrl(), bookMarkEntity.getTitle()));
        }
        Iterable iterable2 = (Iterable) list2;
        ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable2, 10));
        Iterator it2 = iterable2.iterator();
        while (it2.hasNext()) {
            HistoryEntity historyEntity = (HistoryEntity) it2.next();
            arrayList2.add(new SearchSuggestion(historyEntity.getUrl(), historyEntity.getTitle()));
        }
        // The parameters arrive with histories before bookmarks, but the result puts bookmarks
        // second and histories third; keep this order when changing either side.
        return new Triple(list, arrayList, arrayList2);
    }
}
