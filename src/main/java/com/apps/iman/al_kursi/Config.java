/*
 * Holds the string keys under which the app's settings are saved and read, shared as static
 * constants so every reader and writer uses the same spelling.
 */
package com.apps.iman.al_kursi;

public class Config {
    //ключи настроек программы
    public final static String SP_REPEAT = "repeat";
    public final static String SP_CHTEC = "chtec";

    public final static String SP_VIEW_ARAB = "viewArab";
    public final static String SP_VIEW_TRANSCRIPT = "viewTranscript";
    public final static String SP_VIEW_TRANSLATE = "viewTranslite";

    public final static String SP_SHOW_FAB = "showFab";

    public final static String SP_SIZE_ARAB = "sizeArab";
    public final static String SP_SIZE_TRANSCRIPT = "sizeTranscript";
    public final static String SP_SIZE_TRANSLATE = "sizeTranslite";


    /**
     * The private constructor keeps this a constants-only holder that is never instantiated.
     */
    private Config() {
    }
}
