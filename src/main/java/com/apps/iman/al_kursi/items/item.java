/*
 * Carries the Arabic text, transcript and translation of one part for the list adapter. All three
 * fields are set once in the constructor and then only read through getters.
 */
package com.apps.iman.al_kursi.items;

/**
 * Immutable holder for one part: Arabic text, transcript and translation.
 */
public class item {


    private final String arab;
    private final String transcript;
    private final String translite;

    public item(String arab, String transcript, String translite) {
        this.arab = arab;
        this.transcript = transcript;
        this.translite = translite;

    }

    public String getArab() {
        return arab;
    }

    public String getTranscript() {
        return transcript;
    }

    public String getTranslite() {
        return translite;
    }

}
