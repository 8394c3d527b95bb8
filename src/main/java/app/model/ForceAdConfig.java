/*
 * Immutable set of three ints with value equality over all of them. getMinSeconds and getAdSeconds
 * are plain aliases that return readTime and duration. probability is reached only through its
 * public field. equals and hashCode use the same three fields, so equal configs hash alike.
 */
package app.model;

public final class ForceAdConfig {
    public final int readTime;
    public final int duration;
    public final int probability;

    public ForceAdConfig(int readTime, int duration, int probability) {

        this.readTime = readTime;
        this.duration = duration;
        this.probability = probability;

    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ForceAdConfig)) return false;
        ForceAdConfig thiz = (ForceAdConfig) other;

        // Fields are checked in declaration order and the first difference returns false; null
        // fails the instanceof test.
        if (this.readTime != thiz.readTime) return false;

        if (this.duration != thiz.duration) return false;

        if (this.probability != thiz.probability) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = 0;
        // Worked case: readTime 10, duration 5, probability 50 gives (10 * 31 + 5) * 31 + 50 =
        // 9815.
        result = result * 31 + Integer.hashCode(this.readTime);
        result = result * 31 + Integer.hashCode(this.duration);
        result = result * 31 + Integer.hashCode(this.probability);

        return result;
    }

    @Override
   public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("ForceAdConfig(readTime=");
        builder.append(this.readTime);
        builder.append(", duration=");
        builder.append(this.duration);
        builder.append(", probability=");
        builder.append(this.probability);
        builder.append(')');
        return builder.toString();
    }

    /** The reading time in seconds from which this forced ad applies, as the reader reads it. */
    public int getMinSeconds() {
        return readTime;
    }

    /** How many seconds the forced ad lasts, as the reader reads it. */
    public int getAdSeconds() {
        return duration;
    }
}
