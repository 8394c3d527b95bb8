package cynovia.models

// The end page's models under the generated names EndController builds them by (same classes).
typealias CynoViaStatusItem_ = CynoViaStatusItemModel
typealias CynoViaRecommendItem_ = CynoViaRecommendItemModel
typealias CynoViaRecommendContentItem_ = CynoViaRecommendContentItemModel
