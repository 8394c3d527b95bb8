package measuring

/** ConstraintLayout's measurer (category 1). */
typealias WidgetMeasurer = androidx.constraintlayout.core.widgets.analyzer.BasicMeasure.Measurer
