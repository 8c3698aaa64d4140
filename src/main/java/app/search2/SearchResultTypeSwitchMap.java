/*
 * Built once at class load, this maps each SearchResultType ordinal to a switch case number:
 * HISTORY to 1, BOOKMARK to 2, and every other constant to 0.
 */
package app.search2;

import com.video.webview.mgr.search.bean.SearchResultType;

public abstract class SearchResultTypeSwitchMap {
    public static final int[] $SwitchMap$com$video$webview$mgr$search$bean$SearchResultType;

    static {
        int[] mapping = new int[SearchResultType.values().length];
        // If a constant is missing at run time, the NoSuchFieldError is caught and its slot stays
        // 0.
        try {
            mapping[SearchResultType.HISTORY.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            mapping[SearchResultType.BOOKMARK.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        $SwitchMap$com$video$webview$mgr$search$bean$SearchResultType = mapping;
    }
}
