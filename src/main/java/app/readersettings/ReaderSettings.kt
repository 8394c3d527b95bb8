package app.readersettings

/** A reader option set kept as bit flags (bit 2 is the one the dispatcher's default kind turns on). */
class ReaderSettings {
    var flags: Int = 0
}
