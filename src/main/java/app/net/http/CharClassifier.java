/*
 * Character predicate that answers true or false for one Character, with the test picked by an
 * integer kind fixed at construction. Eighteen shared instances cover kinds 0 to 17. The tests
 * come in three groups. Some delegate to one of two external static checks, some test for a colon,
 * and some test whether the code point is below 0x100. Each test is returned as a boxed Boolean
 * through the generic Callback2 interface.
 */
package app.net.http;

import functions.Callback2;

public final class CharClassifier implements Callback2 {
    /**
     * Shared preset instances, one per kind; callers can reuse these rather than allocating new
     * classifiers.
     */
    public static final CharClassifier CLASSIFIER_0 = new CharClassifier(0);
    public static final CharClassifier CLASSIFIER_1 = new CharClassifier(1);
    public static final CharClassifier CLASSIFIER_2 = new CharClassifier(2);
    public static final CharClassifier CLASSIFIER_3 = new CharClassifier(3);
    public static final CharClassifier CLASSIFIER_4 = new CharClassifier(4);
    public static final CharClassifier CLASSIFIER_5 = new CharClassifier(5);
    public static final CharClassifier CLASSIFIER_6 = new CharClassifier(6);
    public static final CharClassifier CLASSIFIER_7 = new CharClassifier(7);
    public static final CharClassifier CLASSIFIER_8 = new CharClassifier(8);
    public static final CharClassifier CLASSIFIER_9 = new CharClassifier(9);
    public static final CharClassifier CLASSIFIER_10 = new CharClassifier(10);
    public static final CharClassifier CLASSIFIER_11 = new CharClassifier(11);
    public static final CharClassifier CLASSIFIER_12 = new CharClassifier(12);
    public static final CharClassifier CLASSIFIER_13 = new CharClassifier(13);
    public static final CharClassifier CLASSIFIER_14 = new CharClassifier(14);
    public static final CharClassifier CLASSIFIER_15 = new CharClassifier(15);
    public static final CharClassifier CLASSIFIER_16 = new CharClassifier(16);
    public static final CharClassifier CLASSIFIER_17 = new CharClassifier(17);
    /**
     * Selects the branch in invoke; any value outside 0 to 16 falls to the default branch.
     */
    public final int kind;

    public CharClassifier(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            // Kinds 0, 6 and 14 share the y check; kinds 1, 7 and 15 share the range test; kinds 4
            // and 5 match only ':'.
            case 0:
                return com.google.firebase.b_2.y((Character) value);
            case 1: {
                // Latin-1 range check
                char charValue = (Character) value;
                return charValue >= '\0' && charValue < '\u0100';
            }
            case 2:
                return com.google.firebase.b_2.v((Character) value);
            case 3:
                return com.google.firebase.b_2.v((Character) value);
            case 4:
                // Compares the unboxed char, so only the exact colon code point matches.
                return ((Character) value).charValue() == ':';
            case 5:
                return ((Character) value).charValue() == ':';
            case 6:
                return com.google.firebase.b_2.y((Character) value);
            case 7: {
                char charValue = (Character) value;
                // For example, 'é' (0xE9) passes, while '€' (0x20AC) fails because it is not below
                // 0x100.
                return charValue >= '\0' && charValue < '\u0100';
            }
            case 8:
                return com.google.firebase.b_2.v((Character) value);
            case 9:
                return com.google.firebase.b_2.v((Character) value);
            case 10:
                return com.google.firebase.b_2.v((Character) value);
            case 11:
                return com.google.firebase.b_2.v((Character) value);
            case 12:
                return com.google.firebase.b_2.v((Character) value);
            case 13:
                return com.google.firebase.b_2.v((Character) value);
            case 14:
                return com.google.firebase.b_2.y((Character) value);
            case 15: {
                char charValue = (Character) value;
                return charValue >= '\0' && charValue < '\u0100';
            }
            case 16:
                return com.google.firebase.b_2.v((Character) value);
            // Reached by kind 17 and by any kind not listed above, all of which use the v check.
            default:
                return com.google.firebase.b_2.v((Character) value);
        }
    }
}
