package model

/** The reader's score of a book as the score view shows it after posting: [myScore] the reader's own. */
data class BookScore(val myScore: MyScore) {
    /** One score, in stars. */
    data class MyScore(val score: Double)
}
