/*
 * Immutable set of three int scores with value equality over all three. Both accessors read only
 * translationQuality: getPrimary returns it as an int and getScore widens it to a double.
 * storyDevelopment and storyTheme are reached only through their public fields. equals and
 * hashCode still cover all three, so two infos with the same first score but different other
 * scores are unequal.
 */
package app.model;

public final class ScoreInfo {
    public final int translationQuality;
    public final int storyDevelopment;
    public final int storyTheme;

    public ScoreInfo(int translationQuality, int storyDevelopment, int storyTheme) {

        this.translationQuality = translationQuality;
        this.storyDevelopment = storyDevelopment;
        this.storyTheme = storyTheme;

    }

    /**
     * The first score, the reader's own score of the book (the server's info.score), as the score
     * views read it.
     */
    public int getPrimary() {
        return translationQuality;
    }

    /** The same first score as the comment screen's stars read it, as a rating. */
    public double getScore() {
        // The int widens exactly, so 4 becomes 4.0; no other field enters this rating.
        return translationQuality;
    }

    @Override
   public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ScoreInfo)) return false;
        ScoreInfo thiz = (ScoreInfo) other;

        if (this.translationQuality != thiz.translationQuality) return false;

        if (this.storyDevelopment != thiz.storyDevelopment) return false;

        if (this.storyTheme != thiz.storyTheme) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = 0;
        // Worked case: scores 4, 3, 5 give (4 * 31 + 3) * 31 + 5 = 3942.
        result = result * 31 + Integer.hashCode(this.translationQuality);
        result = result * 31 + Integer.hashCode(this.storyDevelopment);
        result = result * 31 + Integer.hashCode(this.storyTheme);

        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("ScoreInfo(translationQuality=");
        builder.append(this.translationQuality);
        builder.append(", storyDevelopment=");
        builder.append(this.storyDevelopment);
        builder.append(", storyTheme=");
        builder.append(this.storyTheme);
        builder.append(')');
        return builder.toString();
    }
}
