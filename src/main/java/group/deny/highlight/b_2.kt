package group.deny.highlight

import android.view.View

/** The highlight's mask layer: [e] is the view drawn behind the highlighted views. */
class b_2(val e: View)
