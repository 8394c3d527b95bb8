package com.alvozo.app;

import java.util.LinkedHashMap;

import kotlin.Pair;
import kotlin.collections.e0;

public abstract class LanguageMappings {
    /**
     * Insertion-ordered map holding one pair, "en" mapped to "user_en".
     */
    public static final LinkedHashMap userLanguages = e0.O(new Pair<>("en", "user_en"));
}
