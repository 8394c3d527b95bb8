package uh

/** What the end page's ScoreView takes for its submit button; the view calls nothing on it. */
interface SubmitListener
