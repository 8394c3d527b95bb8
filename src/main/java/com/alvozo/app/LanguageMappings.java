/*
 * Holds one insertion-ordered entry that maps the language code en to user_en.
 */
package com.alvozo.app;

import java.util.LinkedHashMap;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public abstract class LanguageMappings {
    public static final LinkedHashMap<String, String> userLanguages = MapsKt.linkedMapOf(new Pair<>("en", "user_en"));
}
