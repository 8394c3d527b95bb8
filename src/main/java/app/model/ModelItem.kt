package app.model

/** An item a store page loads whole (ResultMapper kind 22 hands it on as a success). */
interface ModelItem
