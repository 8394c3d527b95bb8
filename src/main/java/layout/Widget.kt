package layout

/** ConstraintLayout's solver widget and container (category 1: the library classes under the callers' names). */
typealias Widget = androidx.constraintlayout.core.widgets.ConstraintWidget

typealias WidgetContainer = androidx.constraintlayout.core.widgets.ConstraintWidgetContainer
