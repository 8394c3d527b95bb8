package encodingmodes

import com.google.zxing.datamatrix.encoder.LookAheadAccess

/** The Data Matrix mode that suits the message best from a position on, given the current mode. */
object ModeSelector {
    @JvmStatic
    fun lookAhead(pos: Int, currentMode: Int, message: String): Int =
        LookAheadAccess.lookAhead(message, pos, currentMode)
}
