/*
 * Builds random strings of a requested length by drawing each character from 62 ASCII letters and
 * digits with one shared SecureRandom.
 */
package util.random;


import java.security.SecureRandom;

public abstract class RandomStrings {

    /**
     * 26 lowercase letters, 26 uppercase letters and 10 digits give 62 characters.
     */
    public static final String ALPHANUMERIC =
            charRange('a', 'z') + charRange('A', 'Z') + charRange('0', '9');

    public static final SecureRandom RANDOM =
            new SecureRandom();

    public static String randomString(int length) {
        StringBuilder sb = new StringBuilder();
        // A length of zero or less returns an empty string.
        for (int i = 0; i < length; i++) {
            sb.append(
                    ALPHANUMERIC.charAt(
                            RANDOM.nextInt(ALPHANUMERIC.length())));
        }
        return sb.toString();
    }

    public static String charRange(char start, char end) {
        StringBuilder sb = new StringBuilder();
        // The range includes end. If start is after end, the result is empty.
        for (char c = start; c <= end; c++) {
            sb.append(c);
        }
        return sb.toString();
    }
}
