package bootstrap;

import app.volume.VolumeObserver;

import core.AppContextHolder;
import core.ContextStore;
import core.Registry;

import display.DisplayInfo;

import android.content.Context;
import android.os.Handler;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import logger.EventLogger;

import state.InitState;

import util.ParcelReader;

public abstract class AppInitializer {
    public static final InitState cache = new InitState(10);

    /**
     * Only the first call does any work; later calls, even with another context, change nothing.
     */
    public static void init(Context context) {
        InitState state = cache;
        Context applicationContext = context.getApplicationContext();
        ParcelReader.checkNotNull(applicationContext, "Application Context cannot be null");
        // runs only once
        if (!state.initialized) {
            // Set before the setup below, so a call made from inside it returns early.
            state.initialized = true;
            Registry registry = Registry.getInstance();
            EventLogger eventLogger = new EventLogger(23);
            Handler mTarget = new Handler();
            registry.volumeObserver = new VolumeObserver(mTarget, applicationContext, eventLogger, registry);
            AppContextHolder.INSTANCE.context = applicationContext.getApplicationContext();
            WindowManager previousWindowManager = DisplayInfo.windowManager;
            DisplayInfo.density = applicationContext.getResources().getDisplayMetrics().density;
            // The density and window manager are read from the application context, not the one
            // passed in.
            DisplayInfo.windowManager = (WindowManager) applicationContext.getSystemService("window");
            ContextStore.shared.context = applicationContext.getApplicationContext();
        }
    }

    /**
     * Puts the script tag at the first anchor found by the patterns below, skipping matches inside
     * comments; if none matches, the tag is prepended.
     */
    public static String injectScriptIntoHtml(String script, String html) {
        Pattern pattern = HtmlInjector.PRIMARY_BEFORE;
        String scriptToInject = "<script type=\"text/javascript\">" + script + "</script>";

        ParcelReader.checkNotEmpty(html, "HTML is null or empty");

        // scan through the HTML document and find each range that contains a comment
        // NOTE: we assume that there are no nested comments in HTML
        final List<int[]> commentRanges = new ArrayList<int[]>();
        int i = 0;
        while (i < html.length()) {
            // Comments start with <!-- Check if we have the start of a comment.
            int commentStart = html.indexOf("<!--", i);
            if (commentStart >= 0) {
                // found the start of a comment, look for the end, then move the index
                // past the end; if we didn't find the end, break.
                int commentEnd = html.indexOf("-->", commentStart);
                if (commentEnd >= 0) {
                    commentRanges.add(new int[]{commentStart, commentEnd});
                    i = commentEnd + "-->".length();
                } else {
                    // The comment was unterminated, have to break here since there
                    // are no more comments possible.
                    commentRanges.add(new int[]{commentStart, html.length()});
                    break;
                }
            } else {
                // we didn't find any more comments. Break here since we've already
                // built up all comment ranges.
                break;
            }
        }
        final int[][] commentRangesArray = commentRanges.toArray(new int[0][2]);

        // Sized so the usual single insertion fits without the builder growing.
        final StringBuilder sb = new StringBuilder(html.length() + scriptToInject.length() + 16);
        // Order sets priority: the first pattern that matches outside a comment wins, and the rest
        // are not tried.
        return HtmlInjector.injectAfterMatch(html, sb, HtmlInjector.PRIMARY_AFTER, scriptToInject, commentRangesArray)
                || HtmlInjector.injectBeforeMatch(html, sb, HtmlInjector.PRIMARY_BEFORE, scriptToInject, commentRangesArray)
                || HtmlInjector.injectAfterMatch(html, sb, HtmlInjector.SECONDARY_AFTER, scriptToInject, commentRangesArray)
                || HtmlInjector.injectBeforeMatch(html, sb, HtmlInjector.SECONDARY_BEFORE, scriptToInject, commentRangesArray)
                || HtmlInjector.injectAfterMatch(html, sb, HtmlInjector.TERTIARY_AFTER, scriptToInject, commentRangesArray)
                || HtmlInjector.injectBeforeMatch(html, sb, HtmlInjector.TERTIARY_BEFORE, scriptToInject, commentRangesArray)
                || HtmlInjector.injectBeforeMatch(html, sb, HtmlInjector.FALLBACK, scriptToInject, commentRangesArray)
                ? sb.toString()
                : scriptToInject.concat(html);
    }
}
